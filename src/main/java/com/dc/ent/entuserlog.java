/*
 * Serializable record shaped like entlawlog, but with iduser and pnickname where entlawlog has
 * idlaw and lawname. Fields are package-private, start at 0 or empty, and the accessors copy
 * values in and out unchecked.
 */
package com.dc.ent;

import java.io.Serializable;

public class entuserlog implements Serializable{
	long id=0;
	long iduser=0;
	long pltime=0;
	String pnickname="";
	String paddress="";
	String pdesc="";
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getIduser() {
		return iduser;
	}
	public void setIduser(long iduser) {
		this.iduser = iduser;
	}
	public long getPltime() {
		return pltime;
	}
	public void setPltime(long pltime) {
		this.pltime = pltime;
	}
	public String getPnickname() {
		return pnickname;
	}
	public void setPnickname(String pnickname) {
		this.pnickname = pnickname;
	}
	public String getPaddress() {
		return paddress;
	}
	public void setPaddress(String paddress) {
		this.paddress = paddress;
	}
	public String getPdesc() {
		return pdesc;
	}
	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}
	
}
