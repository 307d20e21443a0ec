/*
 * Round-trips values through prefs(). A 22-character user JSON reads back as null while a lawuser
 * with the same id reads back, and lay types come back in the order stored, not sorted by id.
 */
package com.dc.globle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dc.AppRun;
import com.dc.ent.entlaytype;
import com.dc.ent.lawuser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SharexmlTest extends AppRun {

	@Test
	public void userShorterThanFortyCharactersIsNone() {
		prefs().Setuser("{\"id\":7,\"pname\":\"钱律师\"}");
		assertNull(prefs().Getuser());
		lawuser user = new lawuser();
		user.setId(7);
		prefs().Setuser(user);
		assertEquals(7, prefs().Getuser().getId());
	}

	@Test
	public void layTypesRoundTripInOrder() {
		prefs().SetlayType("[{\"id\":3,\"pname\":\"交通事故\"},{\"id\":1,\"pname\":\"婚姻家庭\"}]");
		List<entlaytype> types = prefs().Getlaytype();
		assertEquals(2, types.size());
		assertEquals("交通事故", types.get(0).pname);
		assertEquals(1, types.get(1).id);
	}
}
