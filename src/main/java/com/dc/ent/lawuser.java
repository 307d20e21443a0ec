/*
 * Serializable record whose fields are all private, so reads and writes go only through the
 * getters and setters, each of which stores or returns the value unchanged with no validation.
 * Most fields start at 0 or the empty string, with the exceptions noted at their declarations.
 */
package com.dc.ent;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialized id is computed from the class shape; adding,
 * removing or retyping a field, or changing a non-private method signature, breaks deserialization
 * of older stored objects.
 */
public class lawuser implements Serializable {
	private long id = 0;
	private long idcmp = 0;
	private long pltime = 0;
	private long pltimeend = 0;
	private long idfather = 0;
	/**
	 * ptel is a long, so only digits are kept and any leading zero is lost, while plinktel is a
	 * String and keeps its text exactly as given.
	 */
	private long ptel = 0;
	/**
	 * No int here has a range check; setters accept negatives and any value up to 2147483647.
	 */
	private int pjifen = 0;
	private int pye = 0;
	private int pstate = 0;
	private int pclass = 0;
	private int pmonthgood = 0;
	private int pservmonth = 0;
	private int psumserv = 0;
	/**
	 * idlawt3, idlawt2 and idlawt1 are ints while the other id fields are longs, so a long id
	 * above 2147483647 must be narrowed before setIdlawt1, setIdlawt2 or setIdlawt3 will take it.
	 */
	private int idlawt3 = 0;
	private int idlawt2 = 0;
	private int idlawt1 = 0;
	private int pzjyuey = 0;
	private int pgufen = 0;
	private int pttelzx = 0;
	/**
	 * Unlike the other ints, these start nonzero: a new lawuser reports getPtzx() as 30,
	 * getPkoubei() as 50 and getPzjia() as 80 until a setter changes them.
	 */
	private int ptzx = 30;
	private int pkoubei = 50;
	private int pzjia = 80;
	private int psort = 0;
	private int pshow = 0;
	/**
	 * lat and lng start at 0.0, so an unset value reads the same as one explicitly set to 0.0.
	 */
	private double lat = 0;
	private double lng = 0;
	private String pcmpbank = "";
	private String pcmpbankcode = "";
	private String pnickname = "";
	private String ppwd = "";
	private String pdesc = "";
	private String paddress = "";
	private String pcmpname = "";
	private String pname = "";
	private String psex = "";
	private String psfz = "";
	private String plink = "";
	private String plinktel = "";
	/**
	 * Five separate String slots rather than an array; each is set independently and starts empty.
	 */
	private String pimg1 = "";
	private String pimg2 = "";
	private String pimg3 = "";
	private String pimg4 = "";
	private String pimg5 = "";
	private String pcity = "";
	private String ptown = "";
	private String plawerno = "";
	/**
	 * flag, reason and flag2 have no initializer, so on a fresh object they are null and their
	 * getters return null, unlike the other Strings, which start empty.
	 */
	private String flag;
	private String reason;
	/**
	 * flag3 and flag4 default to false; their getters use the is prefix, so bean-style tools see
	 * them as boolean properties named flag3 and flag4.
	 */
	private boolean flag3;
	private boolean flag4;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public boolean isFlag4() {
		return flag4;
	}

	public void setFlag4(boolean flag4) {
		this.flag4 = flag4;
	}

	/**
	 * Only constructor, taking no arguments and setting nothing; because it is declared
	 * explicitly, adding another constructor later will not remove the no-argument form.
	 */
	public lawuser() {

	}

	/**
	 * Though declared after the constructor, flag2 is still initialized to null before the
	 * constructor body runs, as every instance field is.
	 */
	private String flag2;

