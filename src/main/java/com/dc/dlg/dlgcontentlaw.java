/*
 * Dialog that offers one consultation item (type, customer nickname, reward) to the signed-in
 * lawyer, with a 60-second countdown shown on the cancel button. Each tick runs dosub: a worker
 * thread decrements mcnt, sleeps one second and posts the value to the handler. While that value
 * is positive, the handler updates the label and starts the next tick. Tapping either button stops
 * the countdown. uitxt3 sends command "403" through Webapi, and a positive reply opens Frmaskeach
 * for this item.
 */
package com.dc.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dc.activity.Frmaskeach;
import com.dc.ent.entlaytype;
import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlTran;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

import java.util.ArrayList;
import java.util.List;

public class dlgcontentlaw extends Dialog {
    Context mc;
    CsizeChange mchange;
    entzixun mentzixun;
    TextView uitxta, uitxtb, uitxtc, uitxtd, uitxt2, uitxt3;
    /**
     * Seconds left in the countdown. It is shared by the worker threads and the handler, and any
     * value of 0 or below ends the countdown.
     */
    int mcnt = 60;
    lawuser mentu;

    public dlgcontentlaw(Context omc) {
        super(omc);
        mc = omc;
        mentu = Sharexml.getInstance(omc).Getuser();

    }

    public dlgcontentlaw(Context omc, CsizeChange ochange, entzixun oentzixun) {
        super(omc, R.style.dialoglfet);
        mc = omc;
        mchange = ochange;
        mentzixun = oentzixun;
        this.setCancelable(true);
        // The user is read once, when the dialog is built, so the flag checks in the click handler
        // use the state at that moment.
        mentu = Sharexml.getInstance(omc).Getuser();

    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlgconlawer);
        iniUI();
    }

    // Countdown: shows the remaining seconds and closes the dialog when it runs out
    Handler hd = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int iout = msg.what;

            // Example: iniUI starts at mcnt 60, and the first tick posts 59, which shows
            // "取消(59秒)". Ticks continue down to 1, and the message carrying 0 dismisses the
            // dialog.
            if (iout > 0) {
                uitxt2.setText("取消(" + msg.what + "秒)");
                dosub();
            } else {
                dlgcontentlaw.this.dismiss();
            }
        }
    };

    View.OnClickListener cl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v.equals(uitxt2)) {
                // Setting -1 makes the tick already under way post a value of 0 or below, so the
                // handler dismisses the dialog within about a second. The messages below only
                // explain why taking the item is blocked.
                mcnt = -1;
                // Flag "2" blocks taking items outright. After that, isFlag4 must be true.
                if (mentu.getFlag().equals("2")) {
                    UitlUI.showShortMessage(mc, "你暂时无法接单，请联系客服解决");
                } else if (!mentu.isFlag4()) {
                    UitlUI.showShortMessage(mc, "无法接单，请点击接单按钮");
                }

            } else if (v.equals(uitxt3)) {
                mcnt = -1;
                if (mentu.getFlag().equals("2")) {
                    UitlUI.showShortMessage(mc, "你暂时无法接单，请联系客服解决");
                } else if (!mentu.isFlag4()) {
                    UitlUI.showShortMessage(mc, "无法接单，请点击接单按钮");
                } else {
                    // A claim is sent only when the flag is exactly "1". Any other flag value that
                    // passed the checks above does nothing except stop the countdown.
                    if (mentu.getFlag().equals("1")) {
                        if (mentu.isFlag4()) {
                            claimzixun();
                        }
                    }
                }

            }
        }
    };

    void iniUI() {
        uitxta = (TextView) findViewById(R.id.uitxta);
        uitxtb = (TextView) findViewById(R.id.uitxtb);
        uitxtc = (TextView) findViewById(R.id.uitxtc);
        uitxtd = (TextView) findViewById(R.id.uitxtd);

        uitxt2 = (TextView) findViewById(R.id.uitxt2);
        uitxt3 = (TextView) findViewById(R.id.uitxt3);
        mchange.ChangeWH(uitxta, 30, 4);
        mchange.ChangeH(uitxtb, 4);
        mchange.ChangeH(uitxtc, 4);
        mchange.ChangeH(uitxtd, 4);
        mchange.ChangeH(uitxt2, 5);
        mchange.ChangeTextsize(uitxta, CDefine.F3);
        mchange.ChangeTextsize(uitxtb, CDefine.F3);
        mchange.ChangeTextsize(uitxtc, CDefine.F3);
        mchange.ChangeTextsize(uitxtd, CDefine.F3);
        mchange.ChangeTextsize(uitxt2, CDefine.F3);
        mchange.ChangeH(uitxt3, 5);
        mchange.ChangeTextsize(uitxt3, CDefine.F3);
        // The countdown starts only after uitxt2 has been found, because the handler writes the
        // seconds into it.
        dosub();
        uitxt2.setOnClickListener(cl);
        uitxt3.setOnClickListener(cl);
        uitxtb.setText("类型：" + Getlawtype(mentzixun.getIdlaytype()));
        uitxtc.setText("用户：" + mentzixun.getPnickname());
        uitxtd.setText("答谢金额： ¥" + mentzixun.getPrice() + "元");
    }

    /**
     * Same linear lookup of the type name by id against the stored type list. An unknown id gives
     * "".
     */
    String Getlawtype(long idzx) {
        List<entlaytype> ltipe = Sharexml.getInstance(mc).Getlaytype();
        int ilen = ltipe.size();
        for (int i = 0; i < ilen; i++) {
            if (ltipe.get(i).id == idzx)
                return ltipe.get(i).pname;
        }
        return "";
    }

    /**
     * Each call is one tick. The chain continues only because handleMessage calls dosub again
     * while the count is positive.
     */
    void dosub() {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The decrement comes before the sleep, so the value posted a second later also
                // reflects any -1 set by a click in the meantime.
                mcnt--;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message ms = new Message();
                ms.what = mcnt;
                hd.sendMessage(ms);
            }
        }).start();
    }

    void claimzixun() {
        // Parameter names, listed in the same order as the values passed after the callback: the
        // command, item id, user id, user name and user image.
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("idzixun");
        strparms.add("idlawuser");
        strparms.add("plawusername");
        strparms.add("pimglawer");
        Webapi.getInstance(strparms).doLinkWeb(new IuiChange() {

            @Override
            public void preUiChange() {

            }

            @Override
            public void lateUiChange(Object result, int icmd) {

                // Logs the raw reply before it is parsed.
                Log.w("fasea", result.toString());
                // A reply that is not a JSON object carrying a numeric count (an error page, say)
                // reads as -1, as a failed request does.
                int ilen = UitlTran.str2count(result.toString(), -1);
                // A count above zero opens Frmaskeach for this item. Zero shows that someone else
                // already took it, and a failure shows as such.
                if (ilen > 0) {
                    dlgcontentlaw.this.dismiss();
                    Intent ivt = new Intent(mc, Frmaskeach.class);
                    ivt.putExtra("idfather", mentzixun.getId());// 跟问题ID绑定
                    mc.startActivity(ivt);
                } else if (ilen < 0)
                    UitlUI.showShortMessage(mc, "网络失败");
                else
                    UitlUI.showShortMessage(mc, "已经被别的律师抢了");
            }
        }, "403", mentzixun.getId() + "", mentu.getId() + "", mentu.getPname(), mentu.getPimg1());
    }
}
