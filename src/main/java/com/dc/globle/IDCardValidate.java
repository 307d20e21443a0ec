package com.dc.globle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IDCardValidate {

	static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	static final String CHECKS = "10X98765432";

	/**
	 * "" for a valid 18-character resident ID (17 digits, a real birth date not in the future and
	 * the ISO 7064 MOD 11-2 check character), else the reason.
	 */
	public static String IDCardValidate(String s) throws ParseException {
		if (s == null || s.length() != 18) {
			return "身份证号码长度应该为18位";
		}
		String body = s.substring(0, 17);
		if (!body.matches("\\d{17}")) {
			return "身份证号码前17位应该都为数字";
		}
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		fmt.setLenient(false);
		Date birth = fmt.parse(body.substring(6, 14));
		if (birth.after(new Date())) {
			return "身份证生日无效";
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (body.charAt(i) - '0') * WEIGHTS[i];
		}
		if (Character.toUpperCase(s.charAt(17)) != CHECKS.charAt(sum % 11)) {
			return "身份证校验码错误";
		}
		return "";
	}
}
