/*
 * Shows the installed version at once and the online version once the command 108 reply arrives;
 * the OK button opens that entry's URL with ACTION_VIEW. onCreate looks up, scales and binds the
 * views before it sends the request, so the callback mchange has uitxt1 ready to write to. mapk
 * stays null until a reply with count of at least 1 arrives.
 */
package com.dc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.constant.Common;
import com.dc.ent.apk;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Opened by MainActivity when the server has a newer version: shows the online and installed
 * versions (command 108), and its button opens the download address.
 */
public class UpdateActivity extends Acitivitybase {
	TextView uititle, uitxt1, uitxt2;
	ImageView uiimgback;
	RelativeLayout uirlaytop;
	Button uibtok;
	/**
	 * First entry of the 108 reply's data array; null until that reply arrives.
	 */
	apk mapk;

	View.OnClickListener mclck = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The back image always finishes; the OK button does nothing while mapk is still null.
			if (uiimgback.equals(v)) {
				finish();
			} else if (uibtok.equals(v) && mapk != null) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapk.getUrl())));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);
		// Must run first, because changeUsize and bindEvent use the fields that iniUI sets.
		iniUI();
		changeUsize();
		bindEvent();
		uitxt2.setText("当前版本：" + new Common().getVersion(this));
		// The names pair by position with the values given to doLinkWeb, so this sends cmd=108 and
		// itype=1.
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("itype");
		Webapi.getInstance(strparms).doLinkWeb(mchange, "108", "1");
	}

	@Override
	public void iniUI() {
		uiimgback = (ImageView) findViewById(R.id.uiimgback);
		uirlaytop = (RelativeLayout) findViewById(R.id.uirlaytop);
		uititle = (TextView) findViewById(R.id.uititle);
		uitxt1 = (TextView) findViewById(R.id.uitxt1);
		uitxt2 = (TextView) findViewById(R.id.uitxt2);
		uibtok = (Button) findViewById(R.id.uibtok);
	}

	@Override
	public void changeUsize() {
		mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
		mCsizeChange.ChangeTextsize(uitxt1, CDefine.F4);
		mCsizeChange.ChangeTextsize(uitxt2, CDefine.F4);
		uiimgback.setPadding(mar, mar, mar, mar);
		mCsizeChange.ChangeWH(uiimgback, 4, 4);
	}

	@Override
	public void bindEvent() {
		uiimgback.setOnClickListener(mclck);
		uibtok.setOnClickListener(mclck);
	}

	IuiChange mchange = new IuiChange() {

		@Override
		public void preUiChange() {

		}

		@Override
		public void lateUiChange(Object result, int icmd) {
			JsonObject js = new JsonParser().parse(result.toString()).getAsJsonObject();
			// A reply for another command, or one with count 0, only shows the failure toast and
			// leaves mapk as it was.
			if (108 != icmd || js.get("count").getAsInt() < 1) {
				UitlUI.showShortMessage(UpdateActivity.this, "网络失败");
				return;
			}
			// Only the first data element is read; Gson fills the version and url fields of apk by
			// name.
			mapk = new Gson().fromJson(js.getAsJsonArray("data").get(0), apk.class);
			uitxt1.setText("最新版本：" + mapk.getVersion());
		}
	};
}
