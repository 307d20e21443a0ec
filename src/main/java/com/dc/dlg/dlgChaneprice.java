/*
 * Dialog that shows a title and reads a number from an EditText. On OK it passes the number to an
 * Ibackint callback and closes; Cancel just closes. The four-argument constructor supplies the
 * sizer, callback and title that iniUI and the click handler rely on.
 */
package com.dc.dlg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.globle.UitlTran;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

public class dlgChaneprice extends Dialog {
  Context mc;
  CsizeChange mchange;
  TextView uitxt0, uitxt1;
  EditText uitxt2;
  TextView uiok, uicanle;
  Ibackint mIbackint;
  String mtit;
  LinearLayout uilay1, uilay2, uilay3;

  public dlgChaneprice(Context omc) {
    super(omc);
    mc = omc;

  }

  public dlgChaneprice(Context omc, CsizeChange ochange, Ibackint oi, String otit) {
    super(omc, R.style.dialoglfet);
    mc = omc;
    mchange = ochange;
    mIbackint = oi;
    mtit = otit;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dlgchaneprice);
    // iniUI must run after setContentView, because findViewById searches the content view that
    // setContentView installs.
    iniUI();
  }

  View.OnClickListener myck = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      if (uicanle.equals(v))
        dismiss();
      else if (uiok.equals(v)) {
        // str2int is passed 0 as its fallback, and the callback fires before the dialog closes.
        mIbackint.getint(UitlTran.str2int(uitxt2.getText().toString(), 0));
        dismiss();
      }
    }
  };

  void iniUI() {
    uiok = (TextView) findViewById(R.id.uiok);
    uicanle = (TextView) findViewById(R.id.uicanle);
    uitxt2 = (EditText) findViewById(R.id.uitxt2);
    uitxt1 = (TextView) findViewById(R.id.uitxt1);
    uitxt0 = (TextView) findViewById(R.id.uitxt0);
    uilay1 = (LinearLayout) findViewById(R.id.uilay1);
    uilay2 = (LinearLayout) findViewById(R.id.uilay2);
    uilay3 = (LinearLayout) findViewById(R.id.uilay3);

    // The title row is 4 units high and the two content rows are 5 units high. The button row is 4
    // units high, and every text size comes from CDefine.
    mchange.ChangeH(uitxt0, 4);
    mchange.ChangeTextsize(uitxt0, CDefine.F4);
    mchange.ChangeH(uilay1, 5);
    mchange.ChangeH(uilay2, 5);
    mchange.ChangeH(uilay3, 4);
    mchange.ChangeTextsize(uilay1, CDefine.F3);
    mchange.ChangeTextsize(uilay2, CDefine.F3);
    mchange.ChangeTextsize(uilay3, CDefine.F3);

    mchange.ChangeMargin(uitxt2, 0, 2, 4, 2);

    uiok.setOnClickListener(myck);
    uicanle.setOnClickListener(myck);
    // The title text given to the constructor goes into uitxt1; uitxt0 keeps its text from the
    // layout.
    uitxt1.setText(mtit);

  }
}
