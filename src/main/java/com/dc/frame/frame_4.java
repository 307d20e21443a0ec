/*
 * Builds an account screen fragment: onCreateView inflates frame4, then iniUI looks up twelve row
 * layouts and their left and right text views, changeUsize scales them and adds icons, and
 * bindEvent wires six views to one click listener. Clicks either store an empty user and finish
 * the activity, or open another activity, with Frmreadme given an "idred" extra of 1 or 2.
 * getpriceall sends request 104 with the user id through Webapi and passes mchange as the
 * callback. mchange's lateUiChange routes a 104 reply to do104, which writes an amount into
 * uitxtr2.
 */
package com.dc.frame;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.activity.Frmappmoney;
import com.dc.activity.Frmlawaudit;
import com.dc.activity.Frmreadme;
import com.dc.activity.Frmrereg;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class frame_4 extends framebase{
    /**
     * Each idlay row is resized in changeUsize, and only idlay2, idlayb, idlayc, idlayd and idlayx
     * are made clickable.
     */
    RelativeLayout idlay1,idlay2,idlay3,idlay4,idlay5,idlay6,idlay9,idlaya,idlayb,idlayc,idlayd,idlayx;
    TextView uitxtl1,uitxtl2,uitxtl3,uitxtl4,uitxtl5,uitxtl6,uitxtl9,uitxtla,uitxtlb,uitxtlbx,uitxtlc,uitxtld;
    TextView uitxtr1,uitxtr2,uitxtr3,uitxtr4,uitxtr5,uitxtr6,uitxtr9,uitxtra,uitxtrb,uitxtrbx,uitxtrc,uitxtrd;
    View m_root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first, since it sets mCsizeChange, mar and mentu, which changeUsize, Drawleft,
        // Drawright and getpriceall read.
        super.onCreateView(inflater,container,savedInstanceState);
        m_root = inflater.inflate(R.layout.frame4,container,false);
        // iniUI has to fill the fields before changeUsize and bindEvent use them, or those calls
        // hit null views.
        iniUI();         changeUsize();         bindEvent();

        // The request is sent again each time the view is created, so the amount is refreshed on
        // every rebuild.
        getpriceall();
        return m_root;
    }

    @Override void iniUI(){
        uitxtl1 = (TextView)m_root.findViewById(R.id.uitxtl1);
        uitxtl2 = (TextView)m_root.findViewById(R.id.uitxtl2);
        uitxtl3 = (TextView)m_root.findViewById(R.id.uitxtl3);
        uitxtl4 = (TextView)m_root.findViewById(R.id.uitxtl4);
        uitxtl5 = (TextView)m_root.findViewById(R.id.uitxtl5);
        uitxtl6 = (TextView)m_root.findViewById(R.id.uitxtl6);
        uitxtl9 = (TextView)m_root.findViewById(R.id.uitxtl9);
        uitxtla = (TextView)m_root.findViewById(R.id.uitxtla);
        uitxtlb = (TextView)m_root.findViewById(R.id.uitxtlb);
        uitxtlbx= (TextView)m_root.findViewById(R.id.uitxtlbx);
        uitxtlc = (TextView)m_root.findViewById(R.id.uitxtlc);
        uitxtld = (TextView)m_root.findViewById(R.id.uitxtld);
        uitxtr1 = (TextView)m_root.findViewById(R.id.uitxtr1);
        uitxtr2 = (TextView)m_root.findViewById(R.id.uitxtr2);
        uitxtr3 = (TextView)m_root.findViewById(R.id.uitxtr3);
        uitxtr4 = (TextView)m_root.findViewById(R.id.uitxtr4);
        uitxtr5 = (TextView)m_root.findViewById(R.id.uitxtr5);
        uitxtr6 = (TextView)m_root.findViewById(R.id.uitxtr6);
        uitxtr9 = (TextView)m_root.findViewById(R.id.uitxtr9);
        uitxtra = (TextView)m_root.findViewById(R.id.uitxtra);
        uitxtrb = (TextView)m_root.findViewById(R.id.uitxtrb);
        uitxtrbx= (TextView)m_root.findViewById(R.id.uitxtrbx);
        uitxtrc = (TextView)m_root.findViewById(R.id.uitxtrc);
        uitxtrd = (TextView)m_root.findViewById(R.id.uitxtrd);
        idlay1 = (RelativeLayout)m_root.findViewById(R.id.idlay1);
        idlay2 = (RelativeLayout)m_root.findViewById(R.id.idlay2);
        idlay3 = (RelativeLayout)m_root.findViewById(R.id.idlay3);
        idlay4 = (RelativeLayout)m_root.findViewById(R.id.idlay4);
        idlay5 = (RelativeLayout)m_root.findViewById(R.id.idlay5);
        idlay6 = (RelativeLayout)m_root.findViewById(R.id.idlay6);
        idlay9 = (RelativeLayout)m_root.findViewById(R.id.idlay9);
        idlaya = (RelativeLayout)m_root.findViewById(R.id.idlaya);
        idlayb = (RelativeLayout)m_root.findViewById(R.id.idlayb);
        idlayc = (RelativeLayout)m_root.findViewById(R.id.idlayc);
        idlayd = (RelativeLayout)m_root.findViewById(R.id.idlayd);
        idlayx = (RelativeLayout)m_root.findViewById(R.id.idlayx);
    }

    @Override void changeUsize(){
        // Only uitxtr1 gets a margin change, and it is also the one right-hand text view left
        // without an arrow below.
        mCsizeChange.ChangeMargin(uitxtr1, 0, 1, 2, 1);
        // Every row gets the same height factor 4.0f and text size CDefine.F3, so the rows stay
        // uniform; a new row needs both calls.
        mCsizeChange.ChangeH(idlay1,4.0f);  mCsizeChange.ChangeTextsize(idlay1, CDefine.F3);
        mCsizeChange.ChangeH(idlay2,4.0f);  mCsizeChange.ChangeTextsize(idlay2, CDefine.F3);
        mCsizeChange.ChangeH(idlay3,4.0f);  mCsizeChange.ChangeTextsize(idlay3, CDefine.F3);
        mCsizeChange.ChangeH(idlay4,4.0f);  mCsizeChange.ChangeTextsize(idlay4, CDefine.F3);
        mCsizeChange.ChangeH(idlay5,4.0f);  mCsizeChange.ChangeTextsize(idlay5, CDefine.F3);
        mCsizeChange.ChangeH(idlay6,4.0f);  mCsizeChange.ChangeTextsize(idlay6, CDefine.F3);
        mCsizeChange.ChangeH(idlay9,4.0f);  mCsizeChange.ChangeTextsize(idlay9, CDefine.F3);
        mCsizeChange.ChangeH(idlaya,4.0f);  mCsizeChange.ChangeTextsize(idlaya, CDefine.F3);
        mCsizeChange.ChangeH(idlayb,4.0f);  mCsizeChange.ChangeTextsize(idlayb, CDefine.F3);
        mCsizeChange.ChangeH(idlayx,4.0f);  mCsizeChange.ChangeTextsize(idlayx, CDefine.F3);
        mCsizeChange.ChangeH(idlayc,4.0f);  mCsizeChange.ChangeTextsize(idlayc, CDefine.F3);
        mCsizeChange.ChangeH(idlayd,4.0f);  mCsizeChange.ChangeTextsize(idlayd, CDefine.F3);

        // Several rows share a drawable; each icon is scaled from mar by Drawleft.
        Drawleft(uitxtl1,R.drawable.wodekefu);        Drawleft(uitxtl2,R.drawable.zhanghu);        Drawleft(uitxtl3,R.drawable.chuangzuo);        Drawleft(uitxtl4,R.drawable.wodekefu);        Drawleft(uitxtl5,R.drawable.ziliaoxiugai);        Drawleft(uitxtl6,R.drawable.changjianwenti);
        Drawleft(uitxtl9,R.drawable.wodekefu);        Drawleft(uitxtla,R.drawable.shezhi);        Drawleft(uitxtlb,R.drawable.guanyu);        Drawleft(uitxtlbx,R.drawable.guanyu);     Drawleft(uitxtlc,R.drawable.banbengengxin);        Drawleft(uitxtld,R.drawable.wodekefu);

        // The same right arrow goes on the eleven right-hand text views other than uitxtr1.
        Drawright(uitxtr2,R.drawable.exlvright);        Drawright(uitxtr3,R.drawable.exlvright);        Drawright(uitxtr4,R.drawable.exlvright);
        Drawright(uitxtr5,R.drawable.exlvright);        Drawright(uitxtr6,R.drawable.exlvright);        Drawright(uitxtr9,R.drawable.exlvright);
        Drawright(uitxtra,R.drawable.exlvright);        Drawright(uitxtrb,R.drawable.exlvright);        Drawright(uitxtrbx,R.drawable.exlvright);
        Drawright(uitxtrc,R.drawable.exlvright);        Drawright(uitxtrd,R.drawable.exlvright);
    }

    @Override void bindEvent(){
        // Views not registered here ignore clicks even if the listener has a branch for them.
        uitxtr1.setOnClickListener(mclck);      idlayd.setOnClickListener(mclck);    idlay2.setOnClickListener(mclck);
        idlayb.setOnClickListener(mclck);     idlayx.setOnClickListener(mclck);     idlayc.setOnClickListener(mclck);
    }
    View.OnClickListener mclck = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            // The clicked view is compared with the bound fields in turn; a view matching none
            // falls through with no action.
            if(uitxtr1.equals(v)){
            }else if(idlayd.equals(v)){
                // An empty user is stored before the host activity is finished.
                Sharexml.getInstance(getContext()).Setuser("");
                getActivity().finish();
            }else if(idlay2.equals(v)){
                Intent iv = new Intent(getActivity(),Frmappmoney.class);
                startActivity(iv);
            }else if(idlayb.equals(v)){
                // Frmreadme is opened with idred 1 here and with idred 2 for idlayc, so one
                // activity serves both rows.
                Intent iv = new Intent(getActivity(),Frmreadme.class);   iv.putExtra("idred",1);
                startActivity(iv);
            }else if(idlayc.equals(v)){
                Intent iv = new Intent(getActivity(),Frmreadme.class);   iv.putExtra("idred",2);
                startActivity(iv);
            }else if(idlayx.equals(v)){
                // A user id of exactly 12 opens Frmlawaudit; any other id opens Frmrereg.
                if(mentu.getId() == 12){
                    Intent iv = new Intent(getActivity(),Frmlawaudit.class);
                    startActivity(iv);
                }else{
                    Intent ivt = new Intent(getActivity(),Frmrereg.class);
                    startActivity(ivt);
                }
            }
        }
    };
    @Override public void dataReflush(){

    }
    /**
     * Scales the icon to mar*5/3 square, e.g. mar 30 gives a 50 by 50 icon with 30 pixels between
     * icon and text.
     */
    void Drawleft(TextView tv,int idrec){
        Drawable drawable= getResources().getDrawable(idrec);
        drawable.setBounds(0, 0, mar*5/3, mar*5/3);//前两个0是左、上偏移，后两个是宽高
        tv.setCompoundDrawables(drawable,null,null,null);//只放左边
        tv.setCompoundDrawablePadding(mar);
    }
    /**
     * Unlike Drawleft, width and height differ: with mar 30, width is 30*7/5 = 42 and height is
     * 210/4 = 52 after integer division.
     */
    void Drawright(TextView tv,int idrec){
        Drawable drawable= getResources().getDrawable(idrec);
        drawable.setBounds(0, 0, mar*7/5, mar*7/4);//前两个0是左、上偏移，后两个是宽高
        tv.setCompoundDrawables(null, null, drawable, null);//只放右边
        tv.setCompoundDrawablePadding(mar);
    }

    /**
     * preUiChange does nothing; all handling happens once a result arrives.
     */
    IuiChange mchange =new IuiChange(){
        @Override public void preUiChange(){
        }
        @Override public void lateUiChange(Object result,int icmd){
            // The command number and raw result are logged before any checks.
            Log.w("outtt",icmd + result.toString());
            // Commands below 1 are dropped silently, without the failure message.
            if(icmd < 1)  return;
            String strRet = result.toString();
            // A reply shorter than three characters is treated as a network failure and a short
            // message is shown.
            if(strRet == null || strRet.length()<3){
                UitlUI.showShortMessage(getContext(),"网络失败");
            }else if(231 != icmd && 104 == icmd){
                do104(strRet);
            }
        }
    };
    void getpriceall(){
        List<String> strparms = new ArrayList<String>();
        // Inserting at indices 0 and 1 gives the list ["cmd", "uid"], whose names line up with the
        // two values passed to doLinkWeb in the same order.
        strparms.add(0,"cmd");    strparms.add(1,"uid");
        Webapi.getInstance(strparms).doLinkWeb(mchange, "104", "" + mentu.getId());
    }
    void do104(String result){
        // For a reply such as {"count":1,"data":{"allprice":"25"}} uitxtr2 becomes "25元"; a count
        // of 0 or less leaves the text unchanged.
        JsonObject js = new JsonParser().parse(result).getAsJsonObject();
        int ilen = js.get("count").getAsInt();
        if(ilen>0){
            uitxtr2.setText(js.get("data").getAsJsonObject().get("allprice").getAsString() + "元");
        }
    }
}
