/*
 * Serializable record with package-private fields, each exposed through a getter and setter that
 * store or return the value unchanged. Id fields, pltime and pltimepj are longs, while ppingjia,
 * popen, pisfaqi, price and payok are ints. Every numeric field starts at 0 and every String
 * starts empty, so nothing here distinguishes an unset value from one set to 0 or "".
 */
package com.dc.ent;

import java.io.Serializable;

public class entzixun implements Serializable{
	long id=0;
	
	long iduser=0;
	long idlawuser=0;
	long idlaytype=0;
	long pltime=0;
	long pltimepj=0;//评价
	long idcity=0;
	
	String paddress="";
	String pnickname="";
	String plawusername="";
	String pimguser="";
	/**
	 * Image fields are plain Strings with no format check; any text given to their setters is kept
	 * as is.
	 */
	String pimglawer="";
	
	String pdesc="";
	String pimg="";
	/*
	 * 评价
	 */
	int ppingjia=0;
	/**
	 * popen, pisfaqi and payok are ints, not booleans, and nothing here limits them to 0 or 1, so
	 * any int a caller sets is stored.
	 */
	int popen=0;
	int pisfaqi=0;
	/**
	 * 价格
	 */
	int price=0;
	/**
	 * idfather defaults to 0, the same value an unset id holds, so a 0 here cannot be told apart
	 * from an unassigned reference.
	 */
	long idfather=0;
	int payok=0;
	public int getPayok() {
		return payok;
	}
	public void setPayok(int payok) {
		this.payok = payok;
	}
	public long getIdfather() {
		return idfather;
	}
	public void setIdfather(long idfather) {
		this.idfather = idfather;
	}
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
	public long getIdlawuser() {
		return idlawuser;
	}
	public void setIdlawuser(long idlawuser) {
		this.idlawuser = idlawuser;
	}
	public long getIdlaytype() {
		return idlaytype;
	}
	public void setIdlaytype(long idlaytype) {
		this.idlaytype = idlaytype;
	}
	public long getPltime() {
		return pltime;
	}
	public void setPltime(long pltime) {
		this.pltime = pltime;
	}
	public long getPltimepj() {
		return pltimepj;
	}
	public void setPltimepj(long pltimepj) {
		this.pltimepj = pltimepj;
	}
	public long getIdcity() {
		return idcity;
	}
	public void setIdcity(long idcity) {
		this.idcity = idcity;
	}
	public String getPaddress() {
		return paddress;
	}
	public void setPaddress(String paddress) {
		this.paddress = paddress;
	}
	public String getPnickname() {
		return pnickname;
	}
	public void setPnickname(String pnickname) {
		this.pnickname = pnickname;
	}
	public String getPlawusername() {
		return plawusername;
	}
	public void setPlawusername(String plawusername) {
		this.plawusername = plawusername;
	}
	public String getPimguser() {
		return pimguser;
	}
	public void setPimguser(String pimguser) {
		this.pimguser = pimguser;
	}
	public String getPimglawer() {
		return pimglawer;
	}
	public void setPimglawer(String pimglawer) {
		this.pimglawer = pimglawer;
	}
	public String getPdesc() {
		return pdesc;
	}
	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}
	public String getPimg() {
		return pimg;
	}
	public void setPimg(String pimg) {
		this.pimg = pimg;
	}
	public int getPpingjia() {
		return ppingjia;
	}
	public void setPpingjia(int ppingjia) {
		this.ppingjia = ppingjia;
	}
	public int getPopen() {
		return popen;
	}
	public void setPopen(int popen) {
		this.popen = popen;
	}
	public int getPisfaqi() {
		return pisfaqi;
	}
	public void setPisfaqi(int pisfaqi) {
		this.pisfaqi = pisfaqi;
	}
	public int getPrice() {
		return price;
	}
	/**
	 * Takes an int, so a long amount must be narrowed by the caller first; values above 2147483647
	 * cannot be stored.
	 */
	public void setPrice(int price) {
		this.price = price;
	}
	
}
