package com.dc.globle;

import com.google.gson.JsonParser;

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
	 * The integer "count" of a JSON reply. A reply that is no JSON object with a numeric count (an
	 * error page, say) returns def.
	 */
	public static int str2count(String reply, int def) {
		try {
			return new JsonParser().parse(reply).getAsJsonObject().get("count").getAsInt();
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
