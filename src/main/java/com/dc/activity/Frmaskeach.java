/*
 * Shows one consultation thread and lets the current user post replies to it. onCreate reads the
 * thread id from the "idfather" extra and requests the thread with command 207. do207 turns the
 * JSON reply into entzixun items, keeps the first one and binds the list adapter. Sendmsg builds a
 * message from mentu and that first item and posts it with command 504, and do504 appends it once
 * the server returns its id. Both replies pass through mchange, which filters failures and
 * dispatches on the code, while a static field points at the live instance between onCreate and
 * onDestroy.
 */
package com.dc.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.adapter.adtalk;
import com.dc.ent.entzixun;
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

public class Frmaskeach extends Acitivitybase {
    ListView lv;
    LinearLayout laybt;
    Button uibt,button2;
    EditText uiedit;
    TextView uititle;
    ImageView uiimgback;
    RelativeLayout uirlaytop;
    List<entzixun> mentzixuns;
    adtalk madtalk;
    /**
     * Thread id from the "idfather" extra; it is 0 when the extra is missing, and that 0 is still
     * sent with the request.
     */
    long midzxfather=0;
    /**
     * First message of the loaded thread; it stays null until a non-empty 207 reply arrives, and
     * sending is blocked while it is null.
     */
    entzixun mentzixunfirst=null;
    /**
     * Set at the end of onCreate and cleared in onDestroy, so it is null whenever no instance is
     * alive.
     */
    public static Frmaskeach  sFrmaskeach;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askecho);
        // Views must be looked up before changeUsize and bindEvent use them.
        iniUI();
        changeUsize();
        bindEvent();
        // The id has to be read before Getmsg, which sends it.
        midzxfather=getIntent().getLongExtra("idfather",0);
        Getmsg();
        sFrmaskeach=this;
    }
    @Override
    public void iniUI() {
        uiedit=(EditText) findViewById(R.id.uiedit);
        lv=(ListView) findViewById(R.id.lv);
        uibt=(Button) findViewById(R.id.uibt);
        laybt=(LinearLayout) findViewById(R.id.laybt);
        uititle=(TextView) findViewById(R.id.uititle);
        uiimgback=(ImageView) findViewById(R.id.uiimgback);
        uirlaytop=(RelativeLayout) findViewById(R.id.uirlaytop);
        uititle.setText("咨询");
        button2=findViewById(R.id.button2);
    }

    @Override
    public void changeUsize() {
        mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop, 4);
        mCsizeChange.ChangeWH(uiimgback, 4,4);
        uiimgback.setPadding(mar,mar,mar,mar);
        laybt.setMinimumHeight(mar*4);
        mCsizeChange.ChangeW(uibt, 6);
        mCsizeChange.ChangeW(button2, 6);
        mCsizeChange.ChangeTextsize(laybt, CDefine.F3);
    }

    @Override
    public void bindEvent() {
        uiimgback.setOnClickListener(mclck);
        uibt.setOnClickListener(mclck);
        button2.setOnClickListener(mclck);
    }
    @Override
    public void domsg(List<entzixun> msg) {
        super.domsg(msg);
    }

    /**
     * madtalk is built only in do207 after a response with count > 0; until then the thread is
     * loaded again (207), which then shows the messages.
     */
    public void addmsg(List<entzixun> ask){
        if (madtalk == null) { Getmsg(); return; }
        madtalk.additems(ask);
    }
    //for uiclick
    View.OnClickListener mclck=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back closes the screen, uibt sends the typed text, and button2 only shows a fixed
            // short message.
            if (uiimgback.equals(v))
            {
                finish();
            }
            else if (uibt.equals(v)) {
                mstrcontent = uiedit.getText().toString();
                // An empty input sends nothing. Text of only spaces still has length > 0 and is
                // sent. Nothing is sent either before the thread's first message has arrived (207),
                // since the reply goes to that message's user; the text then stays in the box.
                if (mstrcontent.length() > 0 && mentzixunfirst != null)
                {
                    Sendmsg();
                    uiedit.setText("");
                }

            }else if (button2.equals(v)){
                UitlUI.showShortMessage(Frmaskeach.this,"请保存聊天截图，并联系qq：123456789进行举报");
            }
        }
    };
    /***
     * 获得消息
     */
    void Getmsg(){
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("idfther");
        // Two parameter names paired with two values: the code 207 and the thread id as text, so
        // id 15 sends "207" and "15". mchange receives the reply, and its 207 branch calls do207.
        Webapi.getInstance(strparms).doLinkWeb(mchange,"207",""+midzxfather);
    }

    /***
     * 返回结果的json处理
     * @param result
     */
    void do207(String result)
    {
        JsonParser parser = new JsonParser();
        JsonObject js = parser.parse(result).getAsJsonObject();
        // Expects an object with "count" and a "data" array; a count of 0 leaves the list and
        // mentzixunfirst unchanged.
        int ilen=js.get("count").getAsInt();
        if(ilen>0) {
            List<entzixun> mentzixuns = new ArrayList<entzixun>();
            JsonArray datajsons = js.getAsJsonArray("data");
            // Reads exactly count elements, e.g. count 3 reads data[0] to data[2].
            for(int i=0;i<ilen;i++)
            {
                entzixun objmsg=new Gson().fromJson(datajsons.get(i),entzixun.class);
                mentzixuns.add(objmsg);
            }
            // Element 0 supplies the user id and user image for every reply that Sendmsg builds.
            mentzixunfirst=mentzixuns.get(0);
            // A new adapter replaces any earlier one, so a reload triggered by addmsg redraws the
            // whole thread.
            madtalk=new adtalk(this,mentzixuns, mCsizeChange);
            lv.setAdapter(madtalk);

        }
    }

    IuiChange mchange=new IuiChange() {
        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result,int icmd) {
            Log.w("outtt",icmd+result.toString());
            // Codes below 1 return without any message to the user.
            if (icmd<1)
            {
                return;
            }
            String strRet=result.toString();
            // Replies shorter than three characters, such as "{}", count as a network failure and
            // show a short toast.
            if(strRet==null||strRet.length()<3)
            {
                UitlUI.showShortMessage(Frmaskeach.this, "网络失败");
                return;
            }
            // Only 207 and 504 are handled; other codes are dropped.
            if (207==icmd)
            {
                do207(strRet);
            }else
            {
                if (504==icmd)
                {
                    do504(strRet);
                }
            }
        }
    } ;

    /***
     * 返回请求的信息增加后的id 可直接显示此数据
     * @param result
     */
    void do504(String result){
        JsonParser parser = new JsonParser();
        JsonObject js = parser.parse(result).getAsJsonObject();
        // A count above 0 means the server stored the message, and "data" then holds its new id.
        int ilen=js.get("count").getAsInt();
        if(ilen>0) {
            Log.w("getmsg",mstrcontent);
            // msend is null when no send is pending, so a stray reply adds nothing.
            if (msend!=null)
            {
                msend.setId(js.get("data").getAsLong());
                Log.w("getmsg","affsuuu");
                // madtalk is set here because a send is only possible after do207 has set
                // mentzixunfirst and madtalk together.
                madtalk.additem(msend);
                // Keeps the list scrolled to the newest item as items are added.
                lv.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                // Clearing msend marks the send as done, so the same message cannot be added
                // twice.
                msend=null;
            }
        }
    }
    entzixun msend=null;
    String mstrcontent="";
    /**
     * Needs mentzixunfirst from do207, so the send button waits for it. Until the reply arrives,
     * msend holds the message; a second send before then overwrites it.
     */
    void Sendmsg(){
        msend=new entzixun();
        // The sender's id, name and image come from mentu, which is inherited from Acitivitybase.
        msend.setIdlawuser(mentu.getId());
        msend.setPdesc(mstrcontent);
        // The recipient's id and image are copied from the thread's first message.
        msend.setIduser(mentzixunfirst.getIduser());
        msend.setPlawusername(mentu.getPname());
        msend.setPimglawer(mentu.getPimg1());
        msend.setPimguser(mentzixunfirst.getPimguser());
        // Timestamp is the device clock in milliseconds.
        msend.setPltime(System.currentTimeMillis());
        msend.setIdfather(midzxfather);
        // Both flags are always 1 for messages sent from this screen.
        msend.setPisfaqi(1);
        msend.setPayok(1);
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("jdata");
        // The whole message is sent as JSON under code 504, and do504 adds it to the list only
        // after the server replies.
        Webapi.getInstance(strparms).doLinkWeb(mchange,"504",new Gson().toJson(msend));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference, so the destroyed activity can no longer be reached through
        // it.
        sFrmaskeach=null;
    }
}
