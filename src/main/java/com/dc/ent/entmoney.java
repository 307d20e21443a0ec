/*
 * Serializable holder of public fields accessed directly, with no getters or setters.
 */
package com.dc.ent;

import java.io.Serializable;

public class entmoney implements Serializable{

	public long id=0;
	public String plawusername="";
	public String strpltime="";
	public int price=0;
	public String paddress="";
	public int popen=0;
	
}
