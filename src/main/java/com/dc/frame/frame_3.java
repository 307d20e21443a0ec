/*
 * Lists consultation entries for the user in mentu. A request for command 231 goes out through
 * Webapi each time the view is created and again whenever the fragment becomes visible. Webapi's
 * reply reaches mchange, which drops it once the fragment has no activity; otherwise do231 turns
 * the JSON count and data array into entzixun objects shown in uilv through a single adzixun
 * adapter. Tapping a row while the first or fourth radio button is checked opens Frmaskeach with
 * that row's id.
 */
package com.dc.frame;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dc.activity.Frmaskeach;
import com.dc.adapter.adzixun;
import com.dc.ent.entzixun;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class frame_3 extends framebase {
    /**
     * Bundle key under which onSaveInstanceState stores isHidden() for initFragments to read back.
     */
    private static final String ARG_IS_HIDDEN = "ARG_IS_HIDDEN";

    TextView uiline3,uiline2,uiline1;
    RadioButton uisublay1,uisublay2,uisublay3,uisublay4;
    RadioGroup uigroup;
    View m_root;
    ListView uilv;
    adzixun madzixun;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        m_root = inflater.inflate(R.layout.frame3, container, false);
        // A new view (back from the back stack) gets its own adapter in do231.
        madzixun = null;
        iniUI();
        changeUsize();
        bindEvent();
        // Sent after bindEvent so uilv is ready by the time the reply fills it.
        getzixun();
        return m_root;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(ARG_IS_HIDDEN,isHidden());
        super.onSaveInstanceState(outState);
    }

    /**
     * With no saved bundle it does nothing; otherwise it hides or shows the given fragment to
     * match the saved flag and commits the transaction.
     */
    public void initFragments(Bundle savedInstanceState, framebase fragment) {
        if (savedInstanceState == null) {

        } else {
            boolean isSupportHidden = savedInstanceState.getBoolean(ARG_IS_HIDDEN);
            FragmentManager fragmentManager =  getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

        if (isSupportHidden) {

//系统回收前处于隐藏状态，依然隐藏
                ft.hide(fragment);

            } else {

//系统回收前处于显示状态，使其显示
                ft.show(fragment);
            }
            ft.commit();
        }
    }


    @Override
    void iniUI() {
        uilv=(ListView)m_root.findViewById(R.id.uilv);
        uiline3 =(TextView) m_root.findViewById(R.id.uiline3);
        uiline2=(TextView) m_root.findViewById(R.id.uiline2);
        uiline1=(TextView) m_root.findViewById(R.id.uiline1);
        uisublay1=(RadioButton) m_root.findViewById(R.id.uisublay1);
        uisublay2=(RadioButton) m_root.findViewById(R.id.uisublay2);
        uisublay3=(RadioButton) m_root.findViewById(R.id.uisublay3);
        uisublay4=(RadioButton) m_root.findViewById(R.id.uisublay4);
        uigroup=(RadioGroup) m_root.findViewById(R.id.uigroup);


        Gettalk1();
}
    /**
     * Places the exlv icon on the button's right side, sized (mar/2 + isize) by isize; for
     * example, mar=20 and isize=30 give 40×30.
     */
    void Drawright(int isize , RadioButton bt){
        Drawable drawable4 = getResources().getDrawable(R.drawable.exlv);
        drawable4.setBounds(0, 0, mar/2+isize, isize);
        bt.setCompoundDrawables(null,null,drawable4,null);
    }
    @Override
    void changeUsize() {
    }

    @Override
    void bindEvent() {
        uisublay1.setOnClickListener(mclck);
        uisublay2.setOnClickListener(mclck);
        uisublay3.setOnClickListener(mclck);
        uisublay4.setOnClickListener(mclck);
        // Rows come from madzixun, so the clicked position indexes its items; the checked radio
        // button decides what a tap does.
        uilv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (uisublay1.isChecked()) {
                    entzixun objt = (entzixun) madzixun.getItem(position);
                    Intent iv = new Intent(getActivity(), Frmaskeach.class);
                    // The row's id travels to Frmaskeach under the key "idfather".
                    iv.putExtra("idfather", objt.getId());
                    startActivity(iv);

                } else if (uisublay2.isChecked()) {

                } else if (uisublay3.isChecked()) {


                } else if (uisublay4.isChecked()) {
                    entzixun objt = (entzixun) madzixun.getItem(position);
                    Intent iv = new Intent(getActivity(), Frmaskeach.class);
                    iv.putExtra("idfather", objt.getId());
                    startActivity(iv);
                }
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getzixun();
        }
    }
    /**
     * Parameter names cmd and idlawuser line up in order with the values "231" and mentu's id.
     */
    void getzixun(){
        List<String> strparms=new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("idlawuser");
        Webapi.getInstance(strparms).doLinkWeb(mchange,"231",""+mentu.getId());
    }
    IuiChange mchange =new IuiChange() {
        @Override
        public void preUiChange() {
        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt", icmd + result.toString());
            // Nothing is shown once the fragment has left its screen (back before the reply).
            if (icmd < 1 || getActivity() == null) {
                return;
            }
            // Replies shorter than 3 characters are treated as a network failure.
            String strRet = result.toString();
            if (strRet == null || strRet.length() < 3) {
                UitlUI.showShortMessage(getContext(),"网络失败");
                return;
            }
            if (231 == icmd) {
                do231(strRet);
            }
        }
    };

    @Override
    public void dataReflush() {

    }

    /**
     * The data array needs at least count elements, since get(i) reads indexes 0 to count−1. When
     * count is 0 or less, a no-data toast appears and the list keeps its old content.
     */
    void do231(String result){
        JsonObject js = new JsonParser().parse(result).getAsJsonObject();
        int ilen = js.get("count").getAsInt();
        if (ilen > 0) {
            Gson mgson = new Gson();
            List<entzixun> msgobjs = new ArrayList<entzixun>();
            JsonArray datajsons = js.getAsJsonArray("data");
            for (int i = 0; i < ilen; i++) {
                entzixun objmsg = mgson.fromJson(datajsons.get(i), entzixun.class);
                msgobjs.add(objmsg);

                // The first element creates the adapter over msgobjs; later elements pass the
                // same, growing list to refulshdata. With count 3, the adapter is created holding
                // one item and then refreshed with two and with three.
                if (madzixun == null) {
                    madzixun = new adzixun(getActivity(), msgobjs,mCsizeChange);
                    uilv.setAdapter(madzixun);
                } else {
                    madzixun.refulshdata(msgobjs);
                }
            }
        }else{
            UitlUI.showShortMessage(getActivity(), "没有数据");
        }
    }
    /**
     * Reset to 0 each time the second radio button is tapped.
     */
    int m2ent=0;
    /**
     * Acts according to which of the four radio buttons was clicked.
     */
    View.OnClickListener mclck=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(uisublay1.equals(v)){
                Gettalk1();
            }else if(uisublay2.equals(v)){
                    m2ent=0;
                    Gettalk2_1();
                    Gettalk2_2();

            }else if(uisublay3.equals(v)){

            }else if(uisublay4.equals(v)){

            }

        }
    };
    void Gettalk1(){

    }
    void Gettalk2_1(){

    }
    void Gettalk2_2(){

    }
    void Setframe2(){
}

}
