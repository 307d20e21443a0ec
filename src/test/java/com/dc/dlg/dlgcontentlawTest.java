/*
 * Tests the dialog a lawyer gets for a pushed question and the rules for claiming it. Before each
 * test, layTypes puts the command 201 data in prefs. offer broadcasts a com.msg carrying one
 * question and waits until the newest dialog is a showing dlgcontentlaw. first reads the first
 * entry command 207 returns for a question id. frame_1Test imports offer and first.
 */
package com.dc.dlg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dc.AppRun;
import com.dc.activity.Frmaskeach;
import com.dc.activity.Frmmaindesk;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class dlgcontentlawTest extends AppRun {

	@Before
	public void layTypes() {
		prefs().SetlayType(send("cmd", "201").get("data").toString());
	}

	public static dlgcontentlaw offer(Frmmaindesk desk, entzixun question) {
		ArrayList<entzixun> msgs = new ArrayList<>();
		msgs.add(question);
		LocalBroadcastManager.getInstance(desk).sendBroadcast(new Intent("com.msg").putExtra("msgs", msgs));
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof dlgcontentlaw && ShadowDialog.getLatestDialog().isShowing());
		return (dlgcontentlaw) ShadowDialog.getLatestDialog();
	}

	public static entzixun first(long q) {
		return new Gson().fromJson(send("cmd", "207", "idfther", "" + q).getAsJsonArray("data").get(0), entzixun.class);
	}

	@Test
	public void claimOpensTheChatOfTheQuestion() {
		// flag4 is set to 1 through command 412 before the desk opens, and the claim then
		// succeeds.
		lawuser me = flag(lawyer("13300000011", "赵律师"), "412", "flag4", "1");
		long q = ask("张先生", 0, 80, "工资被拖欠");
		entzixun asked = first(q);
		Frmmaindesk desk = Robolectric.setupActivity(Frmmaindesk.class);
		dlgcontentlaw dlg = offer(desk, asked);
		// The amount 80 is shown as ¥80元, and the type label comes from the 201 data in prefs.
		assertEquals("类型：婚姻家庭 用户：张先生 答谢金额： ¥80元",
				dlg.uitxtb.getText() + " " + dlg.uitxtc.getText() + " " + dlg.uitxtd.getText());
		// The cancel label counts down, and the wait holds until it reads 59 seconds.
		idleUntil(() -> dlg.uitxt2.getText().toString().equals("取消(59秒)"));
		click(dlg.uitxt3);
		Intent chat = nextStarted(desk);
		assertEquals(Frmaskeach.class.getName(), chat.getComponent().getClassName());
		assertEquals(q, chat.getLongExtra("idfather", 0));
		// After the claim, the question's record holds this lawyer's id and name, and the dialog
		// closes.
		assertEquals(me.getId(), first(q).getIdlawuser());
		assertEquals("赵律师", first(q).getPlawusername());
		idleUntil(() -> !dlg.isShowing());
	}

	@Test
	public void claimIsRefusedByTheFlagsOrWhenTaken() {
		lawuser me = lawyer("13300000012", "钱律师");
		long q = ask("张先生", 0, 0, "邻居噪音");
		entzixun asked = first(q);
		Frmmaindesk desk = Robolectric.setupActivity(Frmmaindesk.class);
		dlgcontentlaw left = offer(desk, asked);
		// Setting mcnt to 2 lets the dialog close on its own, which the wait confirms.
		left.mcnt = 2;
		idleUntil(() -> !left.isShowing());
		click(offer(desk, asked).uitxt3);
		// Without flag4, claiming is refused before any request is made.
		assertEquals("无法接单，请点击接单按钮", ShadowToast.getTextOfLatestToast());
		// With flag4 set but review flag 2, a different refusal is shown and the question stays
		// unclaimed.
		me = flag(flag(me, "412", "flag4", "1"), "409", "flag", "2");
		click(offer(desk, asked).uitxt3);
		assertEquals("你暂时无法接单，请联系客服解决", ShadowToast.getTextOfLatestToast());
		assertEquals(0, first(q).getIdlawuser());
		flag(me, "409", "flag", "1");
		// With flag 1, an HTML error reply to command 403 is reported as 网络失败.
		BACKEND.replyOnce("403", "<html><body>502 Bad Gateway</body></html>");
		click(offer(desk, asked).uitxt3);
		idleUntil(() -> "网络失败".equals(ShadowToast.getTextOfLatestToast()));
		// Once another lawyer holds the question, claiming reports that it is taken and opens no
		// chat.
		claim(q, login("13300000013"));
		click(offer(desk, asked).uitxt3);
		idleUntil(() -> "已经被别的律师抢了".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(desk).getNextStartedActivity());
	}
}
