/*
 * Checks Frmaskeach, the chat on one question thread. A claimed question with a follow-up is
 * loaded by idfather, and a lawyer's reply is sent, shown and stored. Pushed messages are merged
 * without duplicates. openThread builds that state through the backend and keeps the root id in q
 * for the later 207 and 206 commands.
 */
package com.dc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.dc.AppRun;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.dc.ltght.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrmaskeachTest extends AppRun {

	/**
	 * Id of the root question, set by openThread or by the test itself.
	 */
	long q;

	Frmaskeach openThread(String phone) {
		// The question is claimed by a new lawyer before the follow-up is asked; both have price
		// 0.
		claim(q = ask("张先生", 0, 0, "房租纠纷怎么办"), lawyer(phone, "李律师"));
		ask("张先生", q, 0, "押金也不退");
		Frmaskeach chat = open(new Intent(RuntimeEnvironment.getApplication(), Frmaskeach.class).putExtra("idfather", q));
		// madtalk is only set once the thread has loaded, so its presence marks the end of
		// loading.
		idleUntil(() -> chat.madtalk != null);
		return chat;
	}

	static String shown(Frmaskeach chat) {
		// Only visible views count, so a client row shows one text and the lawyer's row shows a
		// name and a text.
		return rows(chat.lv, R.id.tv1, R.id.tv2name, R.id.tv2);
	}

	static List<entzixun> list(JsonObject reply) {
		return new Gson().fromJson(reply.get("data"), new TypeToken<List<entzixun>>() {}.getType());
	}

	@Test
	public void threadIsShownAndAReplyJoinsIt() {
		Frmaskeach chat = openThread("13300000001");
		assertEquals("房租纠纷怎么办 |押金也不退 |", shown(chat));
		EditText edit = chat.findViewById(R.id.uiedit);
		// Sending with the field empty adds nothing, as the later count of 3 shows.
		click(chat.uibt);
		edit.setText("可以起诉");
		click(chat.uibt);
		// The field is cleared at once, before the reply has been stored.
		assertEquals("", edit.getText().toString());
		idleUntil(() -> chat.madtalk.getCount() == 3);
		assertEquals("房租纠纷怎么办 |押金也不退 |李律师 可以起诉 |", shown(chat));
		// Command 207, whose parameter is spelled idfther, returns the whole thread; the reply
		// comes third, with pisfaqi 1 and the saved user's id.
		List<entzixun> thread = list(send("cmd", "207", "idfther", "" + q));
		entzixun reply = thread.get(2);
		assertEquals(3, thread.size());
		assertEquals("可以起诉", reply.getPdesc());
		assertEquals(1, reply.getPisfaqi());
		assertEquals(prefs().Getuser().getId(), reply.getIdlawuser());
		click(chat.button2);
		assertEquals("请保存聊天截图，并联系qq：123456789进行举报", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aChatWithoutMessagesKeepsTheTextAndTakesPushes() {
		lawuser me = lawyer("13300000003", "李律师");
		// Opened without an idfather extra, so no thread is loaded.
		Frmaskeach chat = open(new Intent(RuntimeEnvironment.getApplication(), Frmaskeach.class));
		EditText edit = chat.findViewById(R.id.uiedit);
		edit.setText("您好");
		click(chat.uibt);
		// Sending with no thread open leaves the typed text in place.
		assertEquals("您好", edit.getText().toString());
		claim(q = ask("张先生", 0, 0, "能咨询吗"), me);
		// A push while no thread is loaded does not create the adapter.
		chat.domsg(list(send("cmd", "207", "idfther", "" + q)));
		assertNull(chat.madtalk);
	}

	@Test
	public void pushedMessagesJoinTheOpenThreadOnce() {
		Frmaskeach chat = openThread("13300000002");
		long m = ask("张先生", q, 0, "什么时候开庭");
		// Command 206 returns the messages above idmax, here m - 1, so the new follow-up is among
		// them.
		List<entzixun> pushed = list(send("cmd", "206", "idmax", "" + (m - 1), "uid", "" + prefs().Getuser().getId()));
		List<entzixun> twice = new ArrayList<>(pushed);
		twice.addAll(pushed);
		// The push holds the new message twice plus one already shown; domsg must add the new one
		// once and skip the rest.
		twice.add(chat.madtalk.mdatas.get(1));
		chat.domsg(twice);
		assertEquals("房租纠纷怎么办 |押金也不退 |什么时候开庭 |", shown(chat));
		// additem on its own also skips messages that are already shown.
		chat.madtalk.additem(pushed.get(0));
		chat.madtalk.additem(chat.madtalk.mdatas.get(0));
		assertEquals("房租纠纷怎么办 |押金也不退 |什么时候开庭 |", shown(chat));
	}
}
