/*
 * Checks msgService, which polls the backend for messages newer than a stored maxid. In the
 * background it posts a notification whose id is the message id and whose tap opens Frmmaindesk
 * with the message list in notice. When the app's Frmmaindesk task and service are faked as
 * running, it broadcasts the messages locally under com.msg instead. Each part destroys its
 * service in finally so polling stops even when an assertion fails.
 */
package com.dc.myserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dc.AppRun;
import com.dc.activity.Frmmaindesk;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class msgServiceTest extends AppRun {

	@Test
	@SuppressWarnings("unchecked")
	public void pollsFromTheStoredMaxidThenNotifiesOneOrBroadcastsInTheForeground() {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A full start and stop before any lawyer is saved; it only has to run without error.
		Robolectric.buildService(msgService.class).create().startCommand(0, 0).destroy();
		lawuser me = lawyer("13300000021", "孙律师");
		long q = ask("张先生", 0, 0, "离婚财产分割");
		claim(q, me);
		long m1 = ask("张先生", q, 0, "房子归谁");
		long m2 = ask("张先生", q, 0, "车子呢");
		long m3 = ask("张先生", q, 0, "存款呢");
		// Starting from m1 means m2 and m3 are both new to the first poll.
		prefs().SetMaxid(m1);
		ServiceController<msgService> service = Robolectric.buildService(msgService.class).create().startCommand(0, 0);
		try {
			// Both new messages are taken in, raising maxid to m3, yet only one notification is
			// posted, under m2's id and with m2's text.
			idleUntil(() -> service.get().maxid == m3 && shadowOf(nm).size() == 1);
			assertEquals("车子呢", shadowOf(nm).getNotification((int) m2).tickerText);
			long m4 = ask("张先生", q, 0, "孩子抚养权");
			// A later message gets its own notification, so the count grows to 2.
			idleUntil(() -> shadowOf(nm).size() == 2);
			Notification shown = shadowOf(nm).getNotification((int) m4);
			assertEquals("律通宝有咨询请查看", shadowOf(shown).getContentTitle());
			assertEquals("孩子抚养权", shown.tickerText);
			Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
			assertEquals(Frmmaindesk.class.getName(), tapped.getComponent().getClassName());
			assertEquals("孩子抚养权", ((List<entzixun>) tapped.getSerializableExtra("notice")).get(0).getPdesc());
		} finally {
			service.destroy();
		}

		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The fake task based on Frmmaindesk and the fake service under the app's uid make the
		// service see the app as in the foreground.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, Frmmaindesk.class);
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.uid = app.getApplicationInfo().uid;
		shadowOf(am).setTasks(Collections.singletonList(task));
		shadowOf(am).setServices(Collections.singletonList(running));
		long m5 = ask("张先生", q, 0, "抚养费多少");
		List<Intent> sent = new ArrayList<>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				sent.add(intent);
			}
		}, new IntentFilter("com.msg"));
		ServiceController<msgService> again = Robolectric.buildService(msgService.class).create().startCommand(0, 0);
		try {
			idleUntil(() -> prefs().GetMaxid() == m5 && !sent.isEmpty());
			Intent last = sent.get(sent.size() - 1);
			assertEquals("com.msg", last.getAction());
			List<entzixun> msgs = (List<entzixun>) last.getSerializableExtra("msgs");
			assertEquals("抚养费多少", msgs.get(msgs.size() - 1).getPdesc());
			// No broadcast message is at or below m1, so the second service did not fetch again
			// from the beginning.
			for (entzixun m : msgs) assertTrue(m.getId() > m1);
		} finally {
			again.destroy();
		}
	}
}
