/*
 * Drives the lawyer profile tab (frame_2, tab 2 of Frmmaindesk) against the backend behind
 * AppRun's send and BACKEND. The first test seeds fields with command 404 and reloads the user
 * into prefs with command 103. It then checks what the tab shows, edits three prices and the
 * description through their dialogs, and checks both the backend record and the saved user. The
 * second test checks that a failed price change toasts 修改失败 and keeps the shown price.
 */
package com.dc.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dc.AppRun;
import com.dc.activity.Frmmaindesk;
import com.dc.ent.lawuser;
import com.dc.ltght.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class frame_2Test extends AppRun {

	@Test
	public void profileShowsAndItsPricesAndDescriptionAreSaved() {
		lawuser me = lawyer("13200000901", "卫律师");
		// Each pair is one conparm/convalue update; the idlawt values 1, 3, 2 come back as type
		// names in that same order in the uijj4 check.
		for (String[] f : new String[][] {{"plawerno", "11101200910"}, {"pdesc", "十年执业"}, {"idlawt1", "1"}, {"idlawt2", "3"}, {"idlawt3", "2"}}) {
			send("cmd", "404", "conparm", f[0], "convalue", f[1], "uid", "" + me.getId());
		}
		// The desk reads the lawyer from prefs, so the record is fetched again after the updates;
		// without this step the tab would not see them.
		prefs().Setuser(new Gson().fromJson(send("cmd", "103", "uid", "" + me.getId()).get("data"), lawuser.class));
		Frmmaindesk desk = desk();
		frame_2 profile = (frame_2) tab(desk, 2);
		assertEquals("卫律师", profile.uitxt1.getText().toString());
		assertTrue(profile.uitxt2.getText().toString().endsWith("编号：11101200910"));
		assertEquals("¥30/人", profile.uiselp1.getText().toString());
		assertEquals("十年执业", profile.uijj2.getText().toString());
		assertEquals("婚姻家庭,交通事故,劳动纠纷", profile.uijj4.getText().toString());

		// Each row holds the view tapped, the label that shows the price, the backend field and
		// the new price. uisel3 is left out because tapping it switches to frame_3, as the end of
		// this test checks.
		Object[][] prices = {{profile.uisel1, profile.uiselp1, "ptzx", "45"}, {profile.uisel2, profile.uiselp2, "pttelzx", "60"},
				{profile.uisel4, profile.uiselp4, "pzjyuey", "200"}};
		for (Object[] p : prices) {
			click((TextView) p[0]);
			Dialog dlg = ShadowDialog.getLatestDialog();
			((EditText) dlg.findViewById(R.id.uitxt2)).setText((String) p[3]);
			click(dlg.findViewById(R.id.uiok));
			// Opening and dismissing the description dialog between price edits must leave the
			// description unchanged, which is checked after the loop.
			click(profile.uijj2);
			ShadowDialog.getLatestDialog().dismiss();
			idleUntil(() -> p[3].equals(stored(me).get((String) p[2]).getAsString()));
			idleUntil(() -> ((TextView) p[1]).getText().toString().contains((String) p[3]));
		}
		assertEquals("十年执业", profile.uijj2.getText().toString());
		click(profile.uijj2);
		Dialog dlg = ShadowDialog.getLatestDialog();
		((EditText) dlg.findViewById(R.id.uitxtcc)).setText("擅长劳动争议");
		click(dlg.findViewById(R.id.uiok));
		idleUntil(() -> "擅长劳动争议".equals(profile.uijj2.getText().toString()));
		assertEquals("擅长劳动争议", stored(me).get("pdesc").getAsString());
		lawuser saved = prefs().Getuser();
		// 45 + 60 + 200 = 305, so the saved user carries all three new prices.
		assertEquals(45 + 60 + 200, saved.getPtzx() + saved.getPttelzx() + saved.getPzjyuey());
		assertEquals("擅长劳动争议", saved.getPdesc());

		click(profile.uisel3);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(frame_3.class, shownTab(desk).getClass());
	}

	@Test
	public void aRefusedChangeKeepsTheShownPrice() {
		lawuser gone = lawyer("13200000902", "褚律师");
		gone.setId(Integer.MAX_VALUE);
		prefs().Setuser(gone);
		frame_2 profile = (frame_2) tab(desk(), 2);
		// The first 404 gets an HTML error page instead of JSON; the second reaches the backend
		// with an id set to Integer.MAX_VALUE.
		BACKEND.replyOnce("404", "<html><body>502 Bad Gateway</body></html>");
		for (String reply : new String[] {"an error page", "a refusal"}) {
			// Counting toasts first makes each round wait for a new toast, since the first round's
			// 修改失败 would already match the text check.
			int toasts = ShadowToast.shownToastCount();
			click(profile.uisel2);
			Dialog dlg = ShadowDialog.getLatestDialog();
			((EditText) dlg.findViewById(R.id.uitxt2)).setText("99");
			click(dlg.findViewById(R.id.uiok));
			idleUntil(() -> ShadowToast.shownToastCount() > toasts && "修改失败".equals(ShadowToast.getTextOfLatestToast()));
		}
		assertEquals("¥0/人", profile.uiselp2.getText().toString());
	}

	static JsonObject stored(lawuser me) {
		return send("cmd", "103", "uid", "" + me.getId()).getAsJsonObject("data");
	}
}
