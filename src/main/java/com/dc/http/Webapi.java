/*
 * Posts to one server URL, taken from the "webapi.url" system property when that is set. The
 * shared instance holds the parameter names from the latest getInstance call. Each doLinkWeb hands
 * the current list to a new task, so replacing the names afterwards does not change requests
 * already made.
 */
package com.dc.http;

import java.util.List;

public class Webapi {

	public final static String s_url = System.getProperty("webapi.url", "https://www.service.example/gltb/wapi");
	public final static String s_urlimg = "https://img.service.example/";
	List<String> mparm;
	private static Webapi s_Webapi;

	private Webapi(List<String> parm) {
		mparm = parm;
	}

	private void setParm(List<String> parm) {
		mparm = parm;
	}

	public static Webapi getInstance(List<String> parm) {
		if (s_Webapi == null) {
			s_Webapi = new Webapi(parm);
		} else {
			s_Webapi.setParm(parm);
		}
		return s_Webapi;
	}

	/**
	 * The values pair with the parameter names by position, e.g. names ["cmd","itype"] with
	 * values "108","1".
	 */
	public void doLinkWeb(IuiChange uiChange, String... values) {
		Http_syn_post pm = new Http_syn_post(s_url, mparm, uiChange);
		pm.execute(values);
	}
}
