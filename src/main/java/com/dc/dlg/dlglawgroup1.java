/*
 * Full-width popup menu with three choices and a back item. Choosing an option reports 1, 2 or 3
 * to an Ibackint callback and then closes the popup; the back item closes it without a callback.
 * All views are inflated, sized and wired in the constructor.
 */
package com.dc.dlg;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

public class dlglawgroup1 extends PopupWindow {
    CsizeChange mchange;
    TextView uitxt1, uitxt2, uitxt3, uitxtback;
    Ibackint miback;
    View root;

    public dlglawgroup1(Context omc, CsizeChange ochange, Ibackint oiback) {
        super(omc);
        mchange = ochange;
        miback = oiback;

        root = LayoutInflater.from(omc).inflate(R.layout.dlglvgroup1, null);
        uitxt1 = (TextView) root.findViewById(R.id.uitxt1);
        uitxt2 = (TextView) root.findViewById(R.id.uitxt2);
        uitxt3 = (TextView) root.findViewById(R.id.uitxt3);
        uitxtback = (TextView) root.findViewById(R.id.uitxtback);

        ochange.ChangeH(uitxt1, 4);
        ochange.ChangeH(uitxt2, 4);
        ochange.ChangeH(uitxt3, 4);
        ochange.ChangeTextsize(uitxt1, CDefine.F3);
        ochange.ChangeTextsize(uitxt2, CDefine.F3);
        ochange.ChangeTextsize(uitxt3, CDefine.F3);
        ochange.ChangeMargin(uitxt1, 5, 0, 0, 0);
        ochange.ChangeMargin(uitxt2, 5, 0, 0, 0);
        ochange.ChangeMargin(uitxt3, 5, 0, 0, 0);
        // mclck is already assigned here, because instance field initializers run after super(omc)
        // and before the rest of the constructor body.
        uitxt1.setOnClickListener(mclck);
        uitxt2.setOnClickListener(mclck);
        uitxt3.setOnClickListener(mclck);
        uitxtback.setOnClickListener(mclck);

        this.setContentView(root);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // A fully transparent background. Setting a background drawable is what lets outside
        // touches and the back key dismiss the PopupWindow.
        ColorDrawable dw = new ColorDrawable(0x00ffffff);
        this.setBackgroundDrawable(dw);
    }

    View.OnClickListener mclck = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(uitxtback)) {
                dismiss();
            } else if (v.equals(uitxt1)) {
                // Each option reports its number before dismiss, so the callback runs while the
                // popup is still showing.
                miback.getint(1);
                dismiss();
            } else if (v.equals(uitxt2)) {
                miback.getint(2);
                dismiss();
            } else if (v.equals(uitxt3)) {
                miback.getint(3);
                dismiss();
            }

        }
    };

}
