/*
 * Dialog in the dialoglfet style that offers three text options and passes the chosen one, 1 to 3,
 * to an Ibackint callback. Views are looked up and sized only in onCreate, so those fields stay
 * null until the dialog is first shown. Each option carries its number as a view tag, and the
 * shared listener reads that tag back.
 */
package com.dc.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

public class dlglaytype extends Dialog {

    CsizeChange mchange;
    Ibackint mIbackint;
    Context mc;
    TextView uitxt1, uitxt2, uitxt3;

    public dlglaytype(Context omc) {
        super(omc);
        mc = omc;
    }

    public dlglaytype(Context omc, CsizeChange oc, Ibackint oi) {
        super(omc, R.style.dialoglfet);
        mc = omc;
        mchange = oc;
        mIbackint = oi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlglaytype);
        iniUI();
    }

    void iniUI() {
        uitxt1 = (TextView) findViewById(R.id.uitxt1);
        uitxt2 = (TextView) findViewById(R.id.uitxt2);
        uitxt3 = (TextView) findViewById(R.id.uitxt3);
        // The tags hold boxed Integers that the listener forwards unchanged, so changing a number
        // here changes what the callback receives.
        uitxt1.setTag(1);
        uitxt2.setTag(2);
        uitxt3.setTag(3);
        mchange.ChangeH(uitxt1, 5f);
        mchange.ChangeH(uitxt2, 5f);
        mchange.ChangeH(uitxt3, 5f);
        mchange.ChangeTextsize(uitxt1, CDefine.F3);
        mchange.ChangeTextsize(uitxt2, CDefine.F3);
        mchange.ChangeTextsize(uitxt3, CDefine.F3);

        uitxt1.setOnClickListener(myck);
        uitxt2.setOnClickListener(myck);
        uitxt3.setOnClickListener(myck);
    }

    View.OnClickListener myck = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no callback, or a tag that is not an Integer, the click is ignored and the
            // dialog stays open.
            if (mIbackint != null) {
                if (view.getTag() instanceof Integer) {
                    mIbackint.getint((Integer) view.getTag());
                    dlglaytype.this.dismiss();
                }
            }
        }
    };

}
