/*
 * Hosts the main screen, where four bottom tabs swap fragments into R.id.frame, another icon opens
 * Frmaskeach, and incoming messages from msgService are passed on. onCreate stores a static
 * reference to itself, builds the views with tab one shown, starts msgService after a 2 s delay
 * and registers a local broadcast receiver for the "com.msg" action, which onDestroy unregisters.
 * Tabs one to three are replaced with new fragment instances on every tap, while tab four keeps
 * one instance that set_frame hides or shows, so m_Framecurrent must always name the fragment on
 * screen.
 */
package com.dc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.ent.entzixun;
import com.dc.frame.frame_1;
import com.dc.frame.frame_2;
import com.dc.frame.frame_3;
import com.dc.frame.frame_4;
import com.dc.ltght.R;
import com.dc.myserver.msgService;
import com.dc.size.CDefine;

import java.util.ArrayList;

//首页

public class Frmmaindesk extends Acitivitybase {
    /**
     * Points at the latest created instance so other classes can reach it; onDestroy clears it
     * only if no newer instance has taken it.
     */
    public static Frmmaindesk s_Frmmaindesk;
    msgReceiver mobjmsgReceiver;
    /**
     * set_frame hides this fragment before showing the next, so every tab switch updates it.
     */
    Fragment m_Framecurrent;//当前的

    ImageView uiimgzj;
    RadioGroup uigbutton;
    RelativeLayout uirtop;
    RadioButton rabt1, rabt2, rabt3, rabt4;
    //Frame1
    frame_1 mframe_1;
    frame_2 mframe_2;
    frame_3 mframe_3;
    frame_4 mframe_4;

    TextView uitxttitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frmmaindesk);
        s_Frmmaindesk = this;
        iniUI();
        changeUsize();
        bindEvent();
        // The Handler is created on the main thread in onCreate, so starserver runs on the UI
        // thread 2 seconds later.
        Handler handler = new Handler();
