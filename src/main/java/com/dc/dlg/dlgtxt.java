/*
 * Dialog in the dialoglfet style for editing one piece of text. The EditText starts with the
 * string given to the constructor. OK hands the edited text to the IbackString callback before
 * closing, and the cancel view closes without a callback. All views are found and sized in
 * onCreate through the shared CsizeChange, so nothing is set up until the dialog is first shown.
 */
package com.dc.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.Iface.IbackString;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

public class dlgtxt extends Dialog {

    CsizeChange mchange;
    IbackString mIbackString;
    Context mc;

    TextView uiok, uicanle, uitxt0;
    EditText uitxtcc;
    LinearLayout uilay3;

    String mtit;

    public dlgtxt(Context omc) {
        super(omc);
        mc = omc;
    }

    public dlgtxt(Context omc, CsizeChange oc, IbackString oi, String txt) {
        super(omc, R.style.dialoglfet);
        mc = omc;
        mchange = oc;
        mIbackString = oi;
        mtit = txt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlgchanetxt);
        iniUI();
    }

    void iniUI() {
        uiok = (TextView) findViewById(R.id.uiok);
        uicanle = (TextView) findViewById(R.id.uicanle);

        uitxtcc = (EditText) findViewById(R.id.uitxtcc);

        uitxt0 = (TextView) findViewById(R.id.uitxt0);
        uilay3 = (LinearLayout) findViewById(R.id.uilay3);

        // The title row and the edit box get separate height factors, 4 and 10, so the input area
        // is the taller one.
        mchange.ChangeH(uitxt0, 4f);
        mchange.ChangeTextsize(uitxt0, CDefine.F4);
        mchange.ChangeH(uitxtcc, 10f);

        mchange.ChangeH(uilay3, 4f);

        mchange.ChangeTextsize(uitxtcc, CDefine.F3);
        mchange.ChangeTextsize(uilay3, CDefine.F3);
        mchange.ChangeMargin(uitxtcc, 2, 2, 2, 2);

        uiok.setOnClickListener(myck);
        uicanle.setOnClickListener(myck);
        // Prefills the box with the constructor's text; TextView shows a null value as empty.
        uitxtcc.setText(mtit);
    }

    View.OnClickListener myck = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (uicanle.equals(view)) {
                dlgtxt.this.dismiss();
            } else if (uiok.equals(view)) {
                // Sends the text exactly as it stands, empty or not, with no trimming or checks;
                // the callback runs before dismiss.
                mIbackString.getstr(uitxtcc.getText().toString());
                dlgtxt.this.dismiss();
            }
        }
    };

}
