package com.dc.ent;

import java.io.Serializable;

/**
 * One entry of command 108: the online version and its download address.
 */
public class apk implements Serializable {
	String version = "";
	String url = "";

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}
}
