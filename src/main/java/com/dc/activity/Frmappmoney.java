/*
 * Shows the current user's money records and lets the user send a request for payout. onCreate
 * sends command 240 with the user id, and do240 fills the list. Tapping uisend, when isFlag3
 * allows it, sends 105; do105 either shows the stored name and pzhifubao and sends 408, or opens
 * dlgzhifubao to collect them and sends 507. Every reply goes through mchange.lateUiChange, which
 * picks the handler by command code, and do408 and do507 report success or the server's errmesg.
 */
package com.dc.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.Iface.Iback2String;
import com.dc.adapter.admoney;
import com.dc.dlg.dlgzhifubao;
import com.dc.ent.entmoney;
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

public class Frmappmoney extends Acitivitybase {
    /**
     * Same list instance given to the admoney adapter; do240 appends to it.
     */
    List<entmoney> mentmoneys=new ArrayList<>();
    TextView    uisend;
    TextView uititle;
    ImageView uiimgback;
    RelativeLayout uirlaytop;
    ListView uilv;
    TextView uiline3;
    TextView uiline2;
    TextView uiline1;
    String mzfb="";
    admoney madmoney;
    View.OnClickListener mclck=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(uiimgback.equals(v)){
                Frmappmoney.this.finish();
            }else if(uisend.equals(v)){
                // isFlag3 gates the whole 105 → 408 chain; when it is false the user only sees a
                // message that this account is barred from it.
                if(mentu.isFlag3()){
                    getzfb();
                }else if(!mentu.isFlag3()){
                    UitlUI.showShortMessage(mc,"您的账户已被禁止提现。请联系客服处理");
                }
            }
        }
    };
    /**
     * Routes each reply by command code; unlike FrmUpPrice, a reply under 3 characters shows a
     * network-failure message to the user.
     */
    IuiChange mchange=new IuiChange() {
        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt",icmd+result.toString());
            if(icmd<1)
                return;
            String strRet=result.toString();
            if(strRet==null||strRet.length()<3){
                UitlUI.showShortMessage(Frmappmoney.this,"网络失败");
                return;
            }
            // Codes other than 240, 408, 105 and 507 are ignored.
            if(240==icmd){
                do240(strRet);
            } else if(408==icmd){
                do408(strRet);
            }else if(105==icmd){
                do105(strRet);
            }else if(507==icmd){
                do507(strRet);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appmoney);
        iniUI();
        changeUsize();
        bindEvent();
        // Loads the list once on create. do240 appends to mentmoneys, so a repeated 240 would add
        // rows rather than replace them.
        List<String> strparms=new ArrayList<>();
        strparms.add("cmd");
        strparms.add("idlaw");
        Webapi.getInstance(strparms).doLinkWeb(mchange,"240",mentu.getId()+"");
    }

    @Override
    public void iniUI() {
        uisend= (TextView) findViewById(R.id.uisend);
        uititle= (TextView) findViewById(R.id.uititle);
        uiimgback= (ImageView) findViewById(R.id.uiimgback);
        uirlaytop= (RelativeLayout) findViewById(R.id.uirlaytop);
        uilv= (ListView) findViewById(R.id.uilv);
        uiline3= (TextView) findViewById(R.id.uiline3);
        uiline2= (TextView) findViewById(R.id.uiline2);
        uiline1= (TextView) findViewById(R.id.uiline1);
    }

    @Override
    public void changeUsize() {
        mCsizeChange.ChangeTextsize(uisend, CDefine.F3);
        mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop, 4f);
        mCsizeChange.ChangeWH(uiimgback, 4f, 4f);
        // Side and top margins on the list, no bottom margin.
        mCsizeChange.ChangeMargin(uilv,2,3,2,0);
        uiimgback.setPadding(mar,mar,mar,mar);
    }

    @Override
    public void bindEvent() {
        uiimgback.setOnClickListener(mclck);
        uisend.setOnClickListener(mclck);
    }

    /**
     * First step after the tap; the reply comes back as code 105 and goes to do105.
     */
    void getzfb(){
        List<String> strparms=new ArrayList<>();
        strparms.add("cmd");
        strparms.add("uid");
        Webapi.getInstance(strparms).doLinkWeb(mchange,"105",mentu.getId()+"");
    }
    void do105(String result){
        JsonParser parser=new JsonParser();
        JsonObject js=parser.parse(result).getAsJsonObject();
        // A count above 0 is read as stored details existing for this user.
        int ilen=js.get("count").getAsInt();
        if(ilen>0){
            JsonObject jdata=js.get("data").getAsJsonObject();
            // Requires "data" to be an object with string fields pname and pzhifubao; if either is
            // missing, get returns null and the call fails.
            UitlUI.showShortMessage(this,"姓名："+jdata.get("pname").getAsString()+"; 支付宝:"+jdata.get("pzhifubao").getAsString());
            List<String> strparms=new ArrayList<>();
            strparms.add("cmd");
            strparms.add("idlaw");
            // 408 goes out right after the details are shown, with no confirm step for the user.
            Webapi.getInstance(strparms).doLinkWeb(mchange,"408",mentu.getId()+"");
        }else{
            // With no stored details, a dialog collects them; its callback sends 507 and does not
            // send 408.
            dlgzhifubao dlg=new dlgzhifubao(this, mCsizeChange, new Iback2String() {
                @Override
                public void getstr(String st1, String st2) {
                    Log.w("dv",st1+"__"+st2);
                    List<String> strparms=new ArrayList<>();
                    strparms.add("cmd");
                    strparms.add("iduser");
                    strparms.add("pname");
                    strparms.add("pzhifubao");
                    // Values follow the strparms order: user id, then the dialog's second field
                    // (the name) as pname and its first (the Alipay account) as pzhifubao.
                    Webapi.getInstance(strparms).doLinkWeb(mchange,"507",mentu.getId()+"",st2,st1);

                }
            });
            // Cancelling the dialog sends nothing.
            dlg.setCancelable(true);
            dlg.show();

            // Size is set after show so the dialog's window exists; with mar 10 the dialog is 280
            // by 180 pixels, centred.
            Window window=dlg.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            //增加属性
            lp.gravity = Gravity.CENTER;//居中显示
            lp.width= mar*28;//修改宽度
            lp.height= mar*18;//修改高度
            dlg.getWindow().setAttributes(lp);
        }
    }
    /**
     * A successful save only shows a message; the user has to tap uisend again so 105 finds the
     * details and sends 408.
     */
    void do507(String result){
        JsonParser parser=new JsonParser();
        JsonObject js=parser.parse(result).getAsJsonObject();
        int ilen=js.get("count").getAsInt();
      if(ilen>0){
          UitlUI.showShortMessage(this,"保存成功");
      }else{
          // On a count of 0 or less the reply must carry a string "errmesg", or get returns null
          // and the call fails.
          UitlUI.showShortMessage(this,js.get("errmesg").getAsString());
      }
    }
    void do408(String result){
        JsonParser parser=new JsonParser();
        JsonObject js=parser.parse(result).getAsJsonObject();
        int ilen=js.get("count").getAsInt();
      if(ilen>0){
          UitlUI.showShortMessage(this,"申请成功");
      }else{
          UitlUI.showShortMessage(this,js.get("errmesg").getAsString());
      }
    }
    /**
     * Turns the 240 reply into entmoney rows; count above 0 acts only as a flag.
     */
    void do240(String result){
        Gson gson=new Gson();
        JsonParser parser=new JsonParser();
        JsonObject js=parser.parse(result).getAsJsonObject();
        int ilen=js.get("count").getAsInt();
        Log.w("efa",js.toString());
        if(ilen>0){
            JsonArray jobjs=js.getAsJsonArray("data");
            // The loop uses the real array size, so a count larger than the array does no harm
            // here.
            ilen=jobjs.size();
            for (int i=0;i<ilen;i++){
               entmoney tem=gson.fromJson(jobjs.get(i).getAsJsonObject(),entmoney.class);
                mentmoneys.add(tem);
            }
            // The adapter is made once, on the first reply with rows, and keeps the list it was
            // given.
            if(madmoney==null){
                madmoney=new admoney(this,mentmoneys,mCsizeChange);
                uilv.setAdapter(madmoney);
            }
        }
    }

}
