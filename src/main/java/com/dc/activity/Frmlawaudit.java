/*
 * Lists lawuser records fetched from the server and links to three related screens. iniUI requests
 * code 234 with flag "0", and mchange passes a usable reply to do234. do234 parses the JSON into
 * lawuser objects and binds them through an adzjia adapter. Tapping a row opens Frmverifer with
 * that record. Three radio buttons open Frmlawauditnover and Frmlawauditnobyver, which show the
 * same request with flags "1" and "2", and FrmUpPrice.
 */
package com.dc.activity;

import android.content.Intent;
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

public class Frmlawaudit extends Acitivitybase {
    ImageView uiimgback;
    RelativeLayout uirlaytop;
    TextView uititle;
    RadioGroup uigroup;
    TextView uiline1,uiline2,uiline3,uiline31;
    RadioButton uisublay2,uisublay3,uisublay31;
    ListView uilv;
    /**
     * Of these three, only madzjia and madzjia1 are ever assigned, in that order, by do234.
     */
    adzjia madzjia,madzjia1,madzjia2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawaudit);
        iniUI();
        changeUsize();
        bindEvent();

    }
    @Override
    public void iniUI() {
        uilv=(ListView) findViewById(R.id.uilv);
        uiline3=(TextView) findViewById(R.id.uiline3);
        uiline31=(TextView) findViewById(R.id.uiline31);
        uiline2=(TextView) findViewById(R.id.uiline2);
        uiline1=(TextView) findViewById(R.id.uiline1);
        uisublay2=(RadioButton) findViewById(R.id.uisublay2);
        uisublay3=(RadioButton) findViewById(R.id.uisublay3);
        uisublay31=findViewById(R.id.uisublay31);
        uigroup=(RadioGroup) findViewById(R.id.uigroup);

        uititle=(TextView) findViewById(R.id.uititle);
        uiimgback=(ImageView) findViewById(R.id.uiimgback);
        uirlaytop=(RelativeLayout) findViewById(R.id.uirlaytop);
        // The request goes out while the views are still being set up, before bindEvent runs; rows
        // become clickable only after do234 sets an adapter.
        getdatas("0");
    }

    @Override
    public void changeUsize() {
        // Sizes are in units that mCsizeChange scales; mar is a padding value inherited from the
        // base class.
        mCsizeChange.ChangeW(uisublay2, 5);
        mCsizeChange.ChangeH(uigroup, 4);
        mCsizeChange.ChangeMargin(uisublay2, 6, 0, 0, 0);
        mCsizeChange.ChangeW(uisublay31, 5);
        mCsizeChange.ChangeMargin(uisublay31, 6, 0, 0, 0);
        mCsizeChange.ChangeTextsize(uigroup, CDefine.F3);
        mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop, 4);
        mCsizeChange.ChangeWH(uiimgback, 4,4);
        uiimgback.setPadding(mar,mar,mar,mar);
    }

    @Override
    public void bindEvent() {
        uiimgback.setOnClickListener(mclck);
        uisublay2.setOnClickListener(mclck);
        uisublay3.setOnClickListener(mclck);
        uisublay31.setOnClickListener(mclck);
        uilv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are looked up in madzjia, the adapter set by the first non-empty
                // reply.
                lawuser objlaw=(lawuser) madzjia.getItem(position);
                Intent iv=new Intent(Frmlawaudit.this,Frmverifer.class);
                // Intent extras must be Serializable or Parcelable, so lawuser has to be one of
                // these for this call to compile.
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
            else  if (uisublay2.equals(v)) {
                // Opens the same list as it appears with flag "1".
                Intent iv=new Intent(Frmlawaudit.this,Frmlawauditnover.class);
                startActivity(iv);
            } else if (uisublay3.equals(v)){
                // Opens the same list as it appears with flag "2".
                Intent iv=new Intent(Frmlawaudit.this,Frmlawauditnobyver.class);
                startActivity(iv);
            }else if (uisublay31.equals(v)){
                Intent iv=new Intent(Frmlawaudit.this,FrmUpPrice.class);
                startActivity(iv);
            }

        }
    };

    void getdatas(String flag){
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("itype");
        strparms.add("ivalue");
        strparms.add("flag");
        // Sends code 234 with itype "1", ivalue "1" and the given flag; mchange routes the reply
        // to do234.
        Webapi.getInstance(strparms).doLinkWeb(mchange,"234","1","1",flag);
    }
    void do234(String result)
    {
        JsonParser parser = new JsonParser();
        JsonObject js = parser.parse(result).getAsJsonObject();
        // A count of 0 changes nothing, and the list keeps whatever it showed before.
        int ilen=js.get("count").getAsInt();
        if(ilen>0) {
            List<lawuser> mlawusers = new ArrayList<lawuser>();
            JsonArray datajsons = js.getAsJsonArray("data");
            // Reads count entries, e.g. count 2 turns data[0] and data[1] into two lawuser
            // objects; each id is also printed to standard output.
            for(int i=0;i<ilen;i++)
            {
                lawuser objmsg=new Gson().fromJson(datajsons.get(i),lawuser.class);
                mlawusers.add(objmsg);
                System.out.println(objmsg.getId());
            }
            // The first non-empty reply fills madzjia, a second one fills madzjia1 and replaces
            // the shown adapter, and any later reply is parsed but not shown.
            if (madzjia==null) {
                madzjia = new adzjia(this, mlawusers,mCsizeChange);
                uilv.setAdapter(madzjia);
            }else if (madzjia1==null){
                madzjia1 = new adzjia(this, mlawusers,mCsizeChange);
                uilv.setAdapter(madzjia1);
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
            // Codes below 1 end quietly, replies under three characters show a failure toast, and
            // only 234 is acted on.
            if (icmd<1)
            {
                return;
            }
            String strRet=result.toString();
            if(strRet==null||strRet.length()<3)
            {
                UitlUI.showShortMessage(Frmlawaudit.this, "网络失败");
                return;
            }
            if (234==icmd)
            {
                do234(strRet);
            }
        }
    } ;
    /**
     * Stores the type it is built with; getint does nothing with the value it receives.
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
