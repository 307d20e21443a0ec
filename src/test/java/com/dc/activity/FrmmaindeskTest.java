/*
 * Tests the main desk: tab switching, the consult button, the service started after a delay, and
 * the handling of pushed com.msg local broadcasts. messages fetches, through command 206, the
 * messages above a given id for the lawyer and wraps the parsed list as the msgs extra of a
 * com.msg intent. push sends an intent through LocalBroadcastManager and idles the main looper so
 * the desk's receiver has run before any assertion.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.dc.AppRun;
import com.dc.dlg.dlgcontentlaw;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.dc.frame.frame_1;
import com.dc.frame.frame_2;
import com.dc.frame.frame_3;
import com.dc.frame.frame_4;
import com.dc.ltght.R;
import com.dc.myserver.msgService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FrmmaindeskTest extends AppRun {

	@Test
	public void tabsSwitchTheScreenConsultOpensChatAndTheServiceStarts() {
		lawyer("13200000701", "周律师");
		Frmmaindesk desk = desk();
		// The first tab is shown at start, and choosing a tab again shows the same fragment class
		// as before.
		assertEquals(frame_1.class, shownTab(desk).getClass());
		assertEquals(frame_2.class, tab(desk, 2).getClass());
		assertEquals(frame_3.class, tab(desk, 3).getClass());
		assertEquals(frame_4.class, tab(desk, 4).getClass());
		assertEquals(frame_1.class, tab(desk, 1).getClass());
		assertEquals(frame_4.class, tab(desk, 4).getClass());

		click(desk.findViewById(R.id.uiimgzj));
		assertEquals(Frmaskeach.class.getName(), nextStarted(desk).getComponent().getClassName());
		// The service start is looked for only after two seconds of main-looper time have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(msgService.class.getName(), shadowOf(desk).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void pushedMessagesOfferNewQuestionsAndOpenOrFeedTheirThread() {
		lawuser me = lawyer("13200000702", "吴律师");
		Frmmaindesk desk = desk();
		// A com.msg broadcast with no msgs extra opens no dialog and starts nothing.
		push(desk, new Intent("com.msg"));
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(desk).getNextStartedActivity());

		long question = ask("小李", 0, 20, "小李?");
		// Asking from question - 1 returns the new, unclaimed question, which the desk offers in a
		// dlgcontentlaw naming the user.
		push(desk, messages(question - 1, me));
		Dialog claim = ShadowDialog.getLatestDialog();
		assertTrue(claim instanceof dlgcontentlaw);
		assertEquals("用户：小李", ((TextView) claim.findViewById(R.id.uitxtc)).getText().toString());
		claim.dismiss();

		// Command 403 assigns the question to this lawyer before a follow-up is asked with the
		// question as its second argument.
		send("cmd", "403", "idzixun", "" + question, "idlawuser", "" + me.getId(), "plawusername", me.getPname(), "pimglawer", "");
		long next = ask("小李", question, 0, "小李?");
		push(desk, messages(question, me));
		// A message in a thread the lawyer already holds opens no new dialog; it shows 有新消息 and
		// opens the thread with idfather set to the question.
		assertSame(claim, ShadowDialog.getLatestDialog());
		assertEquals("有新消息", ShadowToast.getTextOfLatestToast());
		Intent thread = nextStarted(desk);
		assertEquals(question, thread.getLongExtra("idfather", 0));

		Frmaskeach chat = open(thread);
		// Waits until the chat has its adapter and both messages of the thread.
		idleUntil(() -> chat.madtalk != null && chat.lv.getCount() == 2);
		ask("小李", question, 0, "小李?");
		push(desk, messages(next, me));
		// With the chat open, a further pushed message is added to its list, making three rows,
		// and no new activity is started.
		assertEquals(3, chat.lv.getCount());
		assertNull(shadowOf(desk).getNextStartedActivity());
	}

	static Intent messages(long idmax, lawuser me) {
		ArrayList<entzixun> msgs = new Gson().fromJson(send("cmd", "206", "idmax", "" + idmax, "uid", "" + me.getId()).get("data"),
				new TypeToken<ArrayList<entzixun>>() {}.getType());
		return new Intent("com.msg").putExtra("msgs", msgs);
	}

	static void push(Frmmaindesk desk, Intent intent) {
		LocalBroadcastManager.getInstance(desk).sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
