/*
 * Builds a static detail screen made of label and value rows inside RelativeLayout containers.
 * onCreate runs iniUI, changeUsize and bindEvent in that order, because the later two use the
 * views that iniUI looks up. changeUsize gives the header, the sendok label and every row the same
 * height factor and text size step. It also places a right-side arrow icon on the last value view.
 * bindEvent routes clicks from the back image, sendok and the last row to one shared listener.
 */
package com.dc.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.ltght.R;
import com.dc.size.CDefine;

public class Frmlshzmy extends Acitivitybase{
    TextView sendok,uititle;
    ImageView uiimgback;
    RelativeLayout uirlaytop;
    TextView uitxtl1;
    TextView uitxtl2;
    TextView uitxtl3;
    TextView uitxtl4;
    TextView uitxtl5;
    TextView uitxtl6;
    TextView uitxtl9;
    TextView uitxtla,uitxtlb;
    /**
     * Right-hand value views, paired by suffix with the uitxtl labels and the idlay rows.
     */
    TextView uitxtr1,uitxtr2,uitxtr3,uitxtr4,uitxtr5,uitxtr6
            ,uitxtr9,uitxtra,uitxtrb;
    RelativeLayout idlay1,idlay2,idlay3,idlay4,idlay5,idlay6
            ,idlay9,idlaya,idlayb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lshzmy);
        iniUI();
        changeUsize();
        bindEvent();
    }
    @Override
    public void iniUI() {
        sendok=(TextView)findViewById(R.id.sendok);
        uititle=(TextView)findViewById(R.id.uititle);
        uiimgback=(ImageView)findViewById(R.id.uiimgback);
        uirlaytop=(RelativeLayout)findViewById(R.id.uirlaytop);
        uitxtl1=(TextView)findViewById(R.id.uitxtl1);
        uitxtl2=(TextView)findViewById(R.id.uitxtl2);
        uitxtl3=(TextView)findViewById(R.id.uitxtl3);
        uitxtl4=(TextView)findViewById(R.id.uitxtl4);
        uitxtl5=(TextView)findViewById(R.id.uitxtl5);
        uitxtl6=(TextView)findViewById(R.id.uitxtl6);
        uitxtl9=(TextView)findViewById(R.id.uitxtl9);
        uitxtla=(TextView)findViewById(R.id.uitxtla);
        uitxtlb=(TextView)findViewById(R.id.uitxtlb);

        uitxtr1=(TextView)findViewById(R.id.uitxtr1);
        uitxtr2=(TextView)findViewById(R.id.uitxtr2);
        uitxtr3=(TextView)findViewById(R.id.uitxtr3);
        uitxtr4=(TextView)findViewById(R.id.uitxtr4);
        uitxtr5=(TextView)findViewById(R.id.uitxtr5);
        uitxtr6=(TextView)findViewById(R.id.uitxtr6);
        uitxtr9=(TextView)findViewById(R.id.uitxtr9);
        uitxtra=(TextView)findViewById(R.id.uitxtra);
        uitxtrb=(TextView)findViewById(R.id.uitxtrb);

        idlay1=(RelativeLayout)findViewById(R.id.idlay1);
        idlay2=(RelativeLayout)findViewById(R.id.idlay2);
        idlay3=(RelativeLayout)findViewById(R.id.idlay3);
        idlay4=(RelativeLayout)findViewById(R.id.idlay4);
        idlay5=(RelativeLayout)findViewById(R.id.idlay5);
        idlay6=(RelativeLayout)findViewById(R.id.idlay6);
        idlay9=(RelativeLayout)findViewById(R.id.idlay9);
        idlaya=(RelativeLayout)findViewById(R.id.idlaya);
        idlayb=(RelativeLayout)findViewById(R.id.idlayb);
        // Stores an Integer tag of 20 on the last value view. No code in this class reads it back.
        uitxtrb.setTag(20);
    }

    @Override
    public void changeUsize() {
        // The header gets the larger F4 text step and a height factor of 4. The back image is
        // sized 4 by 4, with mar padding on every side.
        mCsizeChange.ChangeTextsize(uititle,CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop,4.0f);
        mCsizeChange.ChangeWH(uiimgback,4.0f,4.0f);
        uiimgback.setPadding(mar,mar,mar,mar);

        mCsizeChange.ChangeH(sendok,4.0f);
        mCsizeChange.ChangeTextsize(sendok,CDefine.F3);

        // Each row container gets the same height factor of 4 and the F3 text step, which keeps
        // all rows visually uniform.
        mCsizeChange.ChangeH(idlay1,4.0f);
        mCsizeChange.ChangeTextsize(idlay1,CDefine.F3);
        mCsizeChange.ChangeH(idlay2,4.0f);
        mCsizeChange.ChangeTextsize(idlay2,CDefine.F3);
        mCsizeChange.ChangeH(idlay3,4.0f);
        mCsizeChange.ChangeTextsize(idlay3,CDefine.F3);
        mCsizeChange.ChangeH(idlay4,4.0f);
        mCsizeChange.ChangeTextsize(idlay4,CDefine.F3);

        mCsizeChange.ChangeH(idlay5,4.0f);
        mCsizeChange.ChangeTextsize(idlay5,CDefine.F3);

        mCsizeChange.ChangeH(idlay6,4.0f);
        mCsizeChange.ChangeTextsize(idlay6,CDefine.F3);

        mCsizeChange.ChangeH(idlay9,4.0f);
        mCsizeChange.ChangeTextsize(idlay9,CDefine.F3);

        mCsizeChange.ChangeH(idlaya,4.0f);
        mCsizeChange.ChangeTextsize(idlaya,CDefine.F3);

        mCsizeChange.ChangeH(idlayb,4.0f);
        mCsizeChange.ChangeTextsize(idlayb,CDefine.F3);
        // Runs after the sizing calls, so the arrow is added to the value view once its row has
        // been sized.
        Drawright(uitxtrb,R.drawable.exlvright);
    }
    /**
     * Sets the given drawable as the right compound icon, mar*7/5 wide and mar*7/4 tall, using
     * integer division. With mar at 20 this gives 28 by 35, and mar also sets the gap between text
     * and icon.
     */
    void Drawright(TextView tv,int rec)
    {
        Drawable drawable3 = getResources().getDrawable(rec);
        drawable3.setBounds(0, 0, mar*7/5, mar*7/4);
        tv.setCompoundDrawables(null, null,drawable3,null); //设置右图标
        tv.setCompoundDrawablePadding(mar);
    }
    /**
     * Only the last row takes clicks among the row containers. The other rows get no listener.
     */
    @Override
    public void bindEvent() {
        uiimgback.setOnClickListener(clickListener);
        sendok.setOnClickListener(clickListener);
        idlayb.setOnClickListener(clickListener);
    }
    /**
     * The three views bound in bindEvent all call this listener, and its body runs no statements
     * for any of them.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
