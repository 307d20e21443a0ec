package com.dc.constant;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dc.globle.UitlTran;

public class Common {

	/**
	 * The installed versionName, or "" when the package can't be read.
	 */
	public String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Compares dotted versions part by part as numbers: negative when local is older than online,
	 * 0 when equal, positive when newer. A missing or non-numeric part counts as 0.
	 */
	public int compareVersion(String local, String online) {
		String[] a = local.split("\\.");
		String[] b = online.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? UitlTran.str2int(a[i].trim(), 0) : 0;
			int y = i < b.length ? UitlTran.str2int(b[i].trim(), 0) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}
}
