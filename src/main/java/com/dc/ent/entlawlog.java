/*
 * Serializable record with package-private fields and pass-through getters and setters; the long
 * fields start at 0 and the three Strings start empty, so getters return null only if null is
 * stored.
 */
package com.dc.ent;

import java.io.Serializable;

public class entlawlog implements Serializable{
	long id=0;
	long idlaw=0;
	long pltime=0;
	String lawname="";
	String paddress="";
	String pdesc="";
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getIdlaw() {
		return idlaw;
	}
	public void setIdlaw(long idlaw) {
		this.idlaw = idlaw;
	}
	public long getPltime() {
		return pltime;
	}
	public void setPltime(long pltime) {
		this.pltime = pltime;
	}
	public String getLawname() {
		return lawname;
	}
	public void setLawname(String lawname) {
		this.lawname = lawname;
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
