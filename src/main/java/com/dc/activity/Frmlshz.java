/*
 * Shows a list screen: after building the views it sends command 205 through Webapi, and the reply
 * comes back asynchronously to mchange.lateUiChange. A valid reply is handed to loadList. loadList
 * parses the JSON, appends the records to entries, and attaches an adlshz adapter over that list
 * the first time records arrive. The header's back image closes the screen. The send label opens
 * Frmlshzsend in place of this screen. The setup steps in onCreate must run in order: iniUI fills
 * the view fields that changeUsize and bindEvent then use.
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

import com.dc.adapter.adlshz;
import com.dc.ent.entlawhzhu;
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

public class Frmlshz extends Acitivitybase{
    TextView uisend,uititle;
    ImageView uiimgback;
    RelativeLayout uirlaytop;
    ListView uilv;
    TextView uiline3,uiline2,uiline1;
    RadioButton uisublay1,uisublay2,uisublay3,uisublay4;
    RadioGroup uigroup;
    /**
     * Holds every record parsed so far. loadList only appends to it, and the adapter is built over
     * this same list object.
     */
    List<entlawhzhu> entries=new ArrayList<>();
    /**
     * Stays null until the first reply with a positive count, so the adapter is created at most
     * once.
     */
    adlshz madlshz;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lshz);
        iniUI();
        changeUsize();
        bindEvent();

        // The parameter list names only "cmd". The reply is matched by the code passed as the
        // second argument, which lateUiChange checks for 205.
        List<String> strparms=new ArrayList<>();
        strparms.add("cmd");
        Log.w("outtt","efa");
        Webapi.getInstance(strparms).doLinkWeb(mchange, "205");
    }
    @Override
    public void iniUI() {
        uisend=(TextView)findViewById(R.id.uisend);
        uititle=(TextView)findViewById(R.id.uititle);
        uiimgback=(ImageView)findViewById(R.id.uiimgback);
        uirlaytop=(RelativeLayout)findViewById(R.id.uirlaytop);
        uilv=(ListView)findViewById(R.id.uilv);
        uiline3=(TextView)findViewById(R.id.uiline3);
        uiline2=(TextView)findViewById(R.id.uiline2);
        uiline1=(TextView)findViewById(R.id.uiline1);

        uisublay1=(RadioButton)findViewById(R.id.uisublay1);
        uisublay2=(RadioButton)findViewById(R.id.uisublay2);
        uisublay3=(RadioButton)findViewById(R.id.uisublay3);
        uisublay4=(RadioButton)findViewById(R.id.uisublay4);
        uigroup=(RadioGroup)findViewById(R.id.uigroup);
        Drawright(mar,uisublay1);
        Drawright(mar,uisublay2);
        Drawright(mar,uisublay3);
        Drawright(mar,uisublay4);
    }
    /**
     * Puts the exlv drawable on the right of a radio button, isize tall and mar/2+isize wide. With
     * mar at 20 and isize passed as mar, the icon is 30 by 20.
     */
    void Drawright(int isize,RadioButton bt)
    {
        Drawable drawable4 = getResources().getDrawable(R.drawable.exlv);
        drawable4.setBounds(0, 0, mar/2+isize, isize);
        bt.setCompoundDrawables(null,null, drawable4,null);
    }

    @Override
    public void changeUsize() {
        mCsizeChange.ChangeTextsize(uisend,CDefine.F3);
        mCsizeChange.ChangeTextsize(uititle,CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop,4.0f);
        mCsizeChange.ChangeMargin(uilv,2,3,2,0);
        uiimgback.setPadding(mar,mar,mar,mar);
        mCsizeChange.ChangeWH(uiimgback,4.0f,4.0f);
    }
    @Override
    public void bindEvent()
    {
        uiimgback.setOnClickListener(clickListener);
        uisend.setOnClickListener(clickListener);
        uilv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }
    /**
     * One listener serves both header views, telling them apart by comparing the clicked view with
     * each field.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if(uiimgback.equals(v))
            {
                finish();
            }
            else if(uisend.equals(v))
            {
                // The screen finishes right after starting Frmlshzsend, so going back from that
                // screen does not return here.
                Intent iv=new Intent(Frmlshz.this,Frmlshzsend.class);
                startActivity(iv);
                finish();
            }
        }
    };
    void getdata()
    {

    }
    void upliulan(int idhuzhu) {
    }
    /**
     * Expects a JSON object with an integer "count" and, when count is above zero, a "data" array
     * of objects that map onto entlawhzhu. A missing "count" or non-object input makes the Gson
     * calls throw.
     */
    void loadList(String result)
    {
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonObject js = parser.parse(result).getAsJsonObject();
        int ilen=js.get("count").getAsInt();
        Log.w("efa",js.toString());
        if(ilen>0)
        {
            JsonArray jobjs=js.getAsJsonArray("data");
            // The loop is bounded by the actual array length, not by "count", so a count larger
            // than the array cannot index past its end.
            ilen=jobjs.size();
            for (int i=0;i<ilen;i++)
            {
                entlawhzhu tem = gson.fromJson(jobjs.get(i).getAsJsonObject(), entlawhzhu.class);
                entries.add(tem);
            }
            // Later replies only grow entries. The adapter set here keeps referring to that same
            // list.
            if(madlshz==null) {
                madlshz = new adlshz(this,entries,mCsizeChange);
                uilv.setAdapter(madlshz);
            }
        }
    }


    IuiChange mchange=new IuiChange() {
        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt",icmd+result.toString());
            // Any code below 1 ends handling at once, before the result is inspected.
            if(icmd<1)
            {
                return;
            }
            String strRet=result.toString();
            // A reply shorter than three characters counts as a network failure, and a short toast
            // is shown instead of loading anything.
            if(null==strRet||strRet.length()<3)
            {
                UitlUI.showShortMessage(Frmlshz.this,"网络失败");
                return ;
            }
            if(205==icmd)
            {
                loadList(strRet);
            }
        }
    };
}
