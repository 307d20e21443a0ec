/*
 * Mutable serializable data holder whose getters and setters store or return each field unchanged,
 * with no validation, so any int or long, including negatives, is accepted. Fields start at 0 or
 * the empty string, so an unset String reads as empty rather than null unless null is stored into
 * it.
 */
package com.dc.ent;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding, removing
 * or retyping a field changes it, after which older serialized copies fail to deserialize.
 */
public class entlawhzhu implements Serializable{
	/**
	 * Fields have no access modifier, so other classes in com.dc.ent can read and write them
	 * directly without going through the setters.
	 */
	long id=0;
	/**
	 * 添加时间
	 */
	long pltime=0;
	long pltimejiezhi=0;
	long idlawuser=0;
	long idlawop=0;
	long ptel=0;//电话
	int pprice=0;
	int pread=0; //浏览量
	
	int psum=0;
	
	String pcity="";
	String ptown="";
	int ptype=0;
	int pstate=0;
	int pbilie=0;
	String pimghead="";
	
	String pname="";
	String pdesc="";
	public long getPtel() {
		return ptel;
	}
	public void setPtel(long ptel) {
		this.ptel = ptel;
	}
	public int getPsum() {
		return psum;
	}
	public void setPsum(int psum) {
		this.psum = psum;
	}
	public String getPtown() {
		return ptown;
	}
	public void setPtown(String ptown) {
		this.ptown = ptown;
	}
	public int getPtype() {
		return ptype;
	}
	public void setPtype(int ptype) {
		this.ptype = ptype;
	}

	public String getPname() {
		return pname;
	}
	public void setPname(String pname) {
		this.pname = pname;
	}
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getPltime() {
		return pltime;
	}
	public void setPltime(long pltime) {
		this.pltime = pltime;
	}
	public long getPltimejiezhi() {
		return pltimejiezhi;
	}
	public void setPltimejiezhi(long pltimejiezhi) {
		this.pltimejiezhi = pltimejiezhi;
	}
	public long getIdlawuser() {
		return idlawuser;
	}
	public void setIdlawuser(long idlawuser) {
		this.idlawuser = idlawuser;
	}
	public long getIdlawop() {
		return idlawop;
	}
	public void setIdlawop(long idlawop) {
		this.idlawop = idlawop;
	}
	
	public int getPprice() {
		return pprice;
	}
	public void setPprice(int pprice) {
		this.pprice = pprice;
	}
	public int getPread() {
		return pread;
	}
	public void setPread(int pread) {
		this.pread = pread;
	}
	
	
	public String getPcity() {
		return pcity;
	}
	public void setPcity(String pcity) {
		this.pcity = pcity;
	}
	public int getPstate() {
		return pstate;
	}
	public void setPstate(int pstate) {
		this.pstate = pstate;
	}
	public int getPbilie() {
		return pbilie;
	}
	public void setPbilie(int pbilie) {
		this.pbilie = pbilie;
	}
	public String getPimghead() {
		return pimghead;
	}
	public void setPimghead(String pimghead) {
		this.pimghead = pimghead;
	}
	public String getPdesc() {
		return pdesc;
	}
	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}
	
}
