/*
 * Lets a user edit and resubmit a profile for review. onCreate finds the views with iniUI, sizes
 * them and fills them from mentu in changeUsize (which ends in obj2ui), then wires the handlers in
 * bindEvent, and finally attaches one adlaytype adapter to each of the three grids. Five image
 * slots are filled by picking a picture, uploading it under a generated name, and keeping that
 * name in imgname only when the upload reports success. The submit button copies the form back
 * into mentu through objfromui and, if every check passes and mentu's flag is not "1", sends
 * request 409 and then request 401 with mentu as JSON. Only the 401 reply is acted on: do401
 * replaces mentu, stores it through Sharexml and moves to Frmlogin after one second.
 */
package com.dc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.adapter.adlaytype;
import com.dc.dlg.dlglaytype;
import com.dc.ent.entlaytype;
import com.dc.ent.lawuser;
import com.dc.globle.IDCardValidate;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlUI;
import com.dc.globle.Uitlcheck;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.youpaiyun.upfiles_ypy;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Form state lives in fields that are shared between the click handlers, the upload callback and
 * objfromui. The most important is imgname, whose indices 0 to 4 belong to image slots 1 to 5.
 */
public class Frmrereg  extends Acitivitybase {
	ImageView uiimg1,uiimgback;
	ImageView uiimg2,uiimg3,uiimg4,uiimg5;
	EditText uiedit1,uiedit2,uiedit3,uiedit3c,uiedit4,uiedit5,uiedit6, uiedit7, uiedit8;
	EditText uiedit9,uiedita,uieditx,uieditxx;
	TextView uiimgtok2, uiimgtok3, uiimgtok4, uiimgtok5,uiimgtoksend;
	TextView uititle,uitxb,uitxxb,uifirst1,uifirst2,uifirst3,uitkb,uitbb;
	/**
	 * A slot stays null until obj2ui finds a saved name longer than five characters or an upload
	 * succeeds. objfromui blocks submission while any slot is empty.
	 */
	String[] imgname=new String[5];
	LinearLayout uimlay0,uimlay1,uimlay2,uimlay3,uimlay3c,uimlay4,uimlay5,
	uimlay6,uimlay7,uimlay8,uimlay9,uimlaya,uimlayb,uimlayc,uimlayd,uimlaye,uimlayf,
	uimlayg,uimlayh,uimlayk,uimlayj;
	RelativeLayout uirlaytop;
	GridView uigv1, uigv2, uigv3;
	 RelativeLayout uipicup2,uipicup3,uipicup4,uipicup5;
	 List<entlaytype> mentlaytype1;  
	adlaytype madlaytype1,madlaytype2,madlaytype3;
	private static final int TAKE_PICTURE = 1;
	private static final int CHOOSE_PICTURE =2;
	/**
	 * Each code starts the image selector for one slot, and onActivityResult turns it back into
	 * the slot number. For example, 103 minus 101 plus 1 gives slot 3, which writes imgname[2].
	 */
	private static final int REQUEST_CODE1 = 101;
	private static final int REQUEST_CODE2 = 102;
	private static final int REQUEST_CODE3 = 103;
	private static final int REQUEST_CODE4 = 104;
	private static final int REQUEST_CODE5= 105;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rereg);
		// The order matters here. changeUsize reads mentlaytype1, which iniUI loads, and it ends
		// in obj2ui, which needs every view found. The adapters are built only after the list is
		// loaded.
		iniUI();
		changeUsize();
		bindEvent();
        // Each grid gets its own adapter over the same list. objfromui reads getindex from each
        // adapter separately for the first, second and third choice.
        madlaytype1=new adlaytype( mentlaytype1,   this, mCsizeChange);
		madlaytype2=new adlaytype( mentlaytype1,   this, mCsizeChange);
		madlaytype3=new adlaytype( mentlaytype1,   this, mCsizeChange);
		 uigv1.setAdapter(madlaytype1);
		 uigv2.setAdapter(madlaytype2);
		 uigv3.setAdapter(madlaytype3);
	}
	/**
	 * Puts the fanye drawable at the right of the text, sized from mar. For example, mar 20 gives
	 * a 20 by 30 icon with 40 pixels of padding.
	 */
	void Drawright(TextView bt) {
		   int isize = mar;  
		   
		   Drawable drawable = getResources().getDrawable(R.drawable.fanye);  
		   drawable.setBounds(0, 0, isize, mar / 2 + isize);  
		    
		   bt.setCompoundDrawables(null, null, drawable, null); 
		   bt.setCompoundDrawablePadding(mar*2);
		} 
	//布局实例
		@Override
		public void iniUI(){
			 uiedit1=(EditText) findViewById(R.id.uiedit1); 
			 uiedit2=(EditText) findViewById(R.id.uiedit2);
			 uiedit3=(EditText) findViewById(R.id.uiedit3);
			 uiedit3c=(EditText) findViewById(R.id.uiedit3c);
			 uiedit4=(EditText) findViewById(R.id.uiedit4);
			 uiedit5=(EditText) findViewById(R.id.uiedit5);
			 uiedit6=(EditText) findViewById(R.id.uiedit6);
			 uiedit7=(EditText) findViewById(R.id.uiedit7);
			 uiedit8=(EditText) findViewById(R.id.uiedit8);
			 uiedit9=(EditText) findViewById(R.id.uiedit9);
			 uieditx=(EditText) findViewById(R.id.uieditx);
			 uieditxx=(EditText) findViewById(R.id.uieditxx); 
			 uiedita=(EditText) findViewById(R.id.uiedita);
			 uipicup2=(RelativeLayout) findViewById(R.id.uipicup2);
			 uiimgtok2=(TextView) findViewById(R.id.uiimgtok2);
			 uiimgtoksend=(TextView) findViewById(R.id.uiimgtoksend);
			 uipicup3=(RelativeLayout) findViewById(R.id.uipicup3);
			 uiimgtok3=(TextView) findViewById(R.id.uiimgtok3);
			 uipicup4=(RelativeLayout) findViewById(R.id.uipicup4);
			 uiimgtok4=(TextView) findViewById(R.id.uiimgtok4);
			 uipicup5=(RelativeLayout) findViewById(R.id.uipicup5);
			 uiimgtok5=(TextView) findViewById(R.id.uiimgtok5);	 
			 uifirst1=(TextView) findViewById(R.id.uifirst1);
			 uifirst2=(TextView) findViewById(R.id.uifirst2);
			 uifirst3=(TextView) findViewById(R.id.uifirst3);
			 uitbb=(TextView) findViewById(R.id.uitbb); 
			 uitkb=(TextView) findViewById(R.id.uitkb); 
			 Drawright(uitbb); 
			 Drawright(uitkb); 
			 
			 uimlay0=(LinearLayout) findViewById(R.id.uimlay0); 
			 uimlay1=(LinearLayout) findViewById(R.id.uimlay1); 
			 uimlay2=(LinearLayout) findViewById(R.id.uimlay2); 
			 uimlay3=(LinearLayout) findViewById(R.id.uimlay3); 
			 uimlay3c=(LinearLayout) findViewById(R.id.uimlay3c); 
			 uimlay4=(LinearLayout) findViewById(R.id.uimlay4); 
			 uimlay5=(LinearLayout) findViewById(R.id.uimlay5); 
			 uimlay6=(LinearLayout) findViewById(R.id.uimlay6); 
			 uimlay7=(LinearLayout) findViewById(R.id.uimlay7); 
			 uimlay8=(LinearLayout) findViewById(R.id.uimlay8); 
			 uimlay9=(LinearLayout) findViewById(R.id.uimlay9); 
			 uimlaya=(LinearLayout) findViewById(R.id.uimlaya); 
			 uimlayb=(LinearLayout) findViewById(R.id.uimlayb); 
			 uimlayc=(LinearLayout) findViewById(R.id.uimlayc); 
			 uimlayd=(LinearLayout) findViewById(R.id.uimlayd); 
			 uimlaye=(LinearLayout) findViewById(R.id.uimlaye);
			 uimlayf=(LinearLayout) findViewById(R.id.uimlayf); 
			 uimlayg=(LinearLayout) findViewById(R.id.uimlayg); 
			 uimlayh=(LinearLayout) findViewById(R.id.uimlayh); 
			 uimlayj=(LinearLayout) findViewById(R.id.uimlayj);
			 uimlayk=(LinearLayout) findViewById(R.id.uimlayk);
			 // The list loaded here sets the grid heights in changeUsize and feeds all three
			 // adapters.
			 mentlaytype1=Sharexml.getInstance(this).Getlaytype();
			 uititle=(TextView) findViewById(R.id.uititle);
			 uitxb=(TextView) findViewById(R.id.uitxb);
			 uitxxb=(TextView) findViewById(R.id.uitxxb);  
			 uiimgback=(ImageView) findViewById(R.id.uiimgback); 
			 uirlaytop=(RelativeLayout) findViewById(R.id.uirlaytop); 
			   uiimg1=(ImageView) findViewById(R.id.uiimg1); 
			   uiimg2=(ImageView) findViewById(R.id.uiimg2); 
			   uiimg3=(ImageView) findViewById(R.id.uiimg3); 
			   uiimg4=(ImageView) findViewById(R.id.uiimg4); 
			   uiimg5=(ImageView) findViewById(R.id.uiimg5); 
			   
		      uigv1=(GridView) findViewById(R.id.uigv1); 
		      uigv2=(GridView) findViewById(R.id.uigv2); 
		      uigv3=(GridView) findViewById(R.id.uigv3);  
		}
	//宽高与字体屏幕尺寸适配实例 
		@Override
		public void changeUsize(){
			mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
			mCsizeChange.ChangeTextsize(uitxb, CDefine.F4);
			mCsizeChange.ChangeTextsize(uitxxb, CDefine.F4);		
			mCsizeChange.ChangeTextsize(uititle, CDefine.F4);		
			 mCsizeChange.ChangeH(uirlaytop, 4); 
			 mCsizeChange.ChangeWH(uiimgback, 4, 4);
			 uiimgback.setPadding(mar, mar, mar, mar);
			  // The row count rounds up at four items per row. For example, 9 types give 2 full
			  // rows plus 1, so 3 rows and a height of 10.5 units for each grid.
			  int irow=mentlaytype1.size()/4;
			  if(mentlaytype1.size()%4>0){
				  irow+=1;
			  }
			   
			  mCsizeChange.ChangeH(uigv1, irow*3.5f); 
			  mCsizeChange.ChangeH(uigv2, irow*3.5f);
			  mCsizeChange.ChangeH(uigv3, irow*3.5f);
			  uigv1.setVerticalSpacing(mar/2); 
			  uigv2.setVerticalSpacing(mar/2);
			  uigv3.setVerticalSpacing(mar/2);
			  mCsizeChange.ChangeMargin(uigv1, 1, 0, 0, 0);
			  mCsizeChange.ChangeMargin(uigv2, 1, 0, 0, 0);
			  mCsizeChange.ChangeMargin(uigv3, 1, 0, 0, 0);
			  
			  mCsizeChange.ChangeTextsize(uimlay0, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay1, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay2, CDefine.F3); 
			  mCsizeChange.ChangeTextsize(uimlay3, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay3c, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay4, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay5, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay6, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay7, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay8, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlay9, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlaya, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlayb, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlayc, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlayd, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlaye, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlayf, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlayg, CDefine.F3); 
			  mCsizeChange.ChangeTextsize(uimlayh, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uimlayk, CDefine.F3);
		 
			  mCsizeChange.ChangeTextsize(uifirst1, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uifirst2, CDefine.F3);
			  mCsizeChange.ChangeTextsize(uifirst3, CDefine.F3);
			 
				mCsizeChange.ChangeH(uimlay0, 4);
				mCsizeChange.ChangeH(uimlay1, 4);
				mCsizeChange.ChangeH(uimlay2, 4);
				mCsizeChange.ChangeH(uimlay3, 4);
				mCsizeChange.ChangeH(uimlay3c, 4);
				mCsizeChange.ChangeH(uimlay4, 4);
				mCsizeChange.ChangeH(uimlay5, 4);
				mCsizeChange.ChangeH(uimlay6, 4);
				mCsizeChange.ChangeH(uimlay7, 4);
				mCsizeChange.ChangeH(uimlay8, 4);
				mCsizeChange.ChangeH(uimlay9, 4);
				mCsizeChange.ChangeH(uimlaya, 4);
				mCsizeChange.ChangeH(uimlayb, 4);
				mCsizeChange.ChangeH(uimlayc, 4);
				mCsizeChange.ChangeH(uimlayd, 5);
				mCsizeChange.ChangeH(uimlayd, 5);
				mCsizeChange.ChangeH(uimlaye, 8);
				mCsizeChange.ChangeH(uimlayf, 4); 
				mCsizeChange.ChangeH(uimlayg, 4);
				mCsizeChange.ChangeH(uimlayh, 4);
				mCsizeChange.ChangeH(uimlayk, 4);
				
			  mCsizeChange.ChangeH(uifirst1, 4);
			  mCsizeChange.ChangeH(uifirst2, 4);
			  mCsizeChange.ChangeH(uifirst3, 4);
			  
			  uifirst1.setPadding(mar/2, 0, 0, 0);
				uifirst2.setPadding(mar/2, 0, 0, 0);
				uifirst3.setPadding(mar/2, 0, 0, 0);
			  
			  mCsizeChange.ChangeWH(uiimg1, 8, 8);
			  mCsizeChange.ChangeWH(uiimg2, 6, 6);
			  mCsizeChange.ChangeH(uipicup2, 18);
			  mCsizeChange.ChangeMargin(uiimg2, 0, 6, 0, 0); 
			  mCsizeChange.ChangeH(uiimgtok2, 4); 
			  mCsizeChange.ChangeTextsize(uiimgtok2, CDefine.F3); 

			  mCsizeChange.ChangeWH(uiimg3, 6, 6);
			   mCsizeChange.ChangeH(uipicup3, 18);
			   mCsizeChange.ChangeMargin(uiimg3, 0, 6, 0, 0); 
			   mCsizeChange.ChangeH(uiimgtok3, 4); 
			   mCsizeChange.ChangeTextsize(uiimgtok3, CDefine.F3); 

			  mCsizeChange.ChangeWH(uiimg4, 6, 6);
			   mCsizeChange.ChangeH(uipicup4, 18);
			   mCsizeChange.ChangeMargin(uiimg4, 0, 6, 0, 0); 
			   mCsizeChange.ChangeH(uiimgtok4, 4); 
			   mCsizeChange.ChangeTextsize(uiimgtok4, CDefine.F3); 
			   
			   mCsizeChange.ChangeWH(uiimg5, 6, 6);
			    mCsizeChange.ChangeH(uipicup5, 18);
			    mCsizeChange.ChangeMargin(uiimg5, 0, 6, 0, 0); 
			    mCsizeChange.ChangeH(uiimgtok5, 4); 
			    mCsizeChange.ChangeTextsize(uiimgtok5, CDefine.F3); 
			    
			   mCsizeChange.ChangeH(uiimgtoksend, 4); 
			   mCsizeChange.ChangeTextsize(uiimgtoksend, CDefine.F3); 
			
              // This has to run after the sizing above. For images already saved, obj2ui calls
              // ChangeWHreal and clears the margins, which replaces the 6 by 6 placeholder size
              // and top margin set here. Doing it the other way round would shrink loaded pictures
              // back to placeholder size.
              obj2ui(); //对象显示到用户界面   obj2ui
		}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the five slot request codes 101 to 105 are handled. Request code 100+n is slot n,
		// which writes imgname[n-1].
		if (requestCode >= REQUEST_CODE1 && requestCode <= REQUEST_CODE5 && data != null) {
			// The slot comes from the request code: the field may have been reset (screen
			// recreated) or changed (another slot tapped) before the result or the upload's reply.
			final int mitypesel = requestCode - REQUEST_CODE1 + 1;
			// The selector was started in single mode, so only the first path is used.
			ArrayList<String> images = data.getStringArrayListExtra("select_result");
			File fl=new File(images.get(0));
			Log.w("ddzza",fl.length()+"M");
			// The suffix keeps the dot. For example, "/sd/a.jpg" gives ".jpg".
			String suffix=images.get(0).substring(images.get(0).lastIndexOf("."));
			// The stored name is the user id, the upload time in milliseconds and the extension
			// from the last dot, e.g. id 12 and "/sd/a.jpg" give "12_1700000000000.jpg". The same
			// name is used for the upload and for the later display URL, so both must keep this
			// form. The slot keeps it only once the upload worked.
			final String name=mentu.getId()+"_"+System.currentTimeMillis()+suffix; 
			Log.w("ddzza"+mitypesel,suffix+name);
			// The file goes into the gltb/lawer/ folder under the generated name. The display URLs
			// below append the same name to that folder path.
			upfiles_ypy  upfiles_ypyup=new upfiles_ypy(images.get(0),"gltb/lawer/",name);
			upfiles_ypyup.doupload(new upfiles_ypy.imgresult(){
				@Override
				public void upImgBack(int iback,String url) { 
					// A result of 1 means success. Any other value shows the failure message and
					// leaves the slot's previous name as it was.
					if(iback==1){
						imgname[mitypesel-1]=name;
						if(	mitypesel==1){
							  // Slot 1 is cropped to 50 by 50. Slots 2 to 5 load at their own
							  // size, and their margins are cleared just as obj2ui does for saved
							  // images.
							  Picasso.with(Frmrereg.this).load("http://cdn.example/gltb/lawer/"+ imgname[mitypesel-1]).resize(50, 50).centerCrop().into(uiimg1);
						}else  if(	mitypesel==2){
							  Picasso.with(Frmrereg.this).load("http://cdn.example/gltb/lawer/"+ imgname[mitypesel-1]).into(uiimg2);
							  mCsizeChange.ChangeWHreal(uiimg2,-1,-1);
							  mCsizeChange.ChangeMargin(uiimg2,0,0,0,0); 
						}else  if(	mitypesel==3){
							  Picasso.with(Frmrereg.this).load("http://cdn.example/gltb/lawer/"+ imgname[mitypesel-1]).into(uiimg3);
							  mCsizeChange.ChangeWHreal(uiimg3,-1,-1);
							  mCsizeChange.ChangeMargin(uiimg3,0,0,0,0); 
						}else  if(	mitypesel==4){
							  Picasso.with(Frmrereg.this).load("http://cdn.example/gltb/lawer/"+ imgname[mitypesel-1]).into(uiimg4);
							  mCsizeChange.ChangeWHreal(uiimg4,-1,-1);
							  mCsizeChange.ChangeMargin(uiimg4,0,0,0,0); 
						}else  if(	mitypesel==5){
							  Picasso.with(Frmrereg.this).load("http://cdn.example/gltb/lawer/"+ imgname[mitypesel-1]).into(uiimg5);
							  mCsizeChange.ChangeWHreal(uiimg5,-1,-1);
							  mCsizeChange.ChangeMargin(uiimg5,0,0,0,0); 
						}
			
					}else{
						  UitlUI.showShortMessage(Frmrereg.this, "图片上传失败"); 
					} 
				} 
				  
			   }); 
			
		}
	}
	@Override
	public void bindEvent(){
		uiimg1.setOnClickListener(mclck);
		uiimgback.setOnClickListener(mclck);
		   uigv1.setOnItemClickListener(mdvsel);
		   uigv2.setOnItemClickListener(mdvsel);
		   uigv3.setOnItemClickListener(mdvsel);
		   uitbb.setOnClickListener(mclck);
		   uitkb.setOnClickListener(mclck);
		   uiimgtoksend.setOnClickListener(mclck);
		   uiimgtok2.setOnClickListener(mclck);
		   uiimgtok3.setOnClickListener(mclck);
		   uiimgtok4.setOnClickListener(mclck);
		   uiimgtok5.setOnClickListener(mclck);	
	
	}
	/**
	 * The click handler records the chosen slot here. The result handler works out the slot from
	 * the request code instead.
	 */
	int      mitypesel=-9;
	AdapterView.OnItemClickListener mdvsel=new  AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The position goes to the adapter of the grid that was tapped, so a choice in one
			// grid does not change the other two.
			GridView my = (GridView)parent;  
			adlaytype uiAdapte=(adlaytype) my.getAdapter(); 
			uiAdapte.selindex(position);  
		}
	};
	    /**
	     * Indexed by the integer the dialog returns in Sellaytype. Indices 0 and 1 show the same
	     * label.
	     */
	    String[] mptye={"律师","律师","法律顾问","法律专员"}; 
	View.OnClickListener mclck=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks are told apart by comparing the clicked view with each stored view.
			if(uiimgback.equals(v)){ 
				finish();   
			}  else if(uiimg1.equals(v)){
				mitypesel=1;
				ImageSelector.builder().useCamera(true).setSingle(true).start(Frmrereg.this, REQUEST_CODE1);
			} else if(uitbb.equals(v)){
				Sellaytype(); 
			}else if(uitkb.equals(v)){
				UitlUI.Closejianpan(getWindow(),Frmrereg.this);
				selcity(); 
			}else if(uiimgtoksend.equals(v)){

				// objfromui has already written the form into mentu even when it returns false.
				// Only a true result leads to sending.
				if(  objfromui()){
					Gson gson1 = new GsonBuilder().create(); 
			        String json1 = gson1.toJson(mentu);
			        Log.w("js" ,json1);
			        // A flag of "1" is the state that obj2ui shows as passed. Such a profile is
			        // refused here, and nothing is sent.
			        if(mentu.getFlag().equals("1")){
			        	UitlUI.showShortMessage(Frmrereg.this, "你已通过审核，请勿重复提交！");
			        }else{
			        	 // Request 409 goes first with flag 0 and the user id, then 401 with the
			        	 // JSON. mchange ignores the reply to 409.
			        	 getdatas1(0); 
			        	 uptoweb(json1);
			        }
				 
				}
			} else if(uiimgtok2.equals(v)){
				mitypesel=2;
				ImageSelector.builder().useCamera(true).setSingle(true).start(Frmrereg.this, REQUEST_CODE2);
			} else if(uiimgtok3.equals(v)){
				mitypesel=3;
				ImageSelector.builder().useCamera(true).setSingle(true).start(Frmrereg.this, REQUEST_CODE3);
			} else if(uiimgtok4.equals(v)){
				mitypesel=4;
				ImageSelector.builder().useCamera(true).setSingle(true).start(Frmrereg.this, REQUEST_CODE4);
			} else if(uiimgtok5.equals(v)){
				mitypesel=5;
				ImageSelector.builder().useCamera(true).setSingle(true).start(Frmrereg.this, REQUEST_CODE5);
			} 
			 
		}};
	//网络请求回调，只处理401的结果
	IuiChange mchange=new IuiChange() {
		@Override
		public void preUiChange() {
		}

		@Override
		public void lateUiChange(Object result, int icmd) {
			Log.w("outtt", icmd+result.toString());
			// Commands below 1 are dropped without any message.
			if(icmd<1){
				return;
			}
			String strRet=result.toString();
			// A result of at least three characters counts as a reply. Only 401 is then parsed,
			// and a reply to any other command is ignored.
			if(strRet!=null && strRet.length()>=3){
				if(401==icmd){
					do401(strRet);
				}
				return;
			}
			// A result shorter than three characters ends here and is reported as a network
			// failure.
			UitlUI.showShortMessage(Frmrereg.this, "网络失败");
		}
	};
		/**
		 * The names in strparms line up, in order, with the values passed to doLinkWeb: cmd with
		 * 409, flag with flag0 and idlawer with the user id.
		 */
		void getdatas1(int flag){
			List<String> strparms = new ArrayList<String>();
			strparms.add("cmd");
			strparms.add("flag");
			strparms.add("idlawer");
			String  flag0=String.valueOf(flag);
			String  id=String.valueOf(mentu.getId());
			Webapi.getInstance(strparms).doLinkWeb(mchange, "409", flag0,id);
		}
	void Sellaytype(){
		// The integer from the dialog is stored as Pstate and also used as an index into mptye.
		// For example, 2 shows the third label and stores 2, so the value must be between 0 and 3.
		dlglaytype dlg=new dlglaytype(this,mCsizeChange,new Ibackint(){
			@Override
			public void getint(int iback) {
				Log.w("fafaa", iback+"zz");
				mentu.setPstate(iback);
				  uitbb.setText(mptye[iback]);
			}});
		// The dialog is shown before its window attributes are changed. It is then sized in mar
		// units, for example 520 by 340 pixels when mar is 20.
		dlg.show();
		Window dialogWindow = dlg.getWindow();  
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();  
		lp.width =mar*26;  
		 lp.height =mar*17;  
		dialogWindow.setAttributes(lp);  
	
	}
	//对象在用户界面显示
	void obj2ui(){
		// Any flag other than "1" is shown as not passed.
		if (mentu.getFlag().equals("1")) {
			uieditx.setText("通过");
		} else {
			uieditx.setText("不通过");
		}
		uieditxx.setText(mentu.getReason());

		uiedit1.setText(mentu.getPname());
		// The phone number is shown read-only: the cursor is hidden and focus is disabled.
		// objfromui never reads this field back.
		uiedit6.setText(""+mentu.getPtel());
		uiedit6.setCursorVisible(false);
		uiedit6.setFocusable(false);
		uiedit6.setFocusableInTouchMode(false);
		uiedit1.setText(mentu.getPname());
		uiedit2.setText(mentu.getPsex());
		uiedit3.setText(mentu.getPsfz());
		uiedit3c.setText(mentu.getPlawerno());
		uiedit4.setText(mentu.getPcmpname());
		uiedit5.setText(mentu.getPaddress());
		uiedit7.setText(mentu.getPlink());
		uiedit8.setText(mentu.getPlinktel());
		uiedita.setText(mentu.getPcmpbank()); 
		uiedit9.setText(mentu.getPcmpbankcode());
		// Only city and town are stored in mentu, so this label drops the province that selcity
		// displays.
		uitkb.setText(mentu.getPcity() + "-" + mentu.getPtown());
		// Saved names of five characters or fewer count as missing. The slot then stays null and
		// needs a new upload before submitting.
		if (mentu.getPimg1().length() > 5) {
			imgname[0] =  mentu.getPimg1();
			Picasso.with(this)
					.load("http://cdn.example/gltb/lawer/" + imgname[0])
					.into(uiimg1);
		}
		if (mentu.getPimg2().length() > 5) {
			imgname[1] =  mentu.getPimg2();
			Picasso.with(this)
					.load("http://cdn.example/gltb/lawer/" + imgname[1])
					.into(uiimg2);
			mCsizeChange.ChangeWHreal(uiimg2,-1,-1);
			mCsizeChange.ChangeMargin(uiimg2,0,0,0,0); 
		}

		if (mentu.getPimg3().length() > 5) {
			imgname[2] =  mentu.getPimg3();
			Picasso.with(this)
					.load("http://cdn.example/gltb/lawer/" + imgname[2])
					.into(uiimg3);
			mCsizeChange.ChangeWHreal(uiimg3,-1,-1);
			  mCsizeChange.ChangeMargin(uiimg3,0,0,0,0); 
		}

		if (mentu.getPimg4().length() > 5) {
			imgname[3] =  mentu.getPimg4();
			Picasso.with(this)
					.load("http://cdn.example/gltb/lawer/" + imgname[3])
					.into(uiimg4);
			mCsizeChange.ChangeWHreal(uiimg4,-1,-1);
			mCsizeChange.ChangeMargin(uiimg4,0,0,0,0); 
		}

		if (mentu.getPimg5().length() > 5) {
			imgname[4] =  mentu.getPimg5();
			Picasso.with(this)
					.load("http://cdn.example/gltb/lawer/" + imgname[4])
					.into(uiimg5);
			mCsizeChange.ChangeWHreal(uiimg5,-1,-1);
			  mCsizeChange.ChangeMargin(uiimg5,0,0,0,0);   
		}

	}
	//获取当前用户信息
	boolean objfromui(){
		// Every editable field is copied into mentu before any check runs.
		mentu.setPname(uiedit1.getText().toString());
		mentu.setPsex(uiedit2.getText().toString());
		mentu.setPsfz(uiedit3.getText().toString().trim());
		mentu.setPlawerno(uiedit3c.getText().toString().trim());
		mentu.setPcmpname(uiedit4.getText().toString());
		mentu.setPaddress(uiedit5.getText().toString());
		mentu.setPlink(uiedit7.getText().toString());
		mentu.setPlinktel(uiedit8.getText().toString());
		mentu.setPcmpbank(uiedita.getText().toString());
		mentu.setPcmpbankcode(uiedit9.getText().toString());

		// A grid with nothing chosen gives an index below 1, which the checks below reject.
		mentu.setIdlawt1(madlaytype1.getindex());
		mentu.setIdlawt2(madlaytype2.getindex());
		mentu.setIdlawt3(madlaytype3.getindex());

		if (Uitlcheck.isEmpty(mentu.getPname())) {
			UitlUI.showShortMessage(this, "姓名没有填写");
			return false;
		}
		if (Uitlcheck.isEmpty(mentu.getPsex())) {
			UitlUI.showShortMessage(this, "性别没有填写");
			return false;
		}
		if (Uitlcheck.isEmpty(mentu.getPsfz())) {
			UitlUI.showShortMessage(this, "身份证没有填写");
			return false;
		}
		if (mentu.getIdlawt1()<1) {
			UitlUI.showShortMessage(this, "第一专长领域没有选择");
			return false;
		}
		if (mentu.getIdlawt2()<1) {
			UitlUI.showShortMessage(this, "第二专长领域没有选择");
			return false;
		}
		if (mentu.getIdlawt3()<1) {
			UitlUI.showShortMessage(this, "第三专长领域没有选择");
			return false;
		}
		 
		// IDCardValidate returns a message. Any result longer than one character, or a
		// ParseException, counts as an invalid ID number.
		String strsfz="";
		try {
			strsfz = IDCardValidate.IDCardValidate(mentu.getPsfz());
		} catch (ParseException e) {
			e.printStackTrace();
			 UitlUI.showShortMessage(this, "身份证有错误");
			return false;
		}
		if (strsfz.length() >1) {
			 UitlUI.showShortMessage(this,   "身份证有错误");
			return false;
		}
		// The company name and the address each need at least three characters.
		if (mentu.getPcmpname().length() < 3) {
			UitlUI.showShortMessage(this, "律师事务所名字没有填写");
			return false;
		}

		if (mentu.getPaddress().length() < 3) {
			UitlUI.showShortMessage(this, "你的地址没有填写");
			return false;
		}
		// Only the first empty slot is reported. For example, if slots 1 and 2 are set but slot 3
		// is empty, ibreak becomes 2 and the message asks for the front of the ID card.
		int ilen= imgname.length;
		int ibreak=-1;
		for(int i=0;i < ilen;i++){
			if( Uitlcheck.isEmpty(imgname[i])){
				ibreak=i;
				break;  
			}
		}
		if(ibreak>=0){
			if(ibreak==0){
				UitlUI.showShortMessage(this, "没有上传头像"); 
			}else if(ibreak==1){
				UitlUI.showShortMessage(this, "没有上传手持头像");
			}else if(ibreak==2){
				UitlUI.showShortMessage(this, "没有上传身份证正面");
			}else if(ibreak==3){
				UitlUI.showShortMessage(this, "没有上传身份证反面");
			}else if(ibreak==4){
				UitlUI.showShortMessage(this, "没有上传律师资格");
			}
			return false; 
		}
		 
		// The image names are written into mentu only after all five slots have passed the check.
		mentu.setPimg1(imgname[0]); 

		mentu.setPimg2(imgname[1]);

		mentu.setPimg3(imgname[2]);

		mentu.setPimg4(imgname[3]);

		mentu.setPimg5(imgname[4]);

		return true;
	}
	void selcity(){
		// The picker opens on fixed default province, city and district values, with seven rows
		// visible.
		CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")//标题栏背景色
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("浙江省")
                .city("杭州市")
                .district("西湖区")
                .textColor(Color.parseColor("#000000"))//选项内文字颜色
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false) 
                .build();
		cityPicker.show();

		// The listener is attached after show. The choice arrives later through this callback.
		cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
			@Override
			public void onSelected(String... citySelected) {

				String province = citySelected[0];
				String city = citySelected[1];
				String district = citySelected[2];
				// The label shows province, city and district, but mentu keeps only the trimmed
				// city and district.
				uitkb.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
				mentu.setPcity(city.trim());
				mentu.setPtown(district.trim());
			}});
	}
	/**
	 * As in getdatas1, the names line up in order with the values: cmd with 401 and jdata with the
	 * JSON.
	 */
	void uptoweb(String json1){
		List<String> strparms = new ArrayList<String>();
		strparms.add("cmd");
		strparms.add("jdata");
		Log.w("outtt", json1);
		Webapi.getInstance(strparms).doLinkWeb(mchange, "401", json1);
	}
	void do401(String result){
		 // The reply must be a JSON object with an integer count. When count is 0 or less, nothing
		 // happens and no message is shown.
		 JsonObject js = new JsonParser().parse(result).getAsJsonObject();
			   int ilen=js.get("count").getAsInt(); 
			   if(ilen>0){
				    JsonObject jsdata= js.get("data").getAsJsonObject();
					     Gson gson = new Gson(); 
					     // The reply's data object replaces mentu completely. It is stored through
					     // Sharexml only when it has an id above 0.
					     mentu = gson.fromJson(jsdata, lawuser.class); 
					     if (mentu != null && mentu.getId() > 0) {
								Sharexml.getInstance(mc).Setuser(jsdata.toString());
								 
							}  
					         UitlUI.showShortMessage(Frmrereg.this, "修改审核资料成功！等待审核"); 
					      
					         // The one-second delay keeps the success message visible before the
					         // screen opens Frmlogin and closes itself.
					         Handler handler = new Handler();
					         handler.postDelayed(new Runnable() {

					             @Override
					             public void run() {
					            	 
					        			Intent ivt = new Intent(Frmrereg.this,Frmlogin.class); 
					        				UitlUI.showShortMessage(Frmrereg.this, "请耐心等待审核完成！");
					        				Frmrereg.this.startActivity(ivt);
					        				Frmrereg.this.finish();
					                }             }, 1000);
					}
		 
	}
}
