/*
 * Shows one text item fetched from the server by id. onCreate builds the view, then reads the int
 * extra "idred" and sends command 106 through Webapi with mchange as the callback. When the reply
 * arrives, mchange checks it and hands it to do106, which fills the title and body. Tapping the
 * back image closes the screen.
 */
package com.dc.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Frmreadme extends Acitivitybase {
	TextView uititle,uitxt2;
	ImageView uiimgback;
	RelativeLayout uirlaytop;
	int midred;
	View.OnClickListener mclck=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(uiimgback.equals(v))
			{
				finish();
			}
			
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_readme);
		iniUI();
		changeUsize();
		bindEvent();

// The name list has one entry per value given to doLinkWeb, in the same order: "cmd" with "106",
// then "idred" with the id.
List<String> strparms=new ArrayList<>();
		
		
		strparms.add("cmd");
		strparms.add("idred");
		Log.w("outtt", "efa");
			// getIntExtra falls back to 0, so a missing extra still sends a request, with idred
			// "0".
			int iv=this.getIntent().getIntExtra("idred", 0);
			midred=iv;
		Webapi.getInstance(strparms).doLinkWeb(mchange, "106", midred+"" );

	}

	@Override
	public void iniUI() {
		uiimgback = (ImageView) this.findViewById(R.id.uiimgback);
		uirlaytop = (RelativeLayout) this.findViewById(R.id.uirlaytop);
		uitxt2=(TextView)this.findViewById(R.id.uitxt2);
		uititle=(TextView)this.findViewById(R.id.uititle);
		
	}

	@Override
	public void changeUsize() {
		mCsizeChange.ChangeTextsize(uitxt2, CDefine.F4);
		mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
		uiimgback.setPadding(mar, mar, mar, mar);
		mCsizeChange.ChangeWH(uiimgback, 4, 4);
		
		
	}
	
	

	@Override
	public void bindEvent() {
	
		uiimgback.setOnClickListener(mclck);
	}

	void do106(String result) {
		JsonObject js = new JsonParser().parse(result).getAsJsonObject();
		int ilen = js.get("count").getAsInt();
		Log.w("efa", js.toString());
		// A count of 0 or less leaves both text views as the layout set them. For example,
		// {"count":1,"data":{"ptxt":"A","pcontent":"B"}} sets the title to A and the body to B.
		if(ilen>0)
		{
			JsonObject jdata=js.get("data").getAsJsonObject();
			String pcontent=jdata.get("pcontent").getAsString();
			String ptxt=jdata.get("ptxt").getAsString();
			uititle.setText(ptxt);
			uitxt2.setText(pcontent);
			
		}
		
	}
	
	
	IuiChange mchange = new IuiChange() {

		@Override
		public void preUiChange() {

		}

		@Override
		public void lateUiChange(Object result, int icmd) {
			Log.w("outtt", icmd + result.toString());
			// Command codes below 1 are dropped without any message. A reply such as "[]" (length
			// 2) shows the network-failure toast instead of being parsed.
			if (icmd < 1)
				return;
			String strRet = result.toString();
			if (null == strRet || strRet.length() < 3) {
				UitlUI.showShortMessage(Frmreadme.this, "网络失败");
				return;
			}
			if (106 == icmd) {
				do106(strRet);
			}
			

		}

	};

};
