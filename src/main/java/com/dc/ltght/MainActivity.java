/*
 * Start screen shown full screen without a title. It fetches lay types (command 201) and checks
 * the app version (command 108), and one IuiChange dispatches both replies by command number. A
 * negative version comparison opens the update screen, or clears a stored user and closes the app.
 * Otherwise a stored user is reloaded with command 103 and sent on, and without one the login
 * screen opens.
 */
package com.dc.ltght;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.dc.activity.Frmlogin;
import com.dc.activity.Frmmaindesk;
import com.dc.activity.Frmreg;
import com.dc.activity.UpdateActivity;
import com.dc.constant.Common;
import com.dc.ent.apk;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// supportRequestWindowFeature has to be called before setContentView, or it throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		getdatas();
		lawuser mentu = Sharexml.getInstance(MainActivity.this).Getuser();
		// With no stored user, or an id below 1, the version check waits 300 ms; otherwise it
		// starts at once.
		if (mentu == null || mentu.getId() < 1) {
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {

				@Override
				public void run() {
					getapkonlineversion();
				}
			};
			handler.postDelayed(runnable, 300);
		} else {
			getapkonlineversion();
		}
	}

	void getdatas() {
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		Webapi.getInstance(strparms).doLinkWeb(mchange, "201");
	}

	IuiChange mchange = new IuiChange() {

		@Override
		public void preUiChange() {

		}

		@Override
		public void lateUiChange(Object result, int icmd) {
			Log.w("outtt", icmd + result.toString());
			String strRet = result.toString();
			// Each reply is handled only by the branch for its own command number.
			if (108 == icmd) {
				do108(strRet);
			}
			if (201 == icmd) {
				JsonObject js = new JsonParser().parse(result.toString())
						.getAsJsonObject();
				int ilen = js.get("count").getAsInt();
				// Lay types are saved only when count is above 0, so an empty reply keeps the
				// earlier list.
				if (ilen > 0) {
					Sharexml.getInstance(MainActivity.this).SetlayType(
							js.get("data").toString());
				}
			} else if (103 == icmd) {
				JsonObject js = new JsonParser().parse(result.toString())
						.getAsJsonObject();
				int ilen = js.get("count").getAsInt();
				if (ilen > 0) {
					Gson gson = new Gson();
					lawuser obj = gson.fromJson(js.get("data").toString(),
							lawuser.class);
					Sharexml.getInstance(MainActivity.this).Setuser(obj);
					Intent ivt = null;
					// A pclass below 9 opens Frmreg and 9 or above opens Frmmaindesk; pclass 3,
					// for example, goes to Frmreg.
					if (obj.getPclass() < 9) {
						ivt = new Intent(MainActivity.this, Frmreg.class);
					} else {
						ivt = new Intent(MainActivity.this, Frmmaindesk.class);
					}
					startActivity(ivt);
					// The start screen closes, so Back does not return to it.
					MainActivity.this.finish();
				}
			}
		}
	};

	void getapkonlineversion() {
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("itype");
		Webapi.getInstance(strparms).doLinkWeb(mchange, "108", "1");
	}

	void do108(String result) {
		// ilen stays 0, so only the first entry of "data" is compared. An empty or missing "data"
		// names no version (""), which is never newer, so the start goes on.
		int ilen = 0;
		JsonObject js = new JsonParser().parse(result).getAsJsonObject();
		List<apk> version = new ArrayList<apk>();
		JsonArray data = js.getAsJsonArray("data");
		Gson gson = new Gson();
		apk objmsg = data == null || data.size() <= ilen ? new apk() : gson.fromJson(data.get(ilen), apk.class);
		version.add(objmsg);
		System.out.println(objmsg.getVersion());
		Common cm = new Common();
		String localVersion = cm.getVersion(MainActivity.this);
		System.out.println(localVersion);
		lawuser mentu = Sharexml.getInstance(MainActivity.this).Getuser();
		int i = cm.compareVersion(cm.getVersion(MainActivity.this),
				objmsg.getVersion());
		System.out.println(i);
		// A negative result from comparing the local version with the server version takes the
		// update path.
		if (i < 0) {
			if (mentu == null || mentu.getId() < 1) {
				Intent ivt = new Intent(MainActivity.this, UpdateActivity.class);
				startActivity(ivt);
			} else {
				Sharexml xl = Sharexml.getInstance(MainActivity.this);
				// Setuser("") makes later Getuser calls return null, and finishAffinity closes
				// this activity and those below it in the task.
				xl.Setuser("");
				finishAffinity();
			}
		} else {
			if (mentu != null && mentu.getId() >= 1) {
				List<String> strparms = new ArrayList<String>();
				strparms.add("cmd");
				strparms.add("uid");
				// The stored id is sent as text under the name "uid"; id 42, for example, is sent
				// as "42".
				Webapi.getInstance(strparms).doLinkWeb(mchange, "103",
						"" + mentu.getId());
			} else {
				Intent ivt = new Intent(MainActivity.this, Frmlogin.class);
				startActivity(ivt);
			}
		}
	}
}
