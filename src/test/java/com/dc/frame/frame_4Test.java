/*
 * Checks tab 4 (frame_4). It totals the prices of the questions this lawyer claimed as income,
 * each row opens its screen, and idlayd clears the saved user and finishes the desk. A lawyer
 * whose id is 12 gets Frmlawaudit from idlayx instead of Frmrereg.
 */
package com.dc.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dc.AppRun;
import com.dc.activity.Frmappmoney;
import com.dc.activity.Frmlawaudit;
import com.dc.activity.Frmmaindesk;
import com.dc.activity.Frmreadme;
import com.dc.activity.Frmrereg;
import com.dc.ent.lawuser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class frame_4Test extends AppRun {

	@Test
	public void showsIncomeOpensItsScreensAndLogsOut() {
		lawuser me = lawyer("13200001101", "沈律师");
		for (int price : new int[] {30, 45}) {
			// Two paid questions claimed by this lawyer, 30 + 45, are why the tab must show 75元.
			claim(ask("小钱", 0, price, "小钱?"), me);
		}
		Frmmaindesk desk = desk();
		frame_4 mine = (frame_4) tab(desk, 4);
		idleUntil(() -> "75元".equals(mine.uitxtr2.getText().toString()));

		assertEquals(Frmappmoney.class.getName(), opened(desk, mine.idlay2).getComponent().getClassName());
		Intent readme = opened(desk, mine.idlayb);
		assertEquals(Frmreadme.class.getName(), readme.getComponent().getClassName());
		assertEquals(1, readme.getIntExtra("idred", 0));
		// Only the idred extra is checked here: 2 for idlayc against 1 for idlayb.
		assertEquals(2, opened(desk, mine.idlayc).getIntExtra("idred", 0));
		assertEquals(Frmrereg.class.getName(), opened(desk, mine.idlayx).getComponent().getClassName());

		click(mine.idlayd);
		assertNull(prefs().Getuser());
		assertTrue(desk.isFinishing());
	}

	@Test
	public void reviewRowOpensTheReviewListForLawyer12() {
		lawuser reviewer = lawyer("13200001102", "韩律师");
		reviewer.setId(12);
		prefs().Setuser(reviewer);
		Frmmaindesk desk = desk();
		assertEquals(Frmlawaudit.class.getName(), opened(desk, ((frame_4) tab(desk, 4)).idlayx).getComponent().getClassName());
	}

	/**
	 * Taps the row and returns the next activity the desk started.
	 */
	static Intent opened(Frmmaindesk desk, View row) {
		click(row);
		return nextStarted(desk);
	}
}
