/*
 * Runs Http_syn_post through post, which waits for the lateUiChange callback, parses its result as
 * JSON and keeps the command number it was given in cmd.
 */
package com.dc.http;

import static org.junit.Assert.assertEquals;

import com.dc.AppRun;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class Http_syn_postTest extends AppRun {
	Object reply;
	int cmd;

	JsonObject post(String url, String[] names, String... values) {
		// Cleared first so the wait sees only this call's reply.
		reply = null;
		new Http_syn_post(url, Arrays.asList(names), new IuiChange() {
			public void preUiChange() {
			}

			public void lateUiChange(Object result, int icmd) {
				cmd = icmd;
				reply = result;
			}
		}).execute(values);
		idleUntil(() -> reply != null);
		return JsonParser.parseString(reply.toString()).getAsJsonObject();
	}

	@Test
	public void commandNumberIsTakenFromTheCmdPosition() {
		assertEquals(1, post(BACKEND.url(), new String[] {"itype", "cmd"}, "1", "108").get("count").getAsInt());
		assertEquals(108, cmd);
		// A cmd value that is not a number is passed on as -1.
		post(BACKEND.url(), new String[] {"cmd"}, "abc");
		assertEquals(-1, cmd);
	}

	@Test
	public void unreachableServerRepliesCountMinusOne() {
		// An address with nothing serving the API still yields a reply, with count -1 and the
		// given command.
		assertEquals(-1, post("http://127.0.0.1:1/gltb/wapi", new String[] {"cmd"}, "201").get("count").getAsInt());
		assertEquals(201, cmd);
	}
}
