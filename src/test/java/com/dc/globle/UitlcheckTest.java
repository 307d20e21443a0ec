/*
 * Checks Uitlcheck's click-timing guard and its 11-digit mobile number rule.
 */
package com.dc.globle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UitlcheckTest {

	@Test
	public void secondCallWithinTheWindowIsADoubleClick() {
		// 1500 ms ago lies outside the 1000 ms window, so the first call is no double click; the
		// second follows at once and is one.
		Uitlcheck.s_lastclick = System.currentTimeMillis() - 1500;
		assertFalse(Uitlcheck.bdoubleCheck(1000));
		assertTrue(Uitlcheck.bdoubleCheck(1000));
		// s_lastclick is static, so it is reset for other tests.
		Uitlcheck.s_lastclick = 0;
	}

	@Test
	public void mobileIsElevenDigitsStartingWithOne() {
		assertTrue(Uitlcheck.isMobile("13500000001"));
		assertFalse(Uitlcheck.isMobile("1350000000"));
		assertFalse(Uitlcheck.isMobile("135000000012"));
		assertFalse(Uitlcheck.isMobile("1350000000a"));
		assertFalse(Uitlcheck.isMobile("23500000001"));
		assertFalse(Uitlcheck.isMobile(null));
	}
}
