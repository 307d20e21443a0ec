/*
 * Tests the review screen, which is opened with a lawuser in the vobj extra. Each radio button
 * writes its choice into the backend record when tapped, and the steps array pairs every button
 * with the JSON fragment that command 103 must then show. Submitting stores the reason once, and a
 * review opened from the reloaded record shows every stored choice.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dc.AppRun;
import com.dc.ent.lawuser;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrmveriferTest extends AppRun {

	static Frmverifer review(JsonObject user) {
		lawuser u = new com.google.gson.Gson().fromJson(user, lawuser.class);
		return open(new Intent(RuntimeEnvironment.getApplication(), Frmverifer.class).putExtra("vobj", u));
	}

	@Test
	public void eachChoiceIsStoredAndShownOnTheNextReview() {
		prefs().SetlayType(send("cmd", "201").get("data").toString());
		String uid = "" + lawyer("13400000011", "郑律师").getId();
		Frmverifer v = review(send("cmd", "103", "uid", uid).getAsJsonObject("data"));
		assertEquals("郑律师", v.uitxt1.getText().toString());
		// A fresh record opens with rabt1, rabt22 and rabt111 checked.
		assertTrue(v.rabt1.isChecked() && v.rabt22.isChecked() && v.rabt111.isChecked());

		Object[] steps = { v.rabt2, "\"flag\":\"2\"", v.rabt1, "\"flag\":\"1\"", v.rabt11, "\"flag2\":\"0\"",
				v.rabt22, "\"flag2\":\"1\"", v.rabt112, "\"flag2\":\"2\"", v.rabt114, "\"flag2\":\"4\"",
				v.rabt113, "\"flag2\":\"3\"", v.rabt222, "\"flag3\":true", v.rabt111, "\"flag3\":false",
				v.rabt2, "\"flag\":\"2\"" };
		// Steps come in pairs, a button followed by its expected fragment; for example rabt113
		// must produce "flag2":"3".
		for (int i = 0; i < steps.length; i += 2) {
			click((View) steps[i]);
			String want = (String) steps[i + 1];
			idleUntil(() -> send("cmd", "103", "uid", uid).toString().contains(want));
		}

		v.uiedit1.setText("执业证照片不清晰");
		click(v.uibtok);
		v.uiedit1.setText("第二下");
		// A second tap is sent at once, without idling; only one toast appears and the first
		// reason is the one kept.
		v.uibtok.performClick();
		idleUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, ShadowToast.shownToastCount());
		// A choice made after submitting is still written.
		click(v.rabt222);
		idleUntil(() -> send("cmd", "103", "uid", uid).toString().contains("\"flag3\":true"));

		v = review(send("cmd", "103", "uid", uid).getAsJsonObject("data"));
		assertEquals("执业证照片不清晰", v.uiedit1.getText().toString());
		// The last choices made, flag 2, flag2 3 and flag3 true, come back checked.
		assertTrue(v.rabt2.isChecked() && v.rabt113.isChecked() && v.rabt222.isChecked());
	}
}
