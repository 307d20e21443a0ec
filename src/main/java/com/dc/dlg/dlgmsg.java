/*
 * Dialog in the dialoglfet style that asks for agreement to two documents before going on.
 * onCreate inflates dlgmsg and wires the two buttons, then builds the message with two tappable
 * titles that open Frmreadme with an idred extra of 1 or 2. Both buttons act only while the
 * uiagree check box is ticked. The confirm button then reports 1 to the Ibackint callback and
 * closes; the other button closes without calling back.
 */
package com.dc.dlg;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.activity.Frmreadme;
import com.dc.ltght.R;
import com.dc.size.CsizeChange;

public class dlgmsg extends Dialog {

    CsizeChange mchange;
    Ibackint mIbackint;
    Context mc;
    String mtit;
    TextView tvMsg, nolog, btlog;
    CheckBox uiagree;

    public dlgmsg(Context omc) {
        super(omc);
        mc = omc;
    }

    public dlgmsg(Context omc, CsizeChange oc, Ibackint oi, String tit) {
        super(omc, R.style.dialoglfet);
        mc = omc;
        mchange = oc;
        mIbackint = oi;
        mtit = tit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlgmsg);
        iniUI();
        IniTv();
    }

    void iniUI() {

        tvMsg = (TextView) findViewById(R.id.tvMsg);
        nolog = (TextView) findViewById(R.id.nolog);
        btlog = (TextView) findViewById(R.id.btlog);
        uiagree = (CheckBox) findViewById(R.id.uiagree);
        nolog.setOnClickListener(myck);
        btlog.setOnClickListener(myck);
    }

    /**
     * Builds the message by setting the lead text and then appending plain and spanned pieces in
     * order, so each link lands exactly where it is appended.
     */
    void IniTv() {
        tvMsg.setText("感谢您信任并使用律通宝！\n" +
                "我们根据最新的法律法规、监管政策要求，制定了");
        // The span covers the whole title, from 0 to its length, so the brackets are tappable too.
        SpannableString ss1 = new SpannableString("《用户协议》");
        ss1.setSpan(new ClickableSpan() {
            @Override
            public void
            onClick(View widget) {
                // Starts Frmreadme from the dialog's Context with idred 1; the second span does
                // the same with 2.
                Intent iv = new Intent(mc, Frmreadme.class);
                iv.putExtra("idred", 1);
                mc.startActivity(iv);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Recolours the text after the default link styling, which keeps the underline
                // from super but replaces the colour with blue.
                ds.setColor(Color.BLUE);
            }
        }, 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.append(ss1);


        tvMsg.append(new SpannableString("和"));
        SpannableString ss2 = new SpannableString("《隐私政策》");
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent iv = new Intent(mc, Frmreadme.class);
                iv.putExtra("idred", 2);
                mc.startActivity(iv);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        }, 0, ss2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMsg.append(ss2);
        tvMsg.append(new SpannableString("，请您认真阅读。点击“同意”即代表您已阅读并同意全部条款。"));


        //这句一定要设
        tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
    }

    View.OnClickListener myck = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The box state is read at click time; while it is unticked, both buttons are ignored
            // and the dialog stays open.
            if (uiagree.isChecked()) {
                if (nolog.equals(view)) {
                    dlgmsg.this.dismiss();
                } else if (btlog.equals(view)) {
                    mIbackint.getint(1);
                    dlgmsg.this.dismiss();
                }

            }
        }
    };

}
