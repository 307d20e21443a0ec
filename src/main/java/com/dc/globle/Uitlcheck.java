package com.dc.globle;

public class Uitlcheck {

	static long s_lastclick = 0;

	/**
	 * True when the previous call came less than ms milliseconds ago, so a double click is dropped.
	 */
	public static boolean bdoubleCheck(long ms) {
		long now = System.currentTimeMillis();
		boolean bdouble = now - s_lastclick < ms;
		s_lastclick = now;
		return bdouble;
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isMobile(String s) {
		return s != null && s.matches("1\\d{10}");
	}

	public static boolean isEmpty(String s) {
		return s == null || s.equals("");
	}
}
