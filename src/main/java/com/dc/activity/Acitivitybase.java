/*
 * Sets up what every screen here shares before it builds its own views: a title-less window, a
 * CsizeChange built from the screen's pixel size, the spacing value mar taken from it, the
 * context, a tag and the user read from Sharexml. Subclasses implement iniUI, changeUsize and
 * bindEvent, and the shown ones call them in that order after setContentView. domsg routes
 * incoming messages: the first with getIdlawuser() of 0 is shown in a dlgcontentlaw dialog;
 * otherwise the list goes to an existing Frmaskeach.sFrmaskeach or starts Frmaskeach.
 */
package com.dc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;

import com.dc.dlg.dlgcontentlaw;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlUI;
import com.dc.size.CsizeChange;

import java.util.List;

public abstract class Acitivitybase extends AppCompatActivity {
	
	protected Context mc;//上下文
	protected CsizeChange mCsizeChange;//大小改变
	protected String mytag;
	public int mar;//间距
	public lawuser mentu=null;
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Window features must be requested before content is set, which holds because
	        // subclasses call setContentView only after super.onCreate.
	        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
	        DisplayMetrics metric = new DisplayMetrics();
    		this.getWindowManager().getDefaultDisplay().getMetrics(metric);  
    		mCsizeChange=CsizeChange.getinstance(metric.widthPixels, metric.heightPixels);
    		mar=mCsizeChange.m_mar;
	        mc=this;
	        mytag=this.toString();
	    	mentu=Sharexml.getInstance(this).Getuser();
	    	
	 }

	    //初始化控件UI
	    public abstract void iniUI();

	    //改变控件大小
	    public abstract void changeUsize();

	    //事件绑定
	    public abstract void bindEvent();
	    public void domsg(List<entzixun> msg){
			int ilen=msg.size();
			entzixun ms=null;
			for(int i=0;i<ilen;i++){
				if (msg.get(i).getIdlawuser()==0){
					ms=msg.get(i);
					break;
				}
			}
			if(ms!=null){
				dlgcontentlaw dl=new dlgcontentlaw(this, mCsizeChange, ms);
				dl.show();
			}else {
				Log.w("ttta","haha00");
				if(Frmaskeach.sFrmaskeach!=null){
					Frmaskeach.sFrmaskeach.addmsg(msg);
					Log.w("ttta","haha11");
				}else{
					Log.w("ttta","haha22");
					UitlUI.showShortMessage(this,"有新消息");
					// Reached only when no message has getIdlawuser() of 0, so an empty list
					// throws here; callers must pass at least one message.
					long idfather=msg.get(0).getIdfather();
					Intent iv=new Intent(this,Frmaskeach.class);
					iv.putExtra("idfather",idfather);
					startActivity(iv);
					Log.w("tttafa","22");
				}
			}
		}
}
