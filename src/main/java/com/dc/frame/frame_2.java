/*
 * Shows the profile held in mentu and lets the user edit three prices and a description.
 * onCreateView runs iniUI, changeUsize and then bindEvent, and that order matters because the
 * later two use views that iniUI looks up. An edit dialog's callback stores which field was edited
 * (mchangetype) and the new value, then updata sends command 404 through Webapi. Webapi's reply
 * reaches mchange, which hands it to do404; only a successful reply writes the value into its
 * label and into mentu, then saves mentu through Sharexml. Tapping uisel3 replaces the R.id.frame
 * container with frame_3 and adds the change to the back stack.
 */
package com.dc.frame;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.Iface.IbackString;
import com.dc.Iface.Ibackint;
import com.dc.dlg.dlgChaneprice;
import com.dc.dlg.dlgtxt;
import com.dc.ent.entlaytype;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlTran;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.view.RoundImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class frame_2 extends framebase {

    TextView uijj1 , uijj2 , uijj3 , uijj4;
    TextView uiselp1 , uiselp2 , uiselp4;
    TextView uinum1, uinum2, uinum3;
    TextView uisel1,uisel2,uisel3,uisel4,uisel5,uisel6;
    LinearLayout uilayline1, uilayline2;
    RelativeLayout uilaysec;
    TextView uitxt1 , uitxt2 , uitxt3, uitxt4;
    RoundImageView uiimgzn;

    /**
     * Taken in onCreateView and used later by mclick1 to begin the transaction that opens frame_3.
     */
    private FragmentManager manager;
    private FragmentTransaction ft;
    View m_root;

    /**
     * Loaded at the start of iniUI, before the profile block calls getlawname, which searches this
     * list.
     */
    List<entlaytype> mlaytypes;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        manager=getFragmentManager();
        m_root = inflater.inflate(R.layout.frame2, container, false);
        // Views must be found before changeUsize resizes them and bindEvent tags them and attaches
        // listeners.
        iniUI();
        changeUsize();
        bindEvent();

        return m_root;
    }

    @Override
    void iniUI() {
        mlaytypes=Sharexml.getInstance(getActivity()).Getlaytype();
        uijj2 = (TextView)m_root.findViewById(R.id.uijj2);
        uijj4 = (TextView)m_root.findViewById(R.id.uijj4);
        uijj1 = (TextView)m_root.findViewById(R.id.uijj1);
        uijj3 = (TextView)m_root.findViewById(R.id.uijj3);
        uiselp1 = (TextView)m_root.findViewById(R.id.uiselp1);
        uiselp2 = (TextView)m_root.findViewById(R.id.uiselp2);
        uiselp4 = (TextView)m_root.findViewById(R.id.uiselp4);
        uinum1 = (TextView)m_root.findViewById(R.id.uinum1);
        uinum2 = (TextView)m_root.findViewById(R.id.uinum2);
        uinum3 = (TextView)m_root.findViewById(R.id.uinum3);

        uilayline1 = (LinearLayout)m_root.findViewById(R.id.uilayline1);
        uilayline2 = (LinearLayout)m_root.findViewById(R.id.uilayline2);
        uisel1 =  (TextView) m_root.findViewById(R.id.uisel1);
        uisel2 =  (TextView) m_root.findViewById(R.id.uisel2);
        uisel3 =  (TextView) m_root.findViewById(R.id.uisel3);
        uisel4 =  (TextView) m_root.findViewById(R.id.uisel4);
        uisel5 =  (TextView) m_root.findViewById(R.id.uisel5);
        uisel6 =  (TextView) m_root.findViewById(R.id.uisel6);

        uitxt1 =  (TextView)m_root.findViewById(R.id.uitxt1);
        uitxt2 =  (TextView)m_root.findViewById(R.id.uitxt2);
        uitxt3 =  (TextView)m_root.findViewById(R.id.uitxt3);
        uitxt4 =  (TextView)m_root.findViewById(R.id.uitxt4);

        uilaysec = (RelativeLayout)m_root.findViewById(R.id.uilaysec);
        uiimgzn = (RoundImageView)m_root.findViewById(R.id.uiimgzn);
        uiimgzn.setImageResource(R.drawable.lvbao);

        // Half a mar of top padding, together with the icon sized in Drawtop; for example, mar=20
        // gives 10 px padding, a 60×60 icon and a 10 px gap.
        uisel1.setPadding(0,mar/2,0,0);
        uisel2.setPadding(0,mar/2,0,0);
        uisel3.setPadding(0,mar/2,0,0);
        uisel4.setPadding(0,mar/2,0,0);
        uisel5.setPadding(0,mar/2,0,0);
        uisel6.setPadding(0,mar/2,0,0);
        Drawtop(uisel1,R.drawable.twzx);
        Drawtop(uisel2,R.drawable.dianhuazixun);
        Drawtop(uisel3,R.drawable.falvguwen);
        Drawtop(uisel4,R.drawable.yuyuezhuanjia);
        Drawtop(uisel5,R.drawable.susongweituo);
        Drawtop(uisel6,R.drawable.feisongweituo);
        // Labels are filled only when mentu exists with a positive id; otherwise the layout's own
        // text stays.
        if(mentu!=null && mentu.getId()>0){
            uitxt1.setText(mentu.getPname());
            uitxt2.setText("执政编号："+mentu.getPlawerno());

            uinum1.setText(mentu.getPsumserv()+"人");
            uinum2.setText(mentu.getPmonthgood()+"人");
            uinum3.setText(mentu.getPmonthgood()+"人");
            uiselp1.setText("¥"+mentu.getPtzx()+"/人");
            uiselp2.setText("¥"+mentu.getPttelzx()+"/人");
            uiselp4.setText("¥"+mentu.getPzjyuey()+"/人");

            uijj2.setText(mentu.getPdesc());
            // Each id that has no matching type gives an empty name, so the joined text can read
            // like "A,,C".
            String strv=getlawname(mentu.getIdlawt1())+","+getlawname(mentu.getIdlawt2())+","+getlawname(mentu.getIdlawt3());
            uijj4.setText(strv);
            // The image name from mentu is appended to a fixed base path; if the load fails,
            // Picasso shows img1 instead.
            String strurlimg = "http://images.example/gltb/lawer/"+mentu.getPimg1();
            Picasso.with(getContext())
                    .load(strurlimg)
                    .error(R.drawable.img1)
                    .into(uiimgzn);
        }
    }

    /**
     * Linear scan that returns the pname of the first entry whose id equals idtype, or "" when
     * nothing matches or the list is empty.
     */
    String getlawname(long idtype){
        int ilen=mlaytypes.size();
        for(int i=0;i<ilen;i++){
            if(mlaytypes.get(i).id==idtype){
                return mlaytypes.get(i).pname;
            }
        }
        return "";
    }

    /**
     * setCompoundDrawables uses the drawable's bounds as they are, so setBounds must come first or
     * the icon would not show at the right size; the icon is 3 mar square.
     */
    void Drawtop(TextView tv , int Rec){
        Drawable drawable7 = getResources().getDrawable(Rec);
        drawable7.setBounds(0, 0, mar*3, mar*3);
        tv.setCompoundDrawablePadding(mar/2);
        tv.setCompoundDrawables(null,drawable7,null,null);
    }
    @Override
    void changeUsize() {
        // Size factors are plain numbers given to mCsizeChange, which decides how they map to
        // pixels.
        mCsizeChange.ChangeTextsize(uitxt1, CDefine.F3);
        mCsizeChange.ChangeTextsize(uitxt2, CDefine.F2);
        mCsizeChange.ChangeTextsize(uitxt3, CDefine.F2);
        mCsizeChange.ChangeTextsize(uitxt4, CDefine.F2);
        mCsizeChange.ChangeH(uilayline1,9.5f);
        mCsizeChange.ChangeH(uilayline2,9.5f);

        mCsizeChange.ChangeH(uilaysec,12f);
        mCsizeChange.ChangeWH(uiimgzn,6f,6f);
        mCsizeChange.ChangeMargin(uijj3,2,0,0,0);
        mCsizeChange.ChangeMargin(uijj1,2,0,0,0);
        mCsizeChange.ChangeMargin(uijj2,2,2,0,2);
        mCsizeChange.ChangeMargin(uijj4,2,2,0,2);

        mCsizeChange.ChangeW(uijj3,30f);
        mCsizeChange.ChangeW(uijj1,30f);
    }

    @Override
    public void dataReflush() {

    }
    /**
     * Handles only uisel3. addToBackStack lets Back return to this screen, and
     * commitAllowingStateLoss still commits after the state has been saved.
     */
    View.OnClickListener mclick1=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.equals(uisel3)){
                frame_3 fg=new frame_3();
                ft=manager.beginTransaction();
                ft.replace(R.id.frame,fg);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        }
    };
    /**
     * Chooses the dialog by the view's tag, which bindEvent sets: 1, 2 and 4 for the prices, 5 for
     * the description. A missing or non-numeric tag becomes 0 and does nothing.
     */
    View.OnClickListener mclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag()==null){return;}
            int itag =UitlTran.str2int(v.getTag().toString(),0);
            // Tags 1–4 open the price dialog pre-filled with the label's current text, for example
            // "¥50/人". Tag 3 would pass an empty string.
            if(itag>0 && itag<5)
            {
                String strv="";
                if(itag==1){strv=uiselp1.getText().toString();}
                else if(itag==2){strv=uiselp2.getText().toString();}
                else if(itag==4){strv=uiselp4.getText().toString();}
                dlgChaneprice dlg = new dlgChaneprice(getActivity(),mCsizeChange,new myiback(itag),strv);
                dlg.setCancelable(true);
                dlg.show();
                // Size and gravity are set after show(), on the dialog's window: 24×18 mar, for
                // example 480×360 px when mar=20.
                Window window = dlg.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width=mar*24;
                lp.height=mar*18;

                dlg.getWindow().setAttributes(lp);
            }else if(itag>4){
                String strv="";
                if(itag==5){strv=uijj2.getText().toString();}
                dlgtxt dlg = new dlgtxt(getActivity(),mCsizeChange,new mystrback(itag),strv);
                dlg.setCancelable(true);
                dlg.show();
                Window window = dlg.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width=mar*28;
                lp.height=mar*20;

                dlg.getWindow().setAttributes(lp);
            }

        }
    };
    @Override
    void bindEvent() {
        // These numbers are the codes that mclick, myiback, mystrback and do404 map to fields.
        uisel1.setTag(1);
        uisel2.setTag(2);
        uisel3.setTag(3);
        uisel4.setTag(4);
        uijj2.setTag(5);
        uijj2.setTextColor(Color.parseColor("#aaaaaa"));
        uijj4.setTextColor(Color.parseColor("#aaaaaa"));
        uijj1.setTag(5);
        uisel1.setOnClickListener(mclick);
        uisel2.setOnClickListener(mclick);
        uisel3.setOnClickListener(mclick1);
        uisel4.setOnClickListener(mclick);

        uijj2.setOnClickListener(mclick);
        uijj1.setOnClickListener(mclick);

    }
    /**
     * Keeps its dialog's type and writes it to the fragment-wide mchangetype when the value is
     * confirmed, so the request sent decides which field do404 updates.
     */
    class myiback implements  Ibackint{
        /**
         * Fixed at construction, so each dialog reports the field it was opened for.
         */
        int mtypeui;
        public myiback(int typeui){
            mtypeui=typeui;
        }
        @Override
        public void getint(int iback) {
            // Hides the soft keyboard, once with the fragment's context and once with the
            // activity.
            UitlUI.Closejianpan(getActivity().getWindow(), getContext());
            UitlUI.Closejianpan(getActivity().getWindow(), getActivity());
            Log.w("zffwa",iback+"vv");
            // Stored before the request because do404 runs later, on the reply, and reads these
            // fields to know what to update.
            mchangetype=mtypeui;
            mchangeivback=iback;

            // Maps the type to the server field name: 1→ptzx, 2→pttelzx, 4→pzjyuey. For any other
            // type strv stays empty and the length check returns without sending.
            String strv="";
            if(mchangetype==1){strv="ptzx";}
            else if(mchangetype==2){strv="pttelzx";}
            else if(mchangetype==4){strv="pzjyuey";}
            if(strv.length()<2){return;}
            updata(strv,String.valueOf(iback));
        }
    }

    /**
     * Text counterpart of myiback: type 5 maps to the field pdesc, and the typed string is kept in
     * mchangestrback for do404.
     */
    class mystrback implements  IbackString{
        int mtypeui;
        public mystrback(int typeui){
            mtypeui=typeui;
        }
        @Override
        public void getstr(String iback) {
            mchangetype=mtypeui;
            mchangestrback=iback;

            String strv="";
            if(mchangetype==5){strv="pdesc";}
            updata(strv,iback);
        }
    }
    /**
     * State shared by the dialog callbacks and do404; -1 means no edit has been made yet.
     */
    int mchangetype=-1;int mchangeivback=-1; String mchangestrback="";
    IuiChange mchange =new IuiChange() {
        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt", icmd + result.toString());
            // A command below 1 is ignored, and a reply under 3 characters shows a network-failure
            // toast.
            if (icmd < 1) {
                return;
            }
            String strRet = result.toString();
            if (strRet == null || strRet.length() < 3) {
                UitlUI.showShortMessage(getActivity(),"网络失败");
                return;
            }
            if (404 == icmd) {
                do404(strRet);
            }
        }
    };
    /**
     * The four parameter names are listed in the same order as the four values passed to
     * doLinkWeb. For example, setting type 1 to 80 passes 404, ptzx, 80 and mentu's id.
     */
    void updata(String conparm,String mvalue){
        Log.w("outtt", conparm+","+mvalue+mchangetype);
        List<String> strparms=new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("conparm");
        strparms.add("convalue");
        strparms.add("uid");
        Webapi.getInstance(strparms).doLinkWeb(mchange,"404",conparm,mvalue,""+mentu.getId());
    }
    void do404(String result){
        // A reply that is no JSON with a numeric count (an error page, say) fails as well.
        if (UitlTran.str2count(result, -1) == 1) {
            //修改成功 (labels in the form obj2ui writes)
            if(mchangetype==1){uiselp1.setText("¥"+mchangeivback+"/人");mentu.setPtzx(mchangeivback);}
            else if(mchangetype==2){uiselp2.setText("¥"+mchangeivback+"/人");mentu.setPttelzx(mchangeivback);}
            else if(mchangetype==4){uiselp4.setText("¥"+mchangeivback+"/人");mentu.setPzjyuey(mchangeivback);}
            else if(mchangetype==5){uijj2.setText(mchangestrback);mentu.setPdesc(mchangestrback);}
            // The updated mentu is saved only on success, so the stored copy matches what the
            // server accepted.
            Sharexml.getInstance(getActivity()).Setuser(mentu);
        } else {
            // On any count other than 1, the labels and mentu keep their old values.
            UitlUI.showShortMessage(getActivity(), "修改失败");
        }
    }
}
