/*
 * Shows the lawuser list returned by code 234 with flag "2" and opens Frmverifer for a tapped row.
 * iniUI sends the request, and mchange passes a usable reply to do234. do234 parses the JSON into
 * lawuser objects and binds them once through madzjia2. The back icon is the only other click
 * handler.
 */
package com.dc.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.adapter.adzjia;
import com.dc.dlg.dlglawgroup2;
import com.dc.ent.lawuser;
import com.dc.globle.UitlUI;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class Frmlawauditnobyver extends Acitivitybase  {
    ImageView uiimgback;
    RelativeLayout uirlaytop;
    dlglawgroup2 dlg2;
    TextView uititle;
    RadioGroup uigroup;
    TextView uiline1,uiline2,uiline3;
    ListView uilv;
    adzjia madzjia2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawauditnobyver);
        iniUI();
        changeUsize();
        bindEvent();

    }
    @Override
    public void iniUI() {
        uilv=(ListView) findViewById(R.id.uilv);
        uiline3=(TextView) findViewById(R.id.uiline3);
        uiline2=(TextView) findViewById(R.id.uiline2);
        uiline1=(TextView) findViewById(R.id.uiline1);
        uigroup=(RadioGroup) findViewById(R.id.uigroup);
        uititle=(TextView) findViewById(R.id.uititle);
        uiimgback=(ImageView) findViewById(R.id.uiimgback);
        uirlaytop=(RelativeLayout) findViewById(R.id.uirlaytop);
        // Flag "2" selects this screen's list; Frmlawaudit sends "0" and Frmlawauditnover sends
        // "1".
        getdatas("2");
    }

    @Override
    public void changeUsize() {

        mCsizeChange.ChangeH(uigroup, 4);
        mCsizeChange.ChangeTextsize(uigroup, CDefine.F3);
        mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop, 4);
        mCsizeChange.ChangeWH(uiimgback, 4,4);
        uiimgback.setPadding(mar,mar,mar,mar);

    }
    /**
     * Puts the exlv drawable on the right side of the button, isize high and mar/2 + isize wide;
     * with mar 20 and isize 30 it is 40 by 30. setCompoundDrawables draws at these bounds, so
     * setBounds has to come first.
     */
    void Drawright(int isize,RadioButton bt){
        Drawable drawable4= getResources().getDrawable(R.drawable.exlv);
        drawable4.setBounds(0, 0, mar/2+isize, isize);
        bt.setCompoundDrawables(null, null, drawable4, null);
    }
    @Override
    public void bindEvent() {
        uiimgback.setOnClickListener(mclck);
        uilv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // madzjia2 is already set when a row is tapped, because rows only exist once do234
                // has installed that adapter.
                lawuser objlaw=(lawuser) madzjia2.getItem(position);
                Intent iv=new Intent(Frmlawauditnobyver.this,Frmverifer.class);
                iv.putExtra("vobj",objlaw);
                startActivity(iv);
            }
        });
    }
    View.OnClickListener mclck=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (uiimgback.equals(v))
            {
                finish();
            }

        }
    };

    void getdatas(String flag){
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("itype");
        strparms.add("ivalue");
        strparms.add("flag");
        // Code 234 with itype "1" and ivalue "1"; only the flag differs between the three list
        // screens.
        Webapi.getInstance(strparms).doLinkWeb(mchange,"234","1","1",flag);
    }
    void do234(String result)
    {
        JsonParser parser = new JsonParser();
        JsonObject js = parser.parse(result).getAsJsonObject();
        // When count is 0, neither rows nor an adapter are created.
        int ilen=js.get("count").getAsInt();
        if(ilen>0) {
            List<lawuser> mlawusers = new ArrayList<lawuser>();
            JsonArray datajsons = js.getAsJsonArray("data");
            // Reads count entries from "data", e.g. count 4 reads data[0] to data[3].
            for(int i=0;i<ilen;i++)
            {
                lawuser objmsg=new Gson().fromJson(datajsons.get(i),lawuser.class);
                mlawusers.add(objmsg);
                System.out.println(objmsg.getId());
            }
            // Only the first non-empty reply is shown; later replies are parsed and then dropped.
            if (madzjia2==null) {
                madzjia2 = new adzjia(this, mlawusers,mCsizeChange);
                uilv.setAdapter(madzjia2);
            }

        }
    }
    IuiChange mchange=new IuiChange() {
        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result,int icmd) {
            Log.w("outtt",icmd+result.toString());
            // Codes below 1 end silently, replies under three characters show a network-failure
            // toast, and only 234 is acted on.
            if (icmd<1)
            {
                return;
            }
            String strRet=result.toString();
            if(strRet==null||strRet.length()<3)
            {
                UitlUI.showShortMessage(Frmlawauditnobyver.this, "网络失败");
                return;
            }
            if (234==icmd)
            {
                do234(strRet);
            }
        }
    } ;
    /**
     * Keeps the type it is given; getint ignores its argument.
     */
    class mysortback implements Ibackint{
        int mitype=0;
        public mysortback(int itype)
        {
            mitype=itype;
        }
        @Override
        public void getint(int iback) {
        }
    }

}