	public String getFlag2() {
		return flag2;
	}

	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}

	public boolean isFlag3() {
		return flag3;
	}

	public void setFlag3(boolean flag3) {
		this.flag3 = flag3;
	}


	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPlawerno() {
		return plawerno;
	}

	public void setPlawerno(String plawerno) {
		this.plawerno = plawerno;
	}

	public String getPcity() {
		return pcity;
	}

	public void setPcity(String pcity) {
		this.pcity = pcity;
	}

	public String getPtown() {
		return ptown;
	}

	public void setPtown(String ptown) {
		this.ptown = ptown;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getIdcmp() {
		return idcmp;
	}

	public void setIdcmp(long idcmp) {
		this.idcmp = idcmp;
	}

	public long getPltime() {
		return pltime;
	}

	public void setPltime(long pltime) {
		this.pltime = pltime;
	}

	public long getPltimeend() {
		return pltimeend;
	}

	public void setPltimeend(long pltimeend) {
		this.pltimeend = pltimeend;
	}

	public long getIdfather() {
		return idfather;
	}

	public void setIdfather(long idfather) {
		this.idfather = idfather;
	}

	public int getPjifen() {
		return pjifen;
	}

	public void setPjifen(int pjifen) {
		this.pjifen = pjifen;
	}

	public int getPye() {
		return pye;
	}

	public void setPye(int pye) {
		this.pye = pye;
	}

	public int getPstate() {
		return pstate;
	}

	public void setPstate(int pstate) {
		this.pstate = pstate;
	}

	public int getPclass() {
		return pclass;
	}

	public void setPclass(int pclass) {
		this.pclass = pclass;
	}

	public String getPcmpbank() {
		return pcmpbank;
	}

	public void setPcmpbank(String pcmpbank) {
		this.pcmpbank = pcmpbank;
	}

	public String getPcmpbankcode() {
		return pcmpbankcode;
	}

	public void setPcmpbankcode(String pcmpbankcode) {
		this.pcmpbankcode = pcmpbankcode;
	}

	public String getPnickname() {
		return pnickname;
	}

	public void setPnickname(String pnickname) {
		this.pnickname = pnickname;
	}

	public String getPpwd() {
		return ppwd;
	}

	public void setPpwd(String ppwd) {
		this.ppwd = ppwd;
	}

	public String getPdesc() {
		return pdesc;
	}

	public void setPdesc(String pdesc) {
		this.pdesc = pdesc;
	}

	public String getPaddress() {
		return paddress;
	}

	public void setPaddress(String paddress) {
		this.paddress = paddress;
	}

	public String getPcmpname() {
		return pcmpname;
	}

	public void setPcmpname(String pcmpname) {
		this.pcmpname = pcmpname;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public long getPtel() {
		return ptel;
	}

	/**
	 * Takes a long, so a caller holding the number as text must parse it first, and any value
	 * outside long range fails at that parse.
	 */
	public void setPtel(long ptel) {
		this.ptel = ptel;
	}

	public String getPsex() {
		return psex;
	}

	public void setPsex(String psex) {
		this.psex = psex;
	}

	public String getPsfz() {
		return psfz;
	}

	public void setPsfz(String psfz) {
		this.psfz = psfz;
	}

	public String getPlink() {
		return plink;
	}

	public void setPlink(String plink) {
		this.plink = plink;
	}

	public String getPlinktel() {
		return plinktel;
	}

	public void setPlinktel(String plinktel) {
		this.plinktel = plinktel;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getPimg1() {
		return pimg1;
	}

	public void setPimg1(String pimg1) {
		this.pimg1 = pimg1;
	}

	public String getPimg2() {
		return pimg2;
	}

	public void setPimg2(String pimg2) {
		this.pimg2 = pimg2;
	}

	public String getPimg3() {
		return pimg3;
	}

	public void setPimg3(String pimg3) {
		this.pimg3 = pimg3;
	}

	public String getPimg4() {
		return pimg4;
	}

	public void setPimg4(String pimg4) {
		this.pimg4 = pimg4;
	}

	public String getPimg5() {
		return pimg5;
	}

	public void setPimg5(String pimg5) {
		this.pimg5 = pimg5;
	}

	public int getPmonthgood() {
		return pmonthgood;
	}

	public void setPmonthgood(int pmonthgood) {
		this.pmonthgood = pmonthgood;
	}

	public int getPservmonth() {
		return pservmonth;
	}

	public void setPservmonth(int pservmonth) {
		this.pservmonth = pservmonth;
	}

	public int getPsumserv() {
		return psumserv;
	}

	public void setPsumserv(int psumserv) {
		this.psumserv = psumserv;
	}

	public int getIdlawt3() {
		return idlawt3;
	}

	public void setIdlawt3(int idlawt3) {
		this.idlawt3 = idlawt3;
	}

	public int getIdlawt2() {
		return idlawt2;
	}

	public void setIdlawt2(int idlawt2) {
		this.idlawt2 = idlawt2;
	}

	public int getIdlawt1() {
		return idlawt1;
	}

	public void setIdlawt1(int idlawt1) {
		this.idlawt1 = idlawt1;
	}

	public int getPzjyuey() {
		return pzjyuey;
	}

	public void setPzjyuey(int pzjyuey) {
		this.pzjyuey = pzjyuey;
	}

	public int getPgufen() {
		return pgufen;
	}

	public void setPgufen(int pgufen) {
		this.pgufen = pgufen;
	}

	public int getPttelzx() {
		return pttelzx;
	}

	public void setPttelzx(int pttelzx) {
		this.pttelzx = pttelzx;
	}

	public int getPtzx() {
		return ptzx;
	}

	public void setPtzx(int ptzx) {
		this.ptzx = ptzx;
	}

	public int getPkoubei() {
		return pkoubei;
	}

	public void setPkoubei(int pkoubei) {
		this.pkoubei = pkoubei;
	}

	public int getPzjia() {
		return pzjia;
	}

	public void setPzjia(int pzjia) {
		this.pzjia = pzjia;
	}

	public int getPsort() {
		return psort;
	}

	public void setPsort(int psort) {
		this.psort = psort;
	}

	public int getPshow() {
		return pshow;
	}

	public void setPshow(int pshow) {
		this.pshow = pshow;
	}

}
