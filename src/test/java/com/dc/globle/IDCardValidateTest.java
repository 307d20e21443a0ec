/*
 * IDCardValidate returns an empty string for an accepted 18-character number. It returns a
 * non-empty message for a wrong check character, a future birth date or a wrong length, while an
 * impossible date throws ParseException.
 */
package com.dc.globle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.text.ParseException;

public class IDCardValidateTest {

	@Test
	public void checkCharacterDateAndLength() throws Exception {
		assertEquals("", IDCardValidate.IDCardValidate("11010519491231002X"));
		assertEquals("", IDCardValidate.IDCardValidate("11010519491231002x"));
		assertEquals("", IDCardValidate.IDCardValidate("440304199003071811"));
		// Differs from the accepted number above only in the check digit.
		assertNotEquals("", IDCardValidate.IDCardValidate("440304199003071812"));
		assertNotEquals("", IDCardValidate.IDCardValidate("110105209901010012"));
		assertNotEquals("", IDCardValidate.IDCardValidate("44030419900307181"));
		try {
			IDCardValidate.IDCardValidate("11010519900230001X");
			throw new AssertionError("30 February accepted");
		} catch (ParseException expected) {
		}
	}
}
