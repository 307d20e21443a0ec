package com.dc.ent;

import java.io.Serializable;

/**
 * One withdrawal application of command 250: the Alipay holder, account and amount.
 */
public class entzhifubao implements Serializable {
	String pname = "";
	String pzhifubao = "";
	int price = 0;

	public String getPname() {
		return pname;
	}

	public String getPzhifubao() {
		return pzhifubao;
	}

	public int getPrice() {
		return price;
	}
}
