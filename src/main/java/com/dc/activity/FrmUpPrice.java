/*
 * Fetches a list from the server with command 250 and shows each entry's pname, pzhifubao and
 * price in uilv. onCreate sets the layout, runs iniUI, changeUsize and bindEvent, then getzfb1
 * sends the request. Webapi answers through mchange.lateUiChange, which drops bad replies and
 * hands command 250 to do250. do250 parses the JSON into entzhifubao objects, turns them into maps
 * and binds them with a SimpleAdapter.
 */
package com.dc.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dc.ent.entzhifubao;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FrmUpPrice extends Acitivitybase {
    ListView uilv;
    TextView uiline3;
    TextView uiline2;
    TextView uiline1;
    RadioGroup uigroup;
    TextView uititle;
    ImageView uiimgback;
    RelativeLayout uirlaytop;
    /**
     * Only the back image is handled; a click on it closes the screen.
     */
    View.OnClickListener mclck=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(uiimgback.equals(v)){
                FrmUpPrice.this.finish();
            }
        }
    };

    /**
     * Webapi callback; preUiChange does nothing, and lateUiChange receives the reply with the
     * command code it was sent with.
     */
    IuiChange mchange=new IuiChange() {
        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt",icmd+result.toString());
            // Codes below 1 are ignored without any message to the user.
            if(icmd<1)
                return;
            String strRet=result.toString();
            // Replies under 3 characters are dropped silently, so an empty object "{}" (2
            // characters) never reaches do250.
            if(strRet==null||strRet.length()<3){
                return;
            }
            // 250 is the only code this screen reacts to; any other code is ignored.
            if(250==icmd){
               do250(strRet);
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upprice);
        // Views must be looked up before sizing and listener binding, since both use these fields
        // and would fail on null.
        iniUI();
        changeUsize();
        bindEvent();
        getzfb1();

    }

    @Override
    public void iniUI() {
        uilv= (ListView) findViewById(R.id.uilv);
        uiline3= (TextView) findViewById(R.id.uiline3);
        uiline2= (TextView) findViewById(R.id.uiline2);
        uiline1= (TextView) findViewById(R.id.uiline1);
        uigroup= (RadioGroup) findViewById(R.id.uigroup);
        uititle= (TextView) findViewById(R.id.uititle);
        uiimgback= (ImageView) findViewById(R.id.uiimgback);
        uirlaytop= (RelativeLayout) findViewById(R.id.uirlaytop);

    }

    @Override
    public void changeUsize() {
        // The radio group and the top bar get the same height factor, and the back image is made
        // square with the same factor.
        mCsizeChange.ChangeH(uigroup, 4f);
        mCsizeChange.ChangeTextsize(uigroup, CDefine.F3);
        mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop, 4f);
        mCsizeChange.ChangeWH(uiimgback, 4f, 4f);
        uiimgback.setPadding(mar,mar,mar,mar);
    }

    /**
     * The exlv drawable goes in the right-hand slot, mar/2 wider than tall. For example, isize 40
     * and mar 10 give bounds of 45 by 40.
     */
    void Drawright(int isize,RadioButton bt){
        Drawable drawable4= getResources().getDrawable(R.drawable.exlv);
        drawable4.setBounds(0,0,mar/2+isize,isize);
        bt.setCompoundDrawables(null, null, drawable4,null);
    }

    @Override
    public void bindEvent() {
        uiimgback.setOnClickListener(mclck);
    }


    void getzfb1(){
        List<String> strparms=new ArrayList<>();
        strparms.add("cmd");
        // The name list holds only "cmd", and "250" is passed as its value.
        Webapi.getInstance(strparms).doLinkWeb(mchange,"250");
    }
    void do250(String result){
        JsonParser parser=new JsonParser();
        // Expects a JSON object with an integer "count"; a missing count makes get return null and
        // the call fails.
        JsonObject js=parser.parse(result).getAsJsonObject();
        int ilen=js.get("count").getAsInt();
        // A count of 0 or less leaves the list untouched and no adapter is set.
        if(ilen>0){
            List<entzhifubao> mentzhifubaos=new ArrayList<>();
            JsonArray datajsons=js.getAsJsonArray("data");
            List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
            // The loop runs to count, not to the array size, so count must not exceed the length
            // of "data" or get(i) throws.
            for(int i=0;i<ilen;i++) {
                 entzhifubao objmsg = new Gson().fromJson(datajsons.get(i), entzhifubao.class);
                mentzhifubaos.add(objmsg);
            }
            // Second pass turns each entity into a map whose keys match the from-array given to
            // the adapter below.
            for (entzhifubao mentzhifubao:mentzhifubaos){
                HashMap<String, Object> item = new HashMap<String, Object>();
                System.out.println(mentzhifubao.getPname());
                System.out.println(mentzhifubao.getPzhifubao());
                System.out.println(mentzhifubao.getPrice());
                item.put("name",mentzhifubao.getPname());
                item.put("zhifubao",mentzhifubao.getPzhifubao());
                item.put("price",mentzhifubao.getPrice());
                data.add(item);
            }
            // Keys bind to view ids by position: "name" to R.id.name, "zhifubao" to R.id.zhifubao,
            // "price" to R.id.price in each activity_uppriceitem row.
            SimpleAdapter  adapter = new SimpleAdapter(this, data, R.layout.activity_uppriceitem, new String[] { "name", "zhifubao", "price" }, new int[] { R.id.name, R.id.zhifubao, R.id.price });
            uilv.setAdapter(adapter);
            System.out.println(data);
        }
    }
}
