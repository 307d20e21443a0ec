/*
 * Signs a user in by phone number and a four-character verification code. Tapping the code button
 * checks the number and sends command 101; a reply with count 1 disables the button and runs a
 * 30-second countdown that re-enables it. Tapping login checks the number, the code length and the
 * agreement checkbox, then sends 102. do102 parses the returned user into mentu, saves it with
 * Sharexml and routes by pclass and flag to Frmreg, Frmmaindesk or Frmrereg. Both replies arrive
 * through mchange, which dispatches on icmd. The two text links open Frmreadme with idred 1 or 2.
 */
package com.dc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.dlg.dlgmsg;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlUI;
import com.dc.globle.Uitlcheck;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Frmlogin extends Acitivitybase {

    LinearLayout uilay1;
    EditText uiedti1, uiedti2;
    TextView uitxt1, uitxt2, uitxt4, uitxt5;
    CheckBox uichboc;

    /**
     * Seconds shown on the code button. It is reset to 30 before each code request and lowered by
     * one on each countdown tick, so after three ticks the label reads 27秒，获取验证码.
     */
    int mic = 30;
    // The code button's countdown, cancelled when this screen is destroyed.
    CountDownTimer cdt;

    View.OnClickListener mclck = new View.OnClickListener() {
        public void onClick(View v) {
            // The repeat-tap guard covers all four views, the two document links included.
            if (Uitlcheck.bdoubleCheck(1000)) return;


            if (uitxt2.equals(v)) {
                String strname = uiedti1.getText().toString();
                String Strpwd = uiedti2.getText().toString();
                if (!Uitlcheck.isMobile(strname)) {
                    UitlUI.showShortMessage(Frmlogin.this, "非法手机号码,");
                    return;
                }
                // Only the length is checked here, so 1234 and abcd both pass. The value itself
                // goes out with command 102.
                if (Strpwd.length() != 4) {
                    UitlUI.showShortMessage(Frmlogin.this, "验证码错误");
                    return;
                }
                // With the agreement box unticked, nothing is sent and only a message is shown.
                if (uichboc.isChecked()) {
                    login(strname, Strpwd);
                } else {
                    UitlUI.showShortMessage(Frmlogin.this, "未勾选用户协议");
                }



            } else if (uitxt1.equals(v)) {
                String strname = uiedti1.getText().toString();
                if (!Uitlcheck.isMobile(strname)) {
                    UitlUI.showShortMessage(Frmlogin.this, "非法手机号码");
                    return;
                }
                // Resetting before the request means the countdown started by a later count-1
                // reply counts down from 30.
                mic = 30;
                getcode(strname);
            }else if (uitxt4.equals(v)) {
                Intent iv=new Intent(mc,Frmreadme.class);
                // idred tells Frmreadme which text to show, 1 here and 2 for the other link.
                iv.putExtra("idred",1);
                mc.startActivity(iv);
            } else if (uitxt5.equals(v)) {
                Intent iv=new Intent(mc,Frmreadme.class);
                iv.putExtra("idred",2);
                mc.startActivity(iv);
            }



        }
    };

    /*****************************

     网络

     *****************************/
    IuiChange mchange = new IuiChange() {
        @Override
        public void preUiChange() {
        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt", icmd + result.toString());
            if (icmd < 1) return;
            String strRet = result.toString();
            if (strRet == null || strRet.length() < 3) {
                UitlUI.showShortMessage(Frmlogin.this, "网络失败");
                return;
            }

            // Replies are routed by icmd. Any other icmd value of 1 or more is ignored after the
            // length check. A reply the handlers can't read (an error page, say) is a failure.
            try {
                if (101 == icmd) {
                    do101(strRet);
                } else if (102 == icmd) {
                    do102(strRet);
                }
            } catch (RuntimeException e) {
                UitlUI.showShortMessage(Frmlogin.this, "网络失败");
            }
        }
    };


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // iniUI opens the dialog and finds the views, so it must run before changeUsize and
        // bindEvent, which use those fields.
        iniUI();
        changeUsize();
        bindEvent();

    }

    /******************************
     *
     * 初始化界面
     *
     * *****************************/
    public void iniUI() {
        // The dialog appears before the views are looked up. Its callback ignores the value it
        // receives.
        showdlg();

        uilay1 = (LinearLayout) findViewById(R.id.uilay1);
        uiedti1 = (EditText) findViewById(R.id.uiedti1);
        uiedti2 = (EditText) findViewById(R.id.uiedti2);
        uitxt1 = (TextView) findViewById(R.id.uitxt1);
        uitxt2 = (TextView) findViewById(R.id.uitxt2);
        uitxt4 = (TextView) findViewById(R.id.uitxt4);
        uitxt5 = (TextView) findViewById(R.id.uitxt5);



        uichboc = (CheckBox) findViewById(R.id.uichboc);

        Drawleft(uiedti1,R.drawable.shouji,1);
        Drawleft(uiedti2,R.drawable.yaoshi,2);

    }


    void showdlg(){



        dlgmsg dlg = new dlgmsg(this,mCsizeChange,new Ibackint() {
            @Override
            public void getint(int iback) {

            }
        },"标题");


        dlg.setCancelable(true);
        dlg.show();
        Window window = dlg.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Size is set after show(), centered, mar*30 wide and mar*40 tall. With mar 10 that gives
        // 300 by 400.
        lp.width = mar*30;
        lp.height = mar*40;
        dlg.getWindow().setAttributes(lp);

    }



    /**
     * iv picks the icon shape. 1 gives mar*7/5 wide by 7*mar/4 tall, and 2 gives a 7*mar/4 square,
     * so mar 20 yields 28×35 and 35×35. Any other iv draws nothing.
     */
    void Drawleft(EditText tv ,int rec ,int iv) {

        if(iv==1) {
            Drawable drawable3 = getResources().getDrawable(rec);
            drawable3.setBounds(0, 0, mar*7 / 5, 7 *mar/ 4);
            tv.setCompoundDrawables(drawable3, null, null, null);
            tv.setCompoundDrawablePadding(mar);
        }else if(iv==2){
            Drawable drawable3 = getResources().getDrawable(rec);
            drawable3.setBounds(0, 0, 7*mar / 4, 7 * mar/ 4);
            tv.setCompoundDrawables(drawable3, null, null, null);
            tv.setCompoundDrawablePadding(mar);
        }

    }





    public void changeUsize() {

        mCsizeChange.ChangeH(uilay1, 4);
        mCsizeChange.ChangeTextsize(uiedti1, CDefine.F3);
        mCsizeChange.ChangeH(uiedti1, 4);
        mCsizeChange.ChangeTextsize(uiedti2, CDefine.F3);
        mCsizeChange.ChangeTextsize(uitxt1, CDefine.F3);
        mCsizeChange.ChangeTextsize(uitxt2, CDefine.F3);
        mCsizeChange.ChangeH(uitxt2, 4);
        mCsizeChange.ChangeTextsize(uitxt4, CDefine.F2);
        mCsizeChange.ChangeTextsize(uitxt5, CDefine.F2);
        mCsizeChange.ChangeTextsize(uichboc, CDefine.F2);
    }

    /******************************
     *
     *  绑定界面消息
     *
     *
     * *****************************/
    public void bindEvent() {
        uitxt2.setOnClickListener(mclck);
        uitxt1.setOnClickListener(mclck);
        uitxt4.setOnClickListener(mclck);
        uitxt5.setOnClickListener(mclck);

    }

    void login(String tel, String Strpwd) {
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("ptel");
        strparms.add("pwd");
        // Three keys match the three values: command 102, the phone and the code.
        Webapi.getInstance(strparms).doLinkWeb(mchange, "102", tel, Strpwd);
    }

    void getcode(String tel) {
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("ptel");
        // Two keys match the two values: command 101 and the phone.
        Webapi.getInstance(strparms).doLinkWeb(mchange, "101", tel);
    }


    void do101(String result) {

        // The reply must be a JSON object with an integer "count". Otherwise parsing or get()
        // throws, and mchange reports a failure.
        JsonObject js = new JsonParser().parse(result).getAsJsonObject();
        int ilen = js.get("count").getAsInt();
        // Only a count of exactly 1 starts the countdown. Any other count shows a failure message
        // and leaves the button as it was.
        if (ilen == 1) {
            uitxt1.setTextColor(Color.GRAY);
            uitxt1.setEnabled(false);
            // Runs 30000 ms with 1000 ms ticks. onFinish restores the enabled state, the blue
            // colour and the plain label.
            cdt = new CountDownTimer(30000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mic--;
                    uitxt1.setText(mic + "秒，获取验证码");
                }

                @Override
                public void onFinish() {
                    uitxt1.setEnabled(true);
                    uitxt1.setTextColor(Color.parseColor("#0093EF"));
                    uitxt1.setText("获取验证码");
                }
            };
            cdt.start();

        } else {
            UitlUI.showShortMessage(this, "获取验证码失败");
        }
    }

    void do102(String result) {

        JsonObject js = new JsonParser().parse(result).getAsJsonObject();
        int ilen = js.get("count").getAsInt();

        // A positive count means data holds the user. It is parsed into lawuser and replaces
        // mentu, which Frmlawcommunity later reads for the id and name.
        if (ilen > 0) {
            JsonObject jsdata = js.get("data").getAsJsonObject();
            Gson gson = new Gson();
            mentu = gson.fromJson(jsdata, lawuser.class);


            // The raw data JSON is saved only when the parsed user has a positive id.
            if (mentu != null && mentu.getId() > 0) Sharexml.getInstance(mc).Setuser(jsdata.toString());



                // pclass below 9 opens Frmreg after a one-second delay, with the toast visible
                // meanwhile. 9 and above route by flag: 1 opens Frmmaindesk and closes login, 0
                // only shows a pending-review message, 2 opens Frmrereg and keeps login open, and
                // any other flag does nothing.
                if (mentu.getPclass() <9) {
                    UitlUI.showShortMessage(this, "登录成功,补充信息");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Intent ivt = new Intent(Frmlogin.this, Frmreg.class);
                            startActivity(ivt);
                            finish();
                        }
                    }, 1000);
                } else {

                    if(mentu.getFlag().equals("1")) {
                        Intent ivt = new Intent(this, Frmmaindesk.class);
                        startActivity(ivt);
                        finish();
                    }else if(mentu.getFlag().equals("0")){
                        UitlUI.showShortMessage(this, "正在审核中，请稍后重试。。。");
                    }else if(mentu.getFlag().equals("2")){
                        Intent ivt = new Intent(this, Frmrereg.class);
                        startActivity(ivt);
                    }
                }


        } else {
            // errmesg is joined as a JsonElement, so a string value keeps its quotes in the
            // message, and a missing key prints null.
            UitlUI.showShortMessage(this, "提示：" + js.get("errmesg") + ",请联系客服解决");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cdt != null) cdt.cancel();
    }
}
