/*
 * Tests the home tab frame_1: the banner ViewFlipper with its three dots, the accept-orders switch
 * that depends on flag3 and writes flag4, and the entrust and community buttons. refresh reloads
 * the lawyer with command 103. dot returns the position of the checked radio button inside
 * uiimgsel. idle advances the main looper by the given time.
 */
package com.dc.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.dc.dlg.dlgcontentlawTest.first;
import static com.dc.dlg.dlgcontentlawTest.offer;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RadioButton;

import com.dc.AppRun;
import com.dc.activity.Frmaskeach;
import com.dc.activity.Frmlawcommunity;
import com.dc.activity.Frmlshz;
import com.dc.activity.Frmmaindesk;
import com.dc.ent.lawuser;
import com.dc.ltght.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class frame_1Test extends AppRun {

	@Test
	public void bannerFlipsByItselfAndBySwipeWithItsDotFollowing() {
		lawyer("13200000801", "郑律师");
		frame_1 home = (frame_1) shownTab(desk());
		assertEquals(3, home.uivfilpper.getChildCount());
		assertEquals(3, home.uiimgsel.getChildCount());
		assertEquals(0, dot(home));
		// Robolectric leaves the window GONE, which stops any ViewFlipper; Android shows it.
		home.getActivity().getWindow().getDecorView().dispatchWindowVisibilityChanged(android.view.View.VISIBLE);
		// After 3100 ms the banner has moved on once, so the second dot is checked.
		idle(3100);
		assertEquals(1, dot(home));

		long t = SystemClock.uptimeMillis();
		// A leftward swipe from x 600 to 200 moves the banner from item 1 to item 2, and the dot
		// follows.
		home.uivfilpper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 100, 0));
		home.uivfilpper.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 100, 0));
		home.uivfilpper.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 100, 0));
		assertEquals(2, home.uivfilpper.getDisplayedChild());
		assertEquals(2, dot(home));
		// After the swipe, 4000 ms pass without a flip, and 4100 ms more wrap the banner from the
		// last item back to the first.
		idle(4000);
		assertEquals(2, dot(home));
		idle(4100);
		assertEquals(0, dot(home));
	}

	@Test
	public void acceptingOrdersNeedsFlag3AndSetsFlag4() {
		lawuser me = lawyer("13200000802", "冯律师");
		frame_1 home = (frame_1) shownTab(desk());
		assertTrue(home.rabt2.isChecked());
		click(home.rabt1);
		// Without flag3, turning on order taking is refused.
		assertEquals("审核未通过无法接单", ShadowToast.getTextOfLatestToast());

		send("cmd", "411", "flag3", "1", "idlawer", "" + me.getId());
		// The refreshed user goes into prefs and a new desk is opened so the home tab reads flag3.
		prefs().Setuser(refresh(me));
		Frmmaindesk desk = desk();
		home = (frame_1) shownTab(desk);
		click(home.rabt1);
		assertEquals("状态更改成功", ShadowToast.getTextOfLatestToast());
		// A successful switch sets flag4 in the backend record, and after that a pushed question
		// can be claimed.
		idleUntil(() -> refresh(me).isFlag4());
		long q = ask("张先生", 0, 50, "合同纠纷");
		click(offer(desk, first(q)).findViewById(R.id.uitxt3));
		assertEquals(Frmaskeach.class.getName(), nextStarted(desk).getComponent().getClassName());
		assertEquals(me.getId(), first(q).getIdlawuser());
		home = (frame_1) tab(desk, 1);
		// Going back to the first tab keeps the on choice checked.
		assertTrue(home.rabt1.isChecked());
		click(home.rabt2);
		idleUntil(() -> !refresh(me).isFlag4());
		click(offer(desk, first(ask("张先生", 0, 50, "租房押金"))).findViewById(R.id.uitxt3));
		// Turning orders off clears flag4, and claims are refused once more.
		assertEquals("无法接单，请点击接单按钮", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void entrustsAndCommunityLawyerButtons() {
		lawuser me = lawyer("13200000803", "陈律师");
		Frmmaindesk desk = desk();
		frame_1 home = (frame_1) shownTab(desk);
		click(home.uixt1);
		assertEquals(Frmlshz.class.getName(), nextStarted(desk).getComponent().getClassName());
		click(home.uixt2);
		assertEquals(Frmlawcommunity.class.getName(), nextStarted(desk).getComponent().getClassName());

		// With a record sent by command 509, the community button switches to the frame_3 tab
		// instead of starting Frmlawcommunity.
		send("cmd", "509", "jdata", "{\"idlaw\":" + me.getId() + ",\"paddress\":\"北京市东城区\"}");
		click(home.uixt2);
		idleUntil(() -> shownTab(desk) instanceof frame_3);
		assertNull(shadowOf(desk).getNextStartedActivity());
		desk.onBackPressed();
		idle(0);
		// Back returns to the same home fragment instance, and a manual flip still moves the dot.
		assertSame(home, shownTab(desk));
		home.uivfilpper.showNext();
		assertEquals(1, dot(home));
	}

	static lawuser refresh(lawuser me) {
		return new Gson().fromJson(send("cmd", "103", "uid", "" + me.getId()).get("data"), lawuser.class);
	}

	static int dot(frame_1 home) {
		return home.uiimgsel.indexOfChild(home.uiimgsel.findViewById(home.uiimgsel.getCheckedRadioButtonId()));
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
