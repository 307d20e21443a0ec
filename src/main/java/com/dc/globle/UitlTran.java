package com.dc.globle;

public class UitlTran {

	/**
	 * Any parse failure, such as null, empty, non-numeric or out-of-range text, returns def.
	 */
	public static int str2int(String s, int def) {
		try {
			int iv = Integer.parseInt(s);
			return iv;
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * Same rule as str2int: any failure returns def.
	 */
	public static long str2long(String s, long def) {
		try {
			long iv = Long.parseLong(s);
			return iv;
		} catch (Exception e) {
			return def;
		}
	}
}
