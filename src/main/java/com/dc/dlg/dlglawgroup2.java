/*
 * Builds a full-width popup from the dlglvgroup2 layout with three option rows and a back row.
 * Tapping an option reports 1, 2 or 3 to the Ibackint callback and closes the popup; the back row
 * only closes it. The constructor does all the setup: it inflates the view, passes the three
 * option rows through the shared CsizeChange for height, text size and left margin, and attaches
 * one listener to all four rows. That listener tells the rows apart by identity and calls back
 * before dismissing.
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

public class dlglawgroup2 extends PopupWindow {

    CsizeChange mchange;
    View root;
    TextView uitxt1, uitxt2, uitxt3, uitxtback;
    Ibackint miback;

    public dlglawgroup2(Context mc, CsizeChange mchange, Ibackint oiback) {
        super(mc);
        this.mchange = mchange;
        this.miback = oiback;
        root = LayoutInflater.from(mc).inflate(R.layout.dlglvgroup2, null);
        uitxt1 = (TextView) root.findViewById(R.id.uitxt1);
        uitxt2 = (TextView) root.findViewById(R.id.uitxt2);
        uitxt3 = (TextView) root.findViewById(R.id.uitxt3);
        uitxtback = (TextView) root.findViewById(R.id.uitxtback);
        mchange.ChangeH(uitxt1, 4f);
        mchange.ChangeH(uitxt2, 4f);
        mchange.ChangeH(uitxt3, 4f);
        mchange.ChangeTextsize(uitxt1, CDefine.F3);
        mchange.ChangeTextsize(uitxt2, CDefine.F3);
        mchange.ChangeTextsize(uitxt3, CDefine.F3);

        mchange.ChangeMargin(uitxt1, 5, 0, 0, 0);
        mchange.ChangeMargin(uitxt2, 5, 0, 0, 0);
        mchange.ChangeMargin(uitxt3, 5, 0, 0, 0);

        uitxt1.setOnClickListener(mclck);
        uitxt2.setOnClickListener(mclck);
        uitxt3.setOnClickListener(mclck);
        uitxtback.setOnClickListener(mclck);
        this.setContentView(root);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        // PopupWindow needs a background drawable before outside touches can dismiss it; 0xffffff
        // has no alpha bits, so this drawable is fully transparent.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);

    }

    /**
     * Because this is a field initializer, it is already assigned (right after super) when the
     * constructor body registers it on the rows.
     */
    View.OnClickListener mclck = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The back row is checked first and never reaches the callback; a view matching none
            // of the four rows is ignored.
            if (view.equals(uitxtback)) {
                dlglawgroup2.this.dismiss();
            } else if (view.equals(uitxt1)) {
                miback.getint(1);
                dlglawgroup2.this.dismiss();
            } else if (view.equals(uitxt2)) {
                miback.getint(2);
                dlglawgroup2.this.dismiss();
            } else if (view.equals(uitxt3)) {
                miback.getint(3);
                dlglawgroup2.this.dismiss();
            }
        }
    };

}
