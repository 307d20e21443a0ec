package com.dc.Iface;

/**
 * Two-string callback; Frmappmoney sends the pair on as pname and pzhifubao.
 */
public interface Iback2String {

	/**
	 * 
	 * @param st1 第一个值
	 * @param st2 第二个值
	 */
	void getstr(String st1,String st2);
	
}
