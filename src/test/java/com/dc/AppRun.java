package com.dc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.dc.activity.Frmmaindesk;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.http.OkHttpUtil;
import com.dc.ltght.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.Backend;

/**
 * Base of the tests: the backend stand-in runs in-process (one per sandbox) and the app's settings
 * point at it; the app's process-wide singletons are reset before each test.
 */
public abstract class AppRun {
	public static final Backend BACKEND = startBackend();

	static Backend startBackend() {
		Backend backend = Backend.start();
		System.setProperty("webapi.url", backend.url());
		System.setProperty("upyun.domain", "http://" + backend.host());
		System.setProperty("upyun.bucket", "ltght");
		return backend;
	}

	@Before
	public void resetSingletons() throws Exception {
		setStatic(Sharexml.class, "s_Sharexml", null);
		com.dc.activity.Frmaskeach.sFrmaskeach = null;
	}

	/** A tap, however soon after the previous one (the app drops a second tap within a second). */
	public static void click(android.view.View view) {
		try {
			setStatic(com.dc.globle.Uitlcheck.class, "s_lastclick", 0L);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		view.performClick();
	}

	public static void setStatic(Class<?> c, String field, Object value) throws Exception {
		java.lang.reflect.Field f = c.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}

	public static Sharexml prefs() {
		return Sharexml.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Idles the main looper until the condition holds (the app's HTTP work runs on real threads). */
	public static void idleUntil(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 60000;
		try {
			while (true) {
				shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					fail("condition not met in time");
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The next activity the given one starts, once it has started one. */
	public static Intent nextStarted(final Activity from) {
		idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Opens the activity that an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		assertNotNull(intent);
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** One command to the stand-in through the app's own HTTP client: names and values alternate. */
	public static JsonObject send(String... namesAndValues) {
		List<String> names = new ArrayList<>();
		String[] values = new String[namesAndValues.length / 2];
		for (int i = 0; i < values.length; i++) {
			names.add(namesAndValues[2 * i]);
			values[i] = namesAndValues[2 * i + 1];
		}
		try {
			return JsonParser.parseString(OkHttpUtil.PostStringFromserver(BACKEND.url(), names, values))
					.getAsJsonObject();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Logs a new lawyer in with the code the stand-in issued (101, 102). */
	public static lawuser login(String phone) {
		send("cmd", "101", "ptel", phone);
		JsonObject reply = send("cmd", "102", "ptel", phone, "pwd", BACKEND.code(phone));
		return new Gson().fromJson(reply.get("data"), lawuser.class);
	}

	/** A registered and approved lawyer (401 as Frmreg saves, 409 flag 1), saved as the app's user. */
	public static lawuser lawyer(String phone, String name) {
		Gson gson = new Gson();
		lawuser user = login(phone);
		user.setPname(name);
		send("cmd", "401", "jdata", gson.toJson(user));
		send("cmd", "409", "flag", "1", "idlawer", "" + user.getId());
		user = gson.fromJson(send("cmd", "103", "uid", "" + user.getId()).get("data"), lawuser.class);
		prefs().Setuser(user);
		return user;
	}

	/** The position of the first row of the list that shows the given text, or -1. */
	public static int rowOf(android.widget.AdapterView<?> list, String text) {
		android.widget.Adapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			if (shown(a.getView(i, null, list)).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The texts a view shows, each in brackets. */
	public static String shown(android.view.View view) {
		if (view instanceof android.widget.TextView) {
			return "[" + ((android.widget.TextView) view).getText() + "]";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			out.append(shown(((android.view.ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	/** Sets one review flag by its command (e.g. "412", "flag4", "1") and saves the lawyer again. */
	public static lawuser flag(lawuser u, String cmd, String name, String value) {
		lawuser user = new Gson().fromJson(send("cmd", cmd, name, value, "idlawer", "" + u.getId()).get("data"), lawuser.class);
		prefs().Setuser(user);
		return user;
	}

	/** A client's question (idfather 0) or follow-up as the clients' app sends it (504, pisfaqi 0, type 1): its new id. */
	public static long ask(String nickname, long idfather, int price, String text) {
		entzixun z = new entzixun();
		z.setIduser(7);
		z.setIdfather(idfather);
		z.setIdlaytype(1);
		z.setPrice(price);
		z.setPnickname(nickname);
		z.setPaddress("杭州");
		z.setPdesc(text);
		return send("cmd", "504", "jdata", new Gson().toJson(z)).get("data").getAsLong();
	}

	/** The lawyer claims a client's question as dlgcontentlaw does (403). */
	public static JsonObject claim(long idzixun, lawuser u) {
		return send("cmd", "403", "idzixun", "" + idzixun, "idlawuser", "" + u.getId(), "plawusername", u.getPname(), "pimglawer", "");
	}

	/** The visible texts of the given views in each row of a list, a row ending in "|". */
	public static String rows(android.widget.ListView list, int... ids) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			for (int id : ids) {
				android.widget.TextView text = row.findViewById(id);
				if (text.getVisibility() == android.view.View.VISIBLE) out.append(text.getText()).append(' ');
			}
			out.append('|');
		}
		return out.toString();
	}

	/** The main desk of the saved user, with the lay types stored as MainActivity stores them. */
	public static Frmmaindesk desk() {
		prefs().SetlayType(send("cmd", "201").get("data").toString());
		return Robolectric.setupActivity(Frmmaindesk.class);
	}

	/** Taps the desk's n-th bottom tab (1..4); the tab fragment shown then. */
	public static Fragment tab(FragmentActivity desk, int n) {
		ViewGroup root = (ViewGroup) desk.findViewById(R.id.frame).getParent();
		click(((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(n - 1));
		shadowOf(Looper.getMainLooper()).idle();
		return shownTab(desk);
	}

	/** The tab fragment the desk shows. */
	public static Fragment shownTab(FragmentActivity desk) {
		for (Fragment f : desk.getSupportFragmentManager().getFragments()) {
			if (f != null && f.isVisible()) {
				return f;
			}
		}
		return null;
	}
}
