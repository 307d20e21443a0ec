/*
 * Serializable holder whose public fields are read and written directly, without accessors.
 */
package com.dc.ent;

import java.io.Serializable;

public class entlaytype implements Serializable {
	public int psort = 0;//排序
	public int pishow = 0;
	public String pname = "";//类别
	public String piny = "";
	public int id =0;//id
	
}
