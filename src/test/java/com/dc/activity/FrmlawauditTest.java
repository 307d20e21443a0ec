/*
 * Checks the review screens. Lawyers land in the pending, passed or rejected list by their 409
 * flag (0, 1 or 2), and a row opens Frmverifer with that lawyer's name. The withdrawal list shows
 * the passed lawyer's Alipay name, account and applied amount.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.dc.AppRun;
import com.dc.ent.lawuser;
import com.dc.ltght.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrmlawauditTest extends AppRun {

	/**
	 * lawyer() already sets flag 1; this second 409 replaces it with the given flag.
	 */
	static lawuser reviewed(String phone, String name, String flag) {
		lawuser u = lawyer(phone, name);
		send("cmd", "409", "flag", flag, "idlawer", "" + u.getId());
		return u;
	}

	/**
	 * Waits for the name because the list loads over HTTP, then taps its row and checks that
	 * Frmverifer shows that name.
	 */
	static ListView listOpening(Acitivitybase screen, String name) {
		ListView lv = screen.findViewById(R.id.uilv);
		idleUntil(() -> rowOf(lv, name) >= 0);
		lv.performItemClick(null, rowOf(lv, name), 0);
		assertEquals(name, ((Frmverifer) open(nextStarted(screen))).uitxt1.getText().toString());
		return lv;
	}

	/**
	 * The tab's label and the opened screen's title must read the same.
	 */
	static Acitivitybase titled(Acitivitybase list, TextView button, String label) {
		assertEquals(label + " " + label, button.getText() + " " + ((TextView) list.findViewById(R.id.uititle)).getText());
		return list;
	}

	@Test
	public void listsByReviewFlagOpenTheLawyerAndWithdrawalsAreListed() {
		// The lay types from command 201 are saved the same way desk() saves them.
		prefs().SetlayType(send("cmd", "201").get("data").toString());
		reviewed("13400000001", "待审孙律师", "0");
		reviewed("13400000002", "周律师", "2");
		lawuser passed = reviewed("13400000003", "吴律师", "1");
		String id = "" + passed.getId();
		send("cmd", "411", "flag3", "1", "idlawer", id);
		send("cmd", "507", "iduser", id, "pname", "吴律师", "pzhifubao", "wu@alipay.example");
		// A question sent as raw JSON with price 88; once it is claimed, 408 must count one entry
		// for this lawyer.
		long q = send("cmd", "504", "jdata", "{\"price\":88,\"pdesc\":\"劳动合同\"}").get("data").getAsLong();
		send("cmd", "403", "idzixun", "" + q, "idlawuser", id, "plawusername", "吴律师", "pimglawer", "");
		assertEquals(1, send("cmd", "408", "idlaw", id).get("count").getAsInt());

		Frmlawaudit audit = Robolectric.setupActivity(Frmlawaudit.class);
		// The pending list must not contain the passed lawyer.
		assertEquals(-1, rowOf(listOpening(audit, "待审孙律师"), "吴律师"));
		click(audit.uisublay2);
		listOpening(titled(open(nextStarted(audit)), audit.uisublay2, "已通过"), "吴律师");
		click(audit.uisublay3);
		listOpening(titled(open(nextStarted(audit)), audit.uisublay3, "未通过"), "周律师");
		click(audit.uisublay31);
		// uisublay31 opens the withdrawal list, whose row is found by the account text.
		ListView lv = open(nextStarted(audit)).findViewById(R.id.uilv);
		idleUntil(() -> rowOf(lv, "wu@alipay.example") >= 0);
		assertTrue(shown(lv.getAdapter().getView(rowOf(lv, "wu@alipay.example"), null, lv)).contains("[吴律师][wu@alipay.example][88]"));
	}
}
