/*
 * Lets the user pick exactly one of six rows and forwards that choice to Frmlshzsend2. onCreate
 * runs iniUI, changeUsize and bindEvent in that order. The shared listener mclck updates the row
 * marks and the index misel together. Tapping uiok starts the next screen with misel as the int
 * extra "type" and closes this one. Tapping uiimgback just closes this screen.
 */
package com.dc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.ltght.R;
import com.dc.size.CDefine;

public class Frmlshzsend extends Acitivitybase {
	TextView uiok;
	TextView uitxtl1;
	TextView uitxtl2;
	TextView uitxtl3;
	TextView uitxtl4;
	TextView uitxtl5;
	TextView uitxtl6;
	TextView uitxtr1;
	TextView uitxtr2;
	TextView uitxtr3;
	TextView uitxtr4;
	TextView uitxtr5;
	TextView uitxtr6;
	RelativeLayout idlay1;
	RelativeLayout idlay2;
	RelativeLayout idlay3;
	RelativeLayout idlay4;
	RelativeLayout idlay5;
	RelativeLayout idlay6;
	LinearLayout uilay2;
	TextView uititle;
	ImageView uiimgback;
	RelativeLayout uirlaytop;
	RelativeLayout lay1;
	TextView uir1;
	TextView uir2;
	TextView uir3;
	TextView uir4;
	TextView uir5;
	TextView uir6;
	TextView uir7;
	TextView uir8;
	TextView uir9;
	TextView uira;
	TextView uirb;
	TextView uirc;
	/**
	 * Index of the marked row, from 0 for idlay1 up to 5 for idlay6. It starts at 0 to match
	 * uitxtr1 being marked first in changeUsize, so tapping uiok without choosing a row sends type
	 * 0.
	 */
	int misel=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lshzsend);
		// iniUI must come first, because changeUsize and bindEvent use the fields it fills and
		// would hit null references if run earlier.
		iniUI();
		changeUsize();
		bindEvent();

	}

	@Override
	public void iniUI() {
		uiok= (TextView) findViewById(R.id.uiok);
		uitxtl1= (TextView) findViewById(R.id.uitxtl1);
		uitxtl2= (TextView) findViewById(R.id.uitxtl2);
		uitxtl3= (TextView) findViewById(R.id.uitxtl3);
		uitxtl4= (TextView) findViewById(R.id.uitxtl4);
		uitxtl5= (TextView) findViewById(R.id.uitxtl5);
		uitxtl6= (TextView) findViewById(R.id.uitxtl6);
		uitxtr1=(TextView) findViewById(R.id.uitxtr1);
		uitxtr2=(TextView) findViewById(R.id.uitxtr2);
		uitxtr3=(TextView) findViewById(R.id.uitxtr3);
		uitxtr4=(TextView) findViewById(R.id.uitxtr4);
		uitxtr5=(TextView) findViewById(R.id.uitxtr5);
		uitxtr6=(TextView) findViewById(R.id.uitxtr6);
		idlay1=(RelativeLayout) findViewById(R.id.idlay1);
		idlay2=(RelativeLayout) findViewById(R.id.idlay2);
		idlay3=(RelativeLayout) findViewById(R.id.idlay3);
		idlay4=(RelativeLayout) findViewById(R.id.idlay4);
		idlay5=(RelativeLayout) findViewById(R.id.idlay5);
		idlay6=(RelativeLayout) findViewById(R.id.idlay6);
		uilay2= (LinearLayout) findViewById(R.id.uilay2);
		uititle=(TextView) findViewById(R.id.uititle);
		uiimgback=(ImageView) findViewById(R.id.uiimgback);
		uirlaytop=(RelativeLayout) findViewById(R.id.uirlaytop);
		lay1=(RelativeLayout) findViewById(R.id.lay1);
		uir1=(TextView) findViewById(R.id.uir1);
		uir2=(TextView) findViewById(R.id.uir2);
		uir3=(TextView) findViewById(R.id.uir3);
		uir4=(TextView) findViewById(R.id.uir4);
		uir5=(TextView) findViewById(R.id.uir5);
		uir6=(TextView) findViewById(R.id.uir6);
		uir7=(TextView) findViewById(R.id.uir7);
		uir8=(TextView) findViewById(R.id.uir8);
		uir9=(TextView) findViewById(R.id.uir9);
		uira=(TextView) findViewById(R.id.uira);
		uirb=(TextView) findViewById(R.id.uirb);
		uirc=(TextView) findViewById(R.id.uirc);
		// The padding uses mar, which is inherited from Acitivitybase; the same value pads
		// uiimgback in changeUsize.
		uirc.setPadding(mar,0,0,0);
		uitxtr1.setTag(1);
		uitxtr2.setTag(0);
		uitxtr3.setTag(0);
		uitxtr4.setTag(0);
		uitxtr5.setTag(0);
		uitxtr6.setTag(0);
	}

	@Override
	public void changeUsize() {
		// Sizes, margins and text sizes are all applied through mCsizeChange with fixed factors;
		// the header, the indicator strip and the six rows each get their own factors.
		mCsizeChange.ChangeTextsize(uirc,CDefine.F2);
		mCsizeChange.ChangeTextsize(uititle,CDefine.F4);
		mCsizeChange.ChangeH(uirlaytop, 4f);
		mCsizeChange.ChangeWH(uiimgback, 4f, 4f);
		uiimgback.setPadding(mar,mar,mar,mar);
		mCsizeChange.ChangeWH(uir1, 2f, 2f);
		mCsizeChange.ChangeWH(uir2, 6f, 0.5f);
		mCsizeChange.ChangeWH(uir3, 2f, 2f);
		mCsizeChange.ChangeWH(uir4, 6f, 0.5f);
		mCsizeChange.ChangeWH(uir5, 2f, 2f);
		mCsizeChange.ChangeWH(uir6, 6f, 0.5f);
		mCsizeChange.ChangeWH(uir7, 2f, 2f);
		mCsizeChange.ChangeMargin(lay1,0,4,0,0);
		mCsizeChange.ChangeMargin(uir1,6,0,0,0);
		mCsizeChange.ChangeH(uilay2,5f);
		mCsizeChange.ChangeTextsize(uilay2,CDefine.F2);
		mCsizeChange.ChangeMargin(uilay2,0,-2,0,0);
		mCsizeChange.ChangeW(uir8,8f);
		mCsizeChange.ChangeW(uir9,8f);
		mCsizeChange.ChangeW(uira,8f);
		mCsizeChange.ChangeW(uirb,8f);
		// The label is set in code, and its newline splits it over two lines inside the 8f width
		// given to uira.
		uira.setText("支付保证金\n并发布委托");
		mCsizeChange.ChangeMargin(uitxtr1,0,1,2,1);
		mCsizeChange.ChangeH(idlay1,4f);
		mCsizeChange.ChangeTextsize(idlay1,CDefine.F3);
		mCsizeChange.ChangeH(idlay2,4f);
		mCsizeChange.ChangeTextsize(idlay2,CDefine.F3);
		mCsizeChange.ChangeH(idlay3,4f);
		mCsizeChange.ChangeTextsize(idlay3,CDefine.F3);
		mCsizeChange.ChangeH(idlay4,4f);
		mCsizeChange.ChangeTextsize(idlay4,CDefine.F3);
		mCsizeChange.ChangeH(idlay5,4f);
		mCsizeChange.ChangeTextsize(idlay5,CDefine.F3);
		mCsizeChange.ChangeH(idlay6,4f);
		mCsizeChange.ChangeTextsize(idlay6,CDefine.F3);
		// The six uitxtr views are the check boxes of the rows and all get the same square size.
		mCsizeChange.ChangeWH(uitxtr1,2f,2f);
		mCsizeChange.ChangeWH(uitxtr2,2f,2f);
		mCsizeChange.ChangeWH(uitxtr3,2f,2f);
		mCsizeChange.ChangeWH(uitxtr4,2f,2f);
		mCsizeChange.ChangeWH(uitxtr5,2f,2f);
		mCsizeChange.ChangeWH(uitxtr6,2f,2f);
		// This sets the starting marks: only the first box shows the selected drawable, which
		// matches misel's initial 0.
		Setback(true,uitxtr1);
		Setback(false,uitxtr2);
		Setback(false,uitxtr3);
		Setback(false,uitxtr4);
		Setback(false,uitxtr5);
		Setback(false,uitxtr6);
		mCsizeChange.ChangeH(uiok,4f);
		mCsizeChange.ChangeTextsize(uiok,CDefine.F3);

	}
	/**
	 * Swaps the background resource: true gives duideyes and false gives butongyi. Any earlier
	 * background is replaced, so calling it repeatedly leaves only the last state.
	 */
	void Setback(boolean bol,TextView bt)
	{
		bt.setBackgroundResource(bol ? R.drawable.duideyes:R.drawable.butongyi);
	}

	@Override
	public void bindEvent() {
		// The rows are the clickable targets, not the small uitxtr boxes inside them, so a tap
		// anywhere on a row selects it.
		uiimgback.setOnClickListener(mclck);
		idlay1.setOnClickListener(mclck);
		idlay2.setOnClickListener(mclck);
		idlay3.setOnClickListener(mclck);
		idlay4.setOnClickListener(mclck);
		idlay5.setOnClickListener(mclck);
		idlay6.setOnClickListener(mclck);
		uiok.setOnClickListener(mclck);

	}

	/**
	 * Matches the clicked view against each field in turn, and the first match wins. A view that
	 * matches none of them does nothing.
	 */
	View.OnClickListener mclck=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(uiimgback.equals(v)) {
				finish();
			}else if(uiok.equals(v))
			{
				// The extra is an int under the key "type". finish() after startActivity removes
				// this screen from the back stack, so going back from Frmlshzsend2 does not return
				// here.
				Intent itnt=new Intent(Frmlshzsend.this,Frmlshzsend2.class);
				itnt.putExtra("type",misel);
				startActivity(itnt);
				finish();
			}else if(idlay1.equals(v))
			{
				Setback(true,uitxtr1);
				Setback(false,uitxtr2);
				Setback(false,uitxtr3);
				Setback(false,uitxtr4);
				Setback(false,uitxtr5);
				Setback(false,uitxtr6);
				misel=0;
			}
			else if(idlay2.equals(v))
			{
				Setback(false,uitxtr1);
				Setback(true,uitxtr2);
				Setback(false,uitxtr3);
				Setback(false,uitxtr4);
				Setback(false,uitxtr5);
				Setback(false,uitxtr6);
				misel=1;
			}
			else if(idlay3.equals(v))
			{
				// The Setback calls here run in a different order than in the idlay2 branch, but
				// only the final state of each box matters. For example, tapping idlay3 marks
				// uitxtr3 and sets misel to 2, so uiok then sends type 2.
				Setback(true,uitxtr3);
				Setback(false,uitxtr2);
				Setback(false,uitxtr1);
				Setback(false,uitxtr4);
				Setback(false,uitxtr5);
				Setback(false,uitxtr6);
				misel=2;
			}
			else if(idlay4.equals(v))
			{
				Setback(true,uitxtr4);
				Setback(false,uitxtr2);
				Setback(false,uitxtr3);
				Setback(false,uitxtr1);
				Setback(false,uitxtr5);
				Setback(false,uitxtr6);
				misel=3;
			}
			else if(idlay5.equals(v))
			{
				Setback(true,uitxtr5);
				Setback(false,uitxtr2);
				Setback(false,uitxtr3);
				Setback(false,uitxtr4);
				Setback(false,uitxtr1);
				Setback(false,uitxtr6);
				misel=4;
			}
			else if(idlay6.equals(v))
			{
				Setback(true,uitxtr6);
				Setback(false,uitxtr2);
				Setback(false,uitxtr3);
				Setback(false,uitxtr4);
				Setback(false,uitxtr5);
				Setback(false,uitxtr1);
				// The last row gives index 5, the highest value that can ever be sent as "type".
				misel=5;
			}
		}
	};

}
