/*
 * compareVersion compares dotted versions part by part as numbers, with missing parts counting as
 * equal to zero, and only the sign of the result is checked except for equal versions.
 */
package com.dc.constant;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonTest {

	@Test
	public void compareVersionByNumericDottedParts() {
		Common c = new Common();
		assertEquals(-1, Integer.signum(c.compareVersion("0.9", "1.0")));
		// Comparing 10 with 9 as numbers makes 1.10 the newer version, although it sorts lower as
		// text.
		assertEquals(1, Integer.signum(c.compareVersion("1.10", "1.9")));
		assertEquals(0, c.compareVersion("1.0", "1.0"));
		// 1 and 1.0.0 compare equal, because the missing parts match zeros.
		assertEquals(0, c.compareVersion("1", "1.0.0"));
		assertEquals(-1, Integer.signum(c.compareVersion("1.0", "1.0.1")));
		assertEquals(1, Integer.signum(c.compareVersion("2", "1.9.9")));
	}
}
