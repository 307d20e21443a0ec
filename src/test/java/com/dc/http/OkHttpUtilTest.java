/*
 * Posts command 404 with names and values in a shuffled order, then reads the user back with
 * command 103 to show each value went with the name at its own index.
 */
package com.dc.http;

import static org.junit.Assert.assertEquals;

import com.dc.AppRun;
import com.dc.ent.lawuser;

import org.junit.Test;

import java.util.Arrays;

public class OkHttpUtilTest extends AppRun {

	@Test
	public void namesPairWithValuesByPosition() throws Exception {
		lawuser user = login("13500000011");
		OkHttpUtil.PostStringFromserver(BACKEND.url(), Arrays.asList("uid", "convalue", "cmd", "conparm"),
				"" + user.getId(), "孙律师", "404", "pname");
		assertEquals("孙律师", send("cmd", "103", "uid", "" + user.getId())
				.getAsJsonObject("data").get("pname").getAsString());
	}
}
