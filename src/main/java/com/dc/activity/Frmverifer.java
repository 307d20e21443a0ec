/*
 * Lets an operator review one lawuser passed in as the serializable extra "vobj". It shows that
 * user's profile, type names and five images, and presets three radio groups from the user's
 * flags. Each control gets an integer tag in bindEvent, and mclick maps the tag to getdatas1,
 * getdata2, getdata3 or getdata4. These post commands 409, 410, 411 and 413 with the user's id,
 * and the replies go to mchange. onCreate must set mlawuser before iniUI, which reads it, and
 * bindEvent must run after iniUI, because it uses the views that iniUI finds.
 */
package com.dc.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.ent.entlaytype;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlTran;
import com.dc.globle.UitlUI;
import com.dc.globle.Uitlcheck;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.view.RoundImageView;
import com.dc.view.XCRoundRectImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Frmverifer extends Acitivitybase {
	TextView uitxt1, uitxt2, uitxt3, uitxt4, uitxt5, uitxt6,uitxt111;
	RoundImageView uiimgzn;
	RelativeLayout uilaysec;
	RadioButton rabt1,rabt2,rabt11,rabt22,rabt111,rabt222,rabt112,rabt113,rabt114;
	RadioGroup uigbutton1,uigbutton2,uigbutton3;
	XCRoundRectImageView uiimgzn1,uiimgzn2,uiimgzn3,uiimgzn4;
	TextView uijj1,uijj2,uijj3,uijj4;
	lawuser mlawuser;
	Button uibtok;
	EditText uiedit1;
	List<entlaytype> mlaytypes;
	/**
	 * Handles every tagged control on the screen by dispatching on the tag value alone. For
	 * example, tag 9 calls getdata2(2) and tag 7 calls getdata3(1). Tag 5 (both uijj views) reads
	 * the text and sends nothing.
	 */
	View.OnClickListener mclick=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (v.getTag() != null) {
				// setTag stores boxed Integers, so toString gives digits such as "3", and 0 is the
				// fallback argument. Tag 0 matches no branch, so a view without a usable tag does
				// nothing.
				int itag = UitlTran.str2int(v.getTag().toString(), 0);
				if (itag == 1) {
					getdatas1(1);
					System.out.println("通过审核！");
				}
				if (itag == 2) {
					getdatas1(2);
					System.out.println("不通过审核！");
				}
				if (itag==3) {
					getdata2(0);
					System.out.println("永久冻结");
				}
				if (itag==4) {
					getdata2(1);
					System.out.println("账户解冻");
				}
				if (itag==5) {
					String jianjie=uijj2.getText().toString();
				}
				if(itag==6){
					getdata3(0);
					System.out.println("禁止提款");
				}
				if(itag==7){
					getdata3(1);
					System.out.println("同意提款");
				}
				if(itag==8){
					
					// When bdoubleCheck(1000l) returns true, the submit is dropped before any
					// request is built.
					if(Uitlcheck.bdoubleCheck(1000l))
					{
						return ;
					}
					String pcontent=uiedit1.getText().toString();
					// lateUiChange reports the outcome once 413 answers.
					getdata4(pcontent);
				}
				if(itag==9){
					getdata2(2);
					System.out.println("冻结7");
				}
				if(itag==10){
					getdata2(3);
					System.out.println("冻结30");
				}
				if(itag==11){
					getdata2(4);
					System.out.println("冻结180");
				}
				
				
				
				
			}
			
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_verifer);
		// The extra is read before iniUI, because iniUI uses mlawuser immediately, starting with
		// the reason text.
		mlawuser = (lawuser) this.getIntent().getSerializableExtra("vobj");

		iniUI();
		changeUsize();
		bindEvent();
	}

	@Override
	public void iniUI() {
		uibtok=(Button)this.findViewById(R.id.uibtok);
		uiedit1=(EditText)this.findViewById(R.id.uiedit1);
		// The edit box starts with the stored reason, so pressing the button without editing
		// resends that same text with command 413.
		uiedit1.setText(mlawuser.getReason());
		uitxt111=(TextView)this.findViewById(R.id.uitxt111);
		// The type list has to be loaded here, before the profile block below calls getlawname on
		// it.
		mlaytypes=Sharexml.getInstance(this).Getlaytype();
		uijj2=(TextView)this.findViewById(R.id.uijj2);
		uijj4=(TextView)this.findViewById(R.id.uijj4);
		uijj1=(TextView)this.findViewById(R.id.uijj1);
		uijj3=(TextView)this.findViewById(R.id.uijj3);
		rabt1=(RadioButton)this.findViewById(R.id.rabt1);
		rabt2=(RadioButton)this.findViewById(R.id.rabt2);
		rabt11=(RadioButton)this.findViewById(R.id.rabt11);
		rabt112=(RadioButton)this.findViewById(R.id.rabt112);
		rabt113=(RadioButton)this.findViewById(R.id.rabt113);
		rabt114=(RadioButton)this.findViewById(R.id.rabt114);
		
		rabt22=(RadioButton)this.findViewById(R.id.rabt22);
		rabt111=(RadioButton)this.findViewById(R.id.rabt111);
		rabt222=(RadioButton)this.findViewById(R.id.rabt222);
		uigbutton1=(RadioGroup)this.findViewById(R.id.uigbutton1);
		uigbutton2=(RadioGroup)this.findViewById(R.id.uigbutton2);
		uigbutton3=(RadioGroup)this.findViewById(R.id.uigbutton3);
		Drawable drawable7 = getResources().getDrawable(R.drawable.tab_selector6);
		Drawable drawable6 = getResources().getDrawable(R.drawable.tab_selector7);
		// setCompoundDrawables draws with whatever bounds the drawable already has, so each icon
		// is sized to 5*mar square before it is attached. Each button gets its own Drawable
		// object.
		drawable7.setBounds(0, 0, 5 * mar, 5 * mar);
		drawable6.setBounds(0, 0, 5 * mar, 5 * mar);
		
		Drawable drawable9 = getResources().getDrawable(R.drawable.tab_selector6);
		Drawable drawable8 = getResources().getDrawable(R.drawable.tab_selector7);
		drawable9.setBounds(0, 0, 5 * mar, 5 * mar);
		drawable8.setBounds(0, 0, 5 * mar, 5 * mar);
		
		Drawable drawable11 = getResources().getDrawable(R.drawable.tab_selector6);
		Drawable drawable10 = getResources().getDrawable(R.drawable.tab_selector7);
		drawable11.setBounds(0, 0, 5 * mar, 5 * mar);
		drawable10.setBounds(0, 0, 5 * mar, 5 * mar);
		
		Drawable drawable12 = getResources().getDrawable(R.drawable.tab_selector6);
		Drawable drawable13 = getResources().getDrawable(R.drawable.tab_selector7);
		Drawable drawable14 = getResources().getDrawable(R.drawable.tab_selector7);
		
		drawable12.setBounds(0, 0, 5 * mar, 5 * mar);
		drawable13.setBounds(0, 0, 5 * mar, 5 * mar);
		drawable14.setBounds(0, 0, 5 * mar, 5 * mar);
		
		rabt1.setCompoundDrawables(null, drawable7, null, null);
		rabt2.setCompoundDrawables(null, drawable6, null, null);
		rabt1.setPadding(0, mar, 0, mar);
		rabt2.setPadding(0, mar, 0, mar);
		
		rabt11.setCompoundDrawables(null, drawable9, null, null);
		rabt112.setCompoundDrawables(null, drawable12, null, null);
		rabt113.setCompoundDrawables(null, drawable13, null, null);
		rabt114.setCompoundDrawables(null, drawable14, null, null);
		rabt22.setCompoundDrawables(null, drawable8, null, null);
		rabt11.setPadding(0, mar, 0, mar);
		rabt112.setPadding(0, mar, 0, mar);
		rabt113.setPadding(0, mar, 0, mar);
		rabt114.setPadding(0, mar, 0, mar);
		rabt22.setPadding(0, mar, 0, mar);
		
		rabt111.setCompoundDrawables(null, drawable11, null, null);
		rabt222.setCompoundDrawables(null, drawable10, null, null);
		rabt111.setPadding(0, mar, 0, mar);
		rabt222.setPadding(0, mar, 0, mar);
		
		// Presets the choice from the stored flag. "1" checks rabt1 (tag 1, which sends 1) and "2"
		// checks rabt2 (tag 2, which sends 2), so the checked button matches the value that
		// clicking it would send.
		if(mlawuser.getFlag().equals("1")){
			rabt1.setChecked(true);
			System.out.println("true");
		}
		else if(mlawuser.getFlag().equals("2")){
			rabt2.setChecked(true);
			System.out.println("false");
		}
		
		// The flag2 values map to the same numbers the buttons send: "0" to rabt11 (tag 3, sends
		// 0), "1" to rabt22 (tag 4, sends 1), "2" to rabt112, "3" to rabt113 and "4" to rabt114
		// (tags 9 to 11, sending 2 to 4). Any other value leaves the group unchecked.
		if(mlawuser.getFlag2().equals("1")){
			rabt22.setChecked(true);
			System.out.println("true");
		}
		else if(mlawuser.getFlag2().equals("0")){
			rabt11.setChecked(true);
			System.out.println("false");
		}
		else if(mlawuser.getFlag2().equals("2")){
			rabt112.setChecked(true);
			System.out.println("false");
		}
		
		else if(mlawuser.getFlag2().equals("3")){
			rabt113.setChecked(true);
			System.out.println("false");
		}
		
		else if(mlawuser.getFlag2().equals("4")){
			rabt114.setChecked(true);
			System.out.println("false");
		}
		
		// flag3 is a boolean, so exactly one of the pair is always checked. true checks rabt222
		// (tag 7, sends 1) and false checks rabt111 (tag 6, sends 0).
		if(mlawuser.isFlag3()){
			rabt222.setChecked(true);
			System.out.println("true");
		}
		
		else{
			rabt111.setChecked(true);
			System.out.println("false");
		}
		
		uitxt1 = (TextView) this.findViewById(R.id.uitxt1);
		uitxt2 = (TextView) this.findViewById(R.id.uitxt2);
		uitxt3 = (TextView) this.findViewById(R.id.uitxt3);
		uitxt4 = (TextView) this.findViewById(R.id.uitxt4);
		uitxt5 = (TextView) this.findViewById(R.id.uitxt5);
		uitxt6 = (TextView) this.findViewById(R.id.uitxt6);
		uilaysec = (RelativeLayout) this.findViewById(R.id.uilaysec);
		uiimgzn = (RoundImageView) this.findViewById(R.id.uiimgzn);
		uiimgzn.setImageResource(R.drawable.lvbao);
		
		
		uiimgzn1 = (XCRoundRectImageView) this.findViewById(R.id.uiimgzn1);
		uiimgzn2 = (XCRoundRectImageView) this.findViewById(R.id.uiimgzn2);
		uiimgzn3 = (XCRoundRectImageView) this.findViewById(R.id.uiimgzn3);
		uiimgzn4 = (XCRoundRectImageView) this.findViewById(R.id.uiimgzn4);
		// The text fields and remote images are filled only when the id is above 0. Otherwise the
		// layout text and the lvbao image set above stay in place.
		if (null != mlawuser && mlawuser.getId() > 0) {
			uitxt1.setText(mlawuser.getPname());
			uitxt2.setText("执政编号：" + mlawuser.getPlawerno());
			uitxt3.setText("手机号：" + mlawuser.getPtel());
			uitxt5.setText("身份证：" + mlawuser.getPsfz());
			uitxt6.setText("性别：" + mlawuser.getPsex());
			uijj2.setText(mlawuser.getPaddress()+","+mlawuser.getPdesc());
			// Joins three type names with commas. For ids 2, 5 and 9 where only 5 is known, the
			// result is ",name," because unknown ids give "".
			String strv=getlawname(mlawuser.getIdlawt1())+","+getlawname(mlawuser.getIdlawt2())+","+getlawname(mlawuser.getIdlawt3());
			uijj4.setText(strv);
			
			// Each image URL is the fixed base path followed by the file name stored in pimg1 to
			// pimg5, in that order. The first goes to the round image and the other four go to
			// uiimgzn1 to uiimgzn4.
			String strurlimg = "http://images.example/gltb/lawer/" + mlawuser.getPimg1();
			String strurlimg1 = "http://images.example/gltb/lawer/" + mlawuser.getPimg2();
			String strurlimg2 = "http://images.example/gltb/lawer/" + mlawuser.getPimg3();
			String strurlimg3 = "http://images.example/gltb/lawer/" + mlawuser.getPimg4();
			String strurlimg4 = "http://images.example/gltb/lawer/" + mlawuser.getPimg5();
			// If a load fails, Picasso shows img1 in that view instead.
			Picasso.with(this).load(strurlimg).error(R.drawable.img1).into(uiimgzn);
			Picasso.with(this).load(strurlimg1).error(R.drawable.img1).into(uiimgzn1);
			Picasso.with(this).load(strurlimg2).error(R.drawable.img1).into(uiimgzn2);
			Picasso.with(this).load(strurlimg3).error(R.drawable.img1).into(uiimgzn3);
			Picasso.with(this).load(strurlimg4).error(R.drawable.img1).into(uiimgzn4);
		}
		
	}
	
	/**
	 * A linear scan of mlaytypes that returns the pname of the first entry whose id equals idtype.
	 * It returns "" when none matches or the list is empty.
	 */
	String getlawname(long idtype)
	{
		int ilen=mlaytypes.size();
		for(int i=0;i<ilen;i++)
		{
			if(mlaytypes.get(i).id==idtype)
			{
				return mlaytypes.get(i).pname;
			}
			
		}
		return "";
		
	}

	/**
	 * Puts resource Rec above the text of tv at 3*mar square, with half a mar between icon and
	 * text. As above, the bounds are set before the drawable is attached.
	 */
	void Drawtop(TextView tv, int Rec) {
		Drawable drawable7 = getResources().getDrawable(Rec);
		drawable7.setBounds(0, 0, 3 * mar, 3 * mar);
		tv.setCompoundDrawablePadding(mar / 2);
		tv.setCompoundDrawables(null, drawable7, null, null);
	}

	@Override
	public void changeUsize() {
		mCsizeChange.ChangeTextsize(uitxt1, CDefine.F3);
		mCsizeChange.ChangeTextsize(uitxt2, CDefine.F2);
		mCsizeChange.ChangeTextsize(uitxt4, CDefine.F2);
		mCsizeChange.ChangeTextsize(uitxt3, CDefine.F2);
		mCsizeChange.ChangeTextsize(uitxt5, CDefine.F2);
		mCsizeChange.ChangeTextsize(uitxt6, CDefine.F2);
		mCsizeChange.ChangeH(uilaysec, 12);
		mCsizeChange.ChangeWH(uiimgzn, 6, 6);
		mCsizeChange.ChangeMargin(uijj1, 2,0, 0, 0);
		mCsizeChange.ChangeMargin(uijj3, 2,0, 0, 0);
		mCsizeChange.ChangeMargin(uijj4, 2,2, 0, 2);
		mCsizeChange.ChangeMargin(uijj2, 2,2, 0, 2);
		
		
		mCsizeChange.ChangeW(uijj1,30);
		mCsizeChange.ChangeW(uijj3, 30);
		mCsizeChange.ChangeH(uigbutton1, 10);
		mCsizeChange.ChangeH(uigbutton2, 10);
		mCsizeChange.ChangeH(uigbutton3, 10);
		

		
		mCsizeChange.ChangeH(uibtok, 4);
		mCsizeChange.ChangeTextsize(uibtok, CDefine.F3);
		mCsizeChange.ChangeH(uiedit1, 10);
		mCsizeChange.ChangeTextsize(uitxt111, CDefine.F3);
	}

	@Override
	public void bindEvent() {
		// The tag numbers set here are the keys mclick switches on. Changing a tag without
		// changing the matching branch in mclick unlinks that control.
		uijj2.setTag(5);
		uijj2.setTextColor(Color.parseColor("#aaaaaa"));
		uijj4.setTextColor(Color.parseColor("#aaaaaa"));
		uijj1.setTag(5);
		uijj2.setOnClickListener(mclick);
		uijj1.setOnClickListener(mclick);
		rabt1.setTag(1);
		rabt2.setTag(2);
		rabt1.setOnClickListener(mclick);
		rabt2.setOnClickListener(mclick);
		
		// rabt11 and rabt22 send flag2 values 0 and 1. The other three flag2 buttons, tagged 9 to
		// 11 below, send 2 to 4.
		rabt11.setTag(3);
		rabt22.setTag(4);
		rabt11.setOnClickListener(mclick);
		rabt22.setOnClickListener(mclick);
		
		rabt111.setTag(6);
		rabt222.setTag(7);
		rabt111.setOnClickListener(mclick);
		rabt222.setOnClickListener(mclick);
		
		uibtok.setTag(8);
		uibtok.setOnClickListener(mclick);
		
		rabt112.setTag(9);
		rabt112.setOnClickListener(mclick);
		
		rabt113.setTag(10);
		rabt113.setOnClickListener(mclick);
		
		rabt114.setTag(11);
		rabt114.setOnClickListener(mclick);
		
	}

	IuiChange mchange = new IuiChange() {

		@Override
		public void preUiChange() {

		}

		@Override
		public void lateUiChange(Object result, int icmd) {
			Log.w("outtt", icmd + result.toString());
			if (icmd < 1)
				return;
			String strRet = result.toString();
			// Replies shorter than 3 characters are reported as a network failure. Only the reason
			// (413) reports its outcome.
			if (null == strRet || strRet.length() < 3) {
				UitlUI.showShortMessage(Frmverifer.this, "网络失败");
				return;
			}
			if (413 == icmd) {
				// str2count is given -1 as its fallback. Any result of 0 or less, including that
				// fallback, shows the failure text, and a result above 0 shows the success text.
				UitlUI.showShortMessage(mc, UitlTran.str2count(strRet, -1) > 0 ? "提交成功！" : "提交失败");
			}

		}

	};
	
	/**
	 * Sends command 409 with the chosen flag and the user's id. The three names line up by
	 * position with the three values, so flag 2 for id 15 gives cmd=409, flag=2 and idlawer=15.
	 */
	void getdatas1(int flag){//审核
		
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");//执业律师 审核
		strparms.add("flag");
		strparms.add("idlawer");
		String sflag=String.valueOf(flag);
		String id=String.valueOf(mlawuser.getId());
		Webapi.getInstance(strparms).doLinkWeb(mchange, "409", sflag,id);
		
	}
	
	/**
	 * Sends command 410 with a flag2 value from 0 to 4, taken from mclick's tag mapping, plus the
	 * user's id. The reply is checked only for length.
	 */
	void getdata2(int flag2){//冻结
		
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("flag2");
		strparms.add("idlawer");
		String sflag=String.valueOf(flag2);
		String id=String.valueOf(mlawuser.getId());
		Webapi.getInstance(strparms).doLinkWeb(mchange, "410", sflag,id);
		
	}
	
	/**
	 * Sends command 411 with flag3 0 or 1 plus the user's id. As with 409 and 410, a reply that
	 * passes the length check gives no message.
	 */
	void getdata3(int flag3){//提款
		
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("flag3");
		strparms.add("idlawer");
		String sflag=String.valueOf(flag3);
		String id=String.valueOf(mlawuser.getId());
		Webapi.getInstance(strparms).doLinkWeb(mchange, "411", sflag,id);
		
	}
	
	/**
	 * Sends command 413 with the edit box text as "reason", followed by the id. An empty string is
	 * sent as it is.
	 */
	void getdata4(String pcontent){//原因
		
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("reason");
		strparms.add("idlawer");
		String id=String.valueOf(mlawuser.getId());
		Webapi.getInstance(strparms).doLinkWeb(mchange, "413", pcontent,id);
		
	}

}