//  设置   2s后执行该线程
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.w("sserver", "stserver");
                starserver();

            }
        }, 2000);
        // Registered once per instance; onDestroy unregisters it and sets it back to null.
        if (mobjmsgReceiver == null) {
            mobjmsgReceiver = new msgReceiver();
            IntentFilter counterActionFilter = new IntentFilter("com.msg");
            //注册广播接收信息 (in-process only: msgService sends it through the same manager)
            LocalBroadcastManager.getInstance(this).registerReceiver(mobjmsgReceiver, counterActionFilter);
        }

    }

    /**
     * The broadcast carries a serializable ArrayList of entzixun under "msgs"; a missing extra
     * yields null and is only logged.
     */
    public class msgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //   返回消息
            ArrayList<entzixun> listObj = (ArrayList<entzixun>) intent.getSerializableExtra("msgs");

            if (listObj != null) {
                domsg(listObj);

                Log.w("Recevier1", "pp" + listObj.size());

            } else {
                Log.w("Recevier1", "nono");
            }
        }
    }

    @Override
    public void bindEvent() {
        rabt1.setOnClickListener(mclick);
        rabt2.setOnClickListener(mclick);
        rabt3.setOnClickListener(mclick);
        rabt4.setOnClickListener(mclick);
        uiimgzj.setOnClickListener(mclick);
    }

    @Override
    public void iniUI() {
        uiimgzj = (ImageView) findViewById(R.id.uiimgzj);
        uigbutton = (RadioGroup) findViewById(R.id.uigbutton);
        uirtop = (RelativeLayout) findViewById(R.id.uirtop);
        rabt1 = (RadioButton) findViewById(R.id.rabt1);
        rabt2 = (RadioButton) findViewById(R.id.rabt2);
        rabt3 = (RadioButton) findViewById(R.id.rabt3);
        rabt4 = (RadioButton) findViewById(R.id.rabt4);
        uitxttitle = (TextView) findViewById(R.id.uitxttitle);
// 定义底部标签图片大小和位置
        int isize = (int) (mCsizeChange.m_mar * 1.8f);
        Drawable drawable_news = getResources().getDrawable(R.drawable.tab_selector1);
// 设置图片参数
        drawable_news.setBounds(0, 0, isize, isize);

// 定义底部标签图片大小和位置
        Drawable drawable_contact = getResources().getDrawable(R.drawable.tab_selector2);
// 设置图片参数
        drawable_contact.setBounds(0, 0, isize, isize);
// 定义底部标签图片大小和位置
        Drawable drawable_me = getResources().getDrawable(R.drawable.tab_selector3);
// 设置图片参数
        drawable_me.setBounds(0, 0, isize * 5 / 8, isize);
// 定义底部标签图片大小和位置
        Drawable drawable_set = getResources().getDrawable(R.drawable.tab_selector4);
// 设置图片参数
        drawable_set.setBounds(0, 0, isize * 6 / 8, isize);
        rabt1.setPadding(0, mar / 2, 0, mar / 4);
        rabt2.setPadding(0, mar / 2, 0, mar / 4);
        rabt3.setPadding(0, mar / 2, 0, mar / 4);
        rabt4.setPadding(0, mar / 2, 0, mar / 4);
        // setCompoundDrawables uses the bounds set above and places each icon above its tab text.
        rabt1.setCompoundDrawables(null, drawable_news, null, null);
        rabt2.setCompoundDrawables(null, drawable_contact, null, null);
        rabt3.setCompoundDrawables(null, drawable_me, null, null);
        rabt4.setCompoundDrawables(null, drawable_set, null, null);
        // Tab one is committed here so the container is not empty and m_Framecurrent is never null
        // when set_frame first hides it.
        mframe_1 = new frame_1();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame, mframe_1);
        ft.commitAllowingStateLoss();
        m_Framecurrent = mframe_1;
    }

    @Override
    public void changeUsize() {
        mCsizeChange.ChangeH(uirtop, 4);
        mCsizeChange.ChangeTextsize(uigbutton, CDefine.F2);
        mCsizeChange.ChangeTextsize(uitxttitle, CDefine.F4);
        mCsizeChange.ChangeH(uigbutton, 5);
        uiimgzj.setPadding(mar, mar, mar, mar);
        mCsizeChange.ChangeWH(uiimgzj, 4, 4);
    }

    View.OnClickListener mclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // replace removes every fragment in the container, including a hidden tab four, so a
            // later tab-four tap finds it not added and adds it again.
            if (v.equals(rabt1)) {
                mframe_1 = new frame_1();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame, mframe_1);
                ft.commitAllowingStateLoss();
                m_Framecurrent = mframe_1;
            } else if (v.equals(rabt2)) {
                mframe_2 = new frame_2();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame, mframe_2);
                ft.commitAllowingStateLoss();
                m_Framecurrent = mframe_2;

            } else if (v.equals(rabt3)) {
                mframe_3 = new frame_3();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.frame, mframe_3);
                ft.commitAllowingStateLoss();
                m_Framecurrent = mframe_3;

            } else if (v.equals(rabt4)) {
                // Tab four's fragment is built once and reused, which keeps its state between
                // visits.
                if (mframe_4 == null) {
                    mframe_4 = new frame_4();
                }
                set_frame(mframe_4);

            } else if (v.equals(uiimgzj)) {

                Intent ivt=new Intent(Frmmaindesk.this,Frmaskeach.class);
                startActivity(ivt);
            }

        }
    };

    void set_frame(Fragment to) {

        if (to == null) return;
        FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();

        // commitAllowingStateLoss lets the switch go through even after the activity state was
        // saved, though the change is lost if the activity is later restored.
        if (!to.isAdded()) { // 先判断是否被add过
            transaction.hide(m_Framecurrent).add(R.id.frame, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
        } else {
            transaction.hide(m_Framecurrent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
        }
        m_Framecurrent = to;
    }

    void starserver() {
        // Called from the delayed runnable in onCreate, 2000 ms after creation.
        Intent startIntent = new Intent(this, msgService.class);   //启动服务
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startService(startIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the receiver, and so domsg, from being called after the activity is
        // gone.
        if (mobjmsgReceiver != null) {
            //销毁时注销广播接收器
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mobjmsgReceiver);
            mobjmsgReceiver = null;
        }
        if (s_Frmmaindesk == this) s_Frmmaindesk = null;
    }
}
