/*
 * Dialog in the dialoglfet style that collects two entries, an account and an associated name, and
 * returns both to an Iback2String callback. onCreate inflates dlgzhifubao and sizes the rows
 * through the shared CsizeChange. The OK handler validates both fields in order, showing a short
 * message and keeping the dialog open at the first one that fails, so only a pair that passes both
 * checks reaches the callback. Cancel closes with no callback.
 */
package com.dc.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.Iface.Iback2String;
import com.dc.globle.UitlUI;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

public class dlgzhifubao extends Dialog {

    CsizeChange mchange;
    Iback2String mIback2String;
    Context mc;

    TextView uiok, uicanle, uitxt0;
    EditText uitxt1;
    EditText uitxt2;
    LinearLayout uilay1, uilay2, uilay3;

    String mtit = "";

    public dlgzhifubao(Context omc) {
        super(omc);
        mc = omc;
    }

    public dlgzhifubao(Context omc, CsizeChange oc, Iback2String oi) {
        super(omc, R.style.dialoglfet);
        mc = omc;
        mchange = oc;
        mIback2String = oi;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlgzhifubao);
        iniUI();
    }

    void iniUI() {
        uiok = (TextView) findViewById(R.id.uiok);
        uicanle = (TextView) findViewById(R.id.uicanle);

        uitxt2 = (EditText) findViewById(R.id.uitxt2);
        uitxt1 = (EditText) findViewById(R.id.uitxt1);
        // Padding is given in raw pixels, 20 on the left only, rather than through mchange like
        // the other sizes.
        uitxt2.setPadding(20, 0, 0, 0);
        uitxt1.setPadding(20, 0, 0, 0);

        uitxt0 = (TextView) findViewById(R.id.uitxt0);
        uilay1 = (LinearLayout) findViewById(R.id.uilay1);
        uilay2 = (LinearLayout) findViewById(R.id.uilay2);
        uilay3 = (LinearLayout) findViewById(R.id.uilay3);

        mchange.ChangeH(uitxt0, 4f);
        mchange.ChangeTextsize(uitxt0, CDefine.F4);
        mchange.ChangeH(uilay1, 5f);
        mchange.ChangeH(uilay2, 5f);
        mchange.ChangeH(uilay3, 4f);
        mchange.ChangeTextsize(uilay1, CDefine.F3);
        mchange.ChangeTextsize(uilay2, CDefine.F3);
        mchange.ChangeTextsize(uilay3, CDefine.F3);
        mchange.ChangeMargin(uitxt2,0,2,4,2);
        mchange.ChangeMargin(uitxt1,0,2,4,2);

        uiok.setOnClickListener(myck);
        uicanle.setOnClickListener(myck);
        uitxt1.setText(mtit);
    }

    View.OnClickListener myck = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (uicanle.equals(view)) {
                dlgzhifubao.this.dismiss();
            } else if (uiok.equals(view)) {

                String sv1 = uitxt1.getText().toString();
                String sv2 = uitxt2.getText().toString();
                // Fewer than two characters counts as missing: an empty field or a single
                // character such as "a" shows the account prompt and returns before the name is
                // checked.
                if (sv1.length() < 2) {
                    UitlUI.showShortMessage(getContext(), "输入支付宝账号");
                    return;
                }

                if (sv2.length() < 2) {
                    UitlUI.showShortMessage(getContext(), "输入支付宝关联姓名");
                    return;
                }

                // Both values go out untrimmed, account first and name second, so a name of two
                // spaces passes the check above and is passed on as is.
                mIback2String.getstr(sv1,sv2);
                dlgzhifubao.this.dismiss();
            }
        }
    };

}
