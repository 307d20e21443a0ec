package com.dc.Iface;

/**
 * Callback that hands a single int to the implementer through getint.
 */
public interface Ibackint {

	/**
	 * 
	 * @param ivalue1 整型
	 */
	void getint(int ivalue1);
	
}
