package com.dc.Iface;

/**
 * Callback that hands an int and a string together through getint.
 */
public interface Ibackintstr {

	/**
	 * 
	 * @param ivalue1 第一个值
	 * @param value2 第二个值
	 */
	void getint(int ivalue1,String value2);
	
}
