package com.dc.Iface;

/**
 * Callback that hands a single string to the implementer through getstr.
 */
public interface IbackString {

	/**
	 * 
	 * @param st 字符串
	 */
	void getstr(String st);
	
}
