/*
 * Runs a lawyer registration form: it shows the user object held in mentu, lets the user edit text
 * fields, pick three specialty areas, an office type, a city and five photos, and sends the result
 * to the server. onCreate calls iniUI to find views and load the specialty list, changeUsize to
 * size everything and fill the form through obj2ui, and bindEvent to attach listeners, then builds
 * the three grid adapters. Each photo goes through ImageSelector, returns in onActivityResult, is
 * uploaded, and its stored name lands in imgname. Saving runs objfromui to copy and check fields,
 * turns mentu into JSON with Gson and posts it as command 401. The reply comes back through
 * mchange to do401, which stores the returned user and opens the login screen.
 */
package com.dc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.Iface.Ibackint;
import com.dc.adapter.adlaytype;
import com.dc.dlg.dlglaytype;
import com.dc.ent.entlaytype;
import com.dc.ent.lawuser;
import com.dc.globle.IDCardValidate;
import com.dc.globle.Sharexml;
import com.dc.globle.UitlUI;
import com.dc.globle.Uitlcheck;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.youpaiyun.upfiles_ypy;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uses mentu, mar, mCsizeChange and mc from Acitivitybase. mar is the base length that the
 * drawable, padding and dialog sizes here are multiplied from.
 */
public class Frmreg extends Acitivitybase{
    RelativeLayout uirlaytop;
    TextView uititle;
    ImageView uiimgback;
    /**
     * Form rows. changeUsize gives them a common text size and a height factor, mostly 4, so the
     * rows line up.
     */
    LinearLayout uimlay0, uimlay1,uimlay2,uimlay3,uimlay3c,uimlay4,uimlay5,uimlay6,
            uimlay7,uimlay8,uimlay9,uimlaya,uimlayb,uimlayc,uimlayd,uimlaye,uimlayf,uimlayg,
            uimlayh,uimlayj,uimlayk;
    GridView uigv1,uigv2,uigv3;
    /**
     * Three adapters over the same specialty list. Each keeps its own selected value, which
     * objfromui reads as the first, second and third specialty.
     */
    adlaytype madlaytype1,madlaytype2,madlaytype3;
    EditText uiedit1,uiedit2,uiedit3,uiedit4,uiedit5,uiedit6,uiedit7,uiedit8,uiedit9,uiedita,uiedit3c;
    TextView uitbb,uitkb;//事务所类型、城市。
    ImageView uiimg1;
    ImageView uiimg2;
    ImageView uiimg3;
    ImageView uiimg4;
    ImageView uiimg5;
    TextView uiimgtok2, uiimgtok3,uiimgtok4,uiimgtok5,uiimgtoksend;
    TextView uifirst1,uifirst2,uifirst3;
    /**
     * Five stored photo names, where index i is slot i+1: avatar, hand-held photo, ID front, ID
     * back, lawyer certificate. The order matches the messages in objfromui and the request codes.
     */
    String[] imgname = new String[5];
    /**
     * Loaded once in iniUI. changeUsize counts it to size the grids, and all three adapters are
     * built over it.
     */
    List<entlaytype> mentlaytype1;
    private static final int TAKE_PICTURE = 1;
    private static final int CHOOSE_PICTURE = 2;
    /**
     * Codes 101 to 105 stand for slots 1 to 5. onActivityResult takes the slot as requestCode
     * minus 100, so the codes must stay consecutive and in slot order.
     */
    private static final int REQUEST_CODE1 = 101;
    private static final int REQUEST_CODE2 = 102;
    private static final int REQUEST_CODE3 = 103;
    private static final int REQUEST_CODE4 = 104;
    private static final int REQUEST_CODE5 = 105;

    RelativeLayout uipicup2,uipicup3,uipicup4,uipicup5;
    /**
     * Office-type labels, indexed by the int that the office-type dialog returns.
     */
    String[] mptye = {"律师","律师","法律顾问","法律专员"};
    /**
     * -9 means no photo slot is chosen yet. Each photo click sets it to 1..5 before opening the
     * picker with the slot's request code, from which the result handler takes the slot.
     */
    int mitypesel=-9;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg);
        // Order matters. changeUsize reads mentlaytype1 and the views that iniUI finds, and
        // bindEvent needs those views to be non-null.
        iniUI();
        changeUsize();
        bindEvent();
        // The adapters are created after changeUsize, which needs only the list size. Since each
        // adapter tracks its own selection, the three grids choose independently.
        madlaytype1 = new adlaytype(mentlaytype1,this,mCsizeChange);
        madlaytype2 = new adlaytype(mentlaytype1,this,mCsizeChange);
        madlaytype3 = new adlaytype(mentlaytype1,this,mCsizeChange);
        uigv1.setAdapter(madlaytype1);
        uigv2.setAdapter(madlaytype2);
        uigv3.setAdapter(madlaytype3);
    }

    /**
     * Puts the arrow drawable to the right of the text. It is mar wide and mar/2+mar high, with
     * mar*2 padding. With mar = 20 that is a 20 by 30 image placed 40 from the text.
     */
    void Drawright(TextView bt){
        int isize = mar;
        Drawable drawable4 = getResources().getDrawable(R.drawable.fanye);
        drawable4.setBounds(0, 0, isize, mar / 2 + isize);
        bt.setCompoundDrawables(null, null, drawable4, null);
        bt.setCompoundDrawablePadding(mar * 2);//设置图片和text之间的间距
    }

    @Override
    public void iniUI() {
        uiedit1 = (EditText)findViewById(R.id.uiedit1);//姓名
        uiedit2 = (EditText)findViewById(R.id.uiedit2);//性别
        uiedit3 = (EditText)findViewById(R.id.uiedit3);//身份证
        uiedit3c= (EditText)findViewById(R.id.uiedit3c);//律师证号
        uiedit4 = (EditText)findViewById(R.id.uiedit4);//事务所名称
        uiedit5 = (EditText)findViewById(R.id.uiedit5);//地址
        uiedit6 = (EditText)findViewById(R.id.uiedit6);//电话号码
        uiedit7 = (EditText)findViewById(R.id.uiedit7);//联系人名字
        uiedit8 = (EditText)findViewById(R.id.uiedit8);//联系人电话
        uiedit9 = (EditText)findViewById(R.id.uiedit9);//行号。
        uiedita = (EditText)findViewById(R.id.uiedita);//开户行

        uipicup2 = (RelativeLayout)findViewById(R.id.uipicup2);//上传图片2
        uiimgtok2 = (TextView)findViewById(R.id.uiimgtok2);
        uiimgtoksend = (TextView)findViewById(R.id.uiimgtoksend);
        uipicup3 = (RelativeLayout)findViewById(R.id.uipicup3);
        uiimgtok3 = (TextView)findViewById(R.id.uiimgtok3);
        uipicup4 = (RelativeLayout)findViewById(R.id.uipicup4);
        uiimgtok4 = (TextView)findViewById(R.id.uiimgtok4);
        uipicup5 = (RelativeLayout)findViewById(R.id.uipicup5);
        uiimgtok5 = (TextView)findViewById(R.id.uiimgtok5);

        uifirst1 = (TextView) findViewById(R.id.uifirst1);//第一专长
        uifirst2 = (TextView) findViewById(R.id.uifirst2);//第二专长
        uifirst3 = (TextView) findViewById(R.id.uifirst3);//第三专长

        uitbb = (TextView) findViewById(R.id.uitbb);//事务所类型
        uitkb = (TextView) findViewById(R.id.uitkb);//城区
        Drawright(uitbb);
        Drawright(uitkb);

        uimlay0 = (LinearLayout)findViewById(R.id.uimlay0);//手机号。
        uimlay1 = (LinearLayout)findViewById(R.id.uimlay1);//姓名
        uimlay2 = (LinearLayout)findViewById(R.id.uimlay2);//性别
        uimlay3 = (LinearLayout)findViewById(R.id.uimlay3);//身份证
        uimlay3c= (LinearLayout)findViewById(R.id.uimlay3c);//律师证号

        uimlay4 = (LinearLayout)findViewById(R.id.uimlay4);//事务所名称
        uimlay5 = (LinearLayout)findViewById(R.id.uimlay5);//事务所类型
        uimlay6 = (LinearLayout)findViewById(R.id.uimlay6);//城市

        uimlay7 = (LinearLayout)findViewById(R.id.uimlay7);//地址
        uimlay8 = (LinearLayout)findViewById(R.id.uimlay8);//联系人
        uimlay9 = (LinearLayout)findViewById(R.id.uimlay9);//联系人电话

        uimlaya = (LinearLayout)findViewById(R.id.uimlaya);//第一专长标题
        uimlayb = (LinearLayout)findViewById(R.id.uimlayb);//第二专长选择
        uimlayc = (LinearLayout)findViewById(R.id.uimlayc);//第二专长标题
        uimlayd = (LinearLayout)findViewById(R.id.uimlayd);//第三专长选择
        uimlaye = (LinearLayout)findViewById(R.id.uimlaye);//银行名。
        uimlayf = (LinearLayout)findViewById(R.id.uimlayf);//银行账户
        uimlayg = (LinearLayout)findViewById(R.id.uimlayg);//备注说明
        uimlayh = (LinearLayout)findViewById(R.id.uimlayh);//请上传
        uimlayj = (LinearLayout)findViewById(R.id.uimlayj);//身份证反面
        uimlayk = (LinearLayout)findViewById(R.id.uimlayk);//律师资格证

        // Must load here, before changeUsize, because the grid heights are computed from this
        // list's size.
        mentlaytype1 = Sharexml.getInstance(this).Getlaytype();
        uititle = (TextView)findViewById(R.id.uititle);
        uiimgback = (ImageView)findViewById(R.id.uiimgback);
        uirlaytop = (RelativeLayout)findViewById(R.id.uirlaytop);

        uiimg1 = (ImageView)findViewById(R.id.uiimg1);
        uiimg2 = (ImageView)findViewById(R.id.uiimg2);
        uiimg3 = (ImageView)findViewById(R.id.uiimg3);
        uiimg4 = (ImageView)findViewById(R.id.uiimg4);
        uiimg5 = (ImageView)findViewById(R.id.uiimg5);

        uigv1 = (GridView)findViewById(R.id.uigv1);
        uigv2 = (GridView)findViewById(R.id.uigv2);
        uigv3 = (GridView)findViewById(R.id.uigv3);


    }

    @Override
    public void changeUsize() {
        mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop,4);
        mCsizeChange.ChangeWH(uiimgback,4,4);
        uiimgback.setPadding(mar,mar,mar,mar);
        //gv设置列和行数。
        int irow = (mentlaytype1.size()/4);
        if((mentlaytype1.size()%4)>0){
            irow++;
        }
        mCsizeChange.ChangeH(uigv1,(irow*3.5f));
        mCsizeChange.ChangeH(uigv2,(irow*3.5f));
        mCsizeChange.ChangeH(uigv3,(irow*3.5f));

        uigv1.setVerticalSpacing(mar/2);
        uigv2.setVerticalSpacing(mar/2);
        uigv3.setVerticalSpacing(mar/2);
        mCsizeChange.ChangeMargin(uigv1,1,0,0,0);
        mCsizeChange.ChangeMargin(uigv2,1,0,0,0);
        mCsizeChange.ChangeMargin(uigv3,1,0,0,0);
        //-------------设置线性布局

        mCsizeChange.ChangeTextsize(uimlay0, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay1, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay2, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay3, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay3c, CDefine.F3);

        mCsizeChange.ChangeTextsize(uimlay4, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay5, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay6, CDefine.F3);

        mCsizeChange.ChangeTextsize(uimlay7, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay8, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlay9, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlaya, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlayb, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlayc, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlayd, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlaye, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlayf, CDefine.F3);

        mCsizeChange.ChangeTextsize(uimlayg, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlayh, CDefine.F3);
        mCsizeChange.ChangeTextsize(uimlayk, CDefine.F3);

        mCsizeChange.ChangeTextsize(uifirst1, CDefine.F3);
        mCsizeChange.ChangeTextsize(uifirst2, CDefine.F3);
        mCsizeChange.ChangeTextsize(uifirst3, CDefine.F3);

        mCsizeChange.ChangeH(uimlay0,4);
        mCsizeChange.ChangeH(uimlay1,4);
        mCsizeChange.ChangeH(uimlay2,4);
        mCsizeChange.ChangeH(uimlay3,4);
        mCsizeChange.ChangeH(uimlay3c,4);
        mCsizeChange.ChangeH(uimlay4,4);
        mCsizeChange.ChangeH(uimlay5,4);
        mCsizeChange.ChangeH(uimlay6,4);
        mCsizeChange.ChangeH(uimlay7,4);
        mCsizeChange.ChangeH(uimlay8,4);
        mCsizeChange.ChangeH(uimlay9,4);
        mCsizeChange.ChangeH(uimlaya,4);
        mCsizeChange.ChangeH(uimlayb,4);
        mCsizeChange.ChangeH(uimlayc,4);
        mCsizeChange.ChangeH(uimlayd,5);
        mCsizeChange.ChangeH(uimlayd,5);
        mCsizeChange.ChangeH(uimlaye,8);
        mCsizeChange.ChangeH(uimlayf,4);
        mCsizeChange.ChangeH(uimlayg,4);
        mCsizeChange.ChangeH(uimlayh,4);
        mCsizeChange.ChangeH(uimlayk,4);

        mCsizeChange.ChangeH(uifirst1,4);
        mCsizeChange.ChangeH(uifirst2,4);
        mCsizeChange.ChangeH(uifirst3,4);
        uifirst1.setPadding(mar/2,0,0,0);
        uifirst2.setPadding(mar/2,0,0,0);
        uifirst3.setPadding(mar/2,0,0,0);

        mCsizeChange.ChangeWH(uiimg1,8,8);//头像设置

        mCsizeChange.ChangeWH(uiimg2,6,6);//身份证设置
        mCsizeChange.ChangeH(uipicup2,18);
        mCsizeChange.ChangeMargin(uiimg2,0,6,0,0);//身份证才要设置。
        mCsizeChange.ChangeH(uiimgtok2,4);
        mCsizeChange.ChangeTextsize(uiimgtok2, CDefine.F3);

        mCsizeChange.ChangeWH(uiimg3,6,6);
        mCsizeChange.ChangeH(uipicup3,18);
        mCsizeChange.ChangeMargin(uiimg3,0,6,0,0);//身份证才要设置。
        mCsizeChange.ChangeH(uiimgtok3,4);
        mCsizeChange.ChangeTextsize(uiimgtok3, CDefine.F3);

        mCsizeChange.ChangeWH(uiimg4,6,6);
        mCsizeChange.ChangeH(uipicup4,18);
        mCsizeChange.ChangeMargin(uiimg4,0,6,0,0);//身份证才要设置。
        mCsizeChange.ChangeH(uiimgtok4,4);
        mCsizeChange.ChangeTextsize(uiimgtok4, CDefine.F3);

        mCsizeChange.ChangeWH(uiimg5,6,6);
        mCsizeChange.ChangeH(uipicup5,18);
        mCsizeChange.ChangeMargin(uiimg5,0,6,0,0);//身份证才要设置。
        mCsizeChange.ChangeH(uiimgtok5,4);
        mCsizeChange.ChangeTextsize(uiimgtok5, CDefine.F3);
        //保存
        mCsizeChange.ChangeH(uiimgtoksend,4);
        mCsizeChange.ChangeTextsize(uiimgtoksend, CDefine.F3);

        // Filling runs last, after sizing, so obj2ui's ChangeWHreal(-1,-1) on photos that already
        // exist replaces the 6 by 6 placeholder size set just above.
        obj2ui();//对象信息写入。
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the five photo requests that carry data are handled. Just the first
        // path is used, because each picker is opened with setSingle(true).
        if (requestCode >= REQUEST_CODE1 && requestCode <= REQUEST_CODE5 && data != null) {
            // The slot comes from the request code: the field may have been reset (screen
            // recreated) or changed (another slot tapped) before the result or the upload's reply.
            final int mitypesel = requestCode - REQUEST_CODE1 + 1;
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            File fl = new File(images.get(0));
            Log.w("ddzza",fl.length()+"M");
            // The suffix runs from the last dot in the path, so "/sdcard/a.b/pic.jpg" gives
            // ".jpg".
            String suffix = images.get(0).substring(images.get(0).lastIndexOf("."));
            // The stored name is the user id, an underscore, the current time in milliseconds and
            // the original suffix (dot included). For example, id 12 and ".jpg" give
            // "12_<millis>.jpg". The slot keeps it only once the upload worked.
            final String name = mentu.getId()+"_"+System.currentTimeMillis()+suffix;
            //上传照片。
            Log.w("ddzza"+mitypesel,suffix+name);
            // The file is sent to the folder "gltb/lawer/" under the new name, and the result
            // arrives in upImgBack.
            upfiles_ypy upfiles_ypyup = new upfiles_ypy(images.get(0),"gltb/lawer/",name);
            upfiles_ypyup.doupload(new upfiles_ypy.imgresult() {
                @Override
                public void upImgBack(int iback, String url) {
                    // A code of 1 means the upload worked. Any other code only shows a toast and
                    // leaves the slot's previous name in place, so a failed retry keeps the
                    // earlier photo.
                    if(iback==1){
                        imgname[mitypesel-1] = name;
                        if(mitypesel==1){
                            // Slot 1 is the avatar, shown as a 50 by 50 center crop. Slots 2 to 5
                            // load at natural size, and ChangeWHreal(-1,-1) with zero margins
                            // undoes their placeholder sizing, the same as obj2ui does.
                            Picasso.with(Frmreg.this).load("http://files.example/gltb/lawer/"+imgname[mitypesel-1]).resize(50,50).centerCrop().into(uiimg1);
                        }else if(mitypesel==2) {
                            Picasso.with(Frmreg.this).load("http://files.example/gltb/lawer/"+imgname[mitypesel-1]).into(uiimg2);
                            mCsizeChange.ChangeWHreal(uiimg2,-1,-1);
                            mCsizeChange.ChangeMargin(uiimg2,0,0,0,0);
                        }else if(mitypesel==3) {
                            Picasso.with(Frmreg.this).load("http://files.example/gltb/lawer/"+imgname[mitypesel-1]).into(uiimg3);
                            mCsizeChange.ChangeWHreal(uiimg3,-1,-1);
                            mCsizeChange.ChangeMargin(uiimg3,0,0,0,0);
                        }else if(mitypesel==4) {
                            Picasso.with(Frmreg.this).load("http://files.example/gltb/lawer/"+imgname[mitypesel-1]).into(uiimg4);
                            mCsizeChange.ChangeWHreal(uiimg4,-1,-1);
                            mCsizeChange.ChangeMargin(uiimg4,0,0,0,0);
                        }else if(mitypesel==5) {
                            Picasso.with(Frmreg.this).load("http://files.example/gltb/lawer/"+imgname[mitypesel-1]).into(uiimg5);
                            mCsizeChange.ChangeWHreal(uiimg5,-1,-1);
                            mCsizeChange.ChangeMargin(uiimg5,0,0,0,0);
                        }
                    }else{
                        UitlUI.showShortMessage(Frmreg.this,"图片上传失败");
                    }
                }
            });
        }
    }

    @Override
    public void bindEvent() {
        // Every click goes to mclck, which tells views apart by identity. The three grids share
        // mdvsel.
        uiimg1.setOnClickListener(mclck);
        uiimgback.setOnClickListener(mclck);
        uigv1.setOnItemClickListener(mdvsel);
        uigv2.setOnItemClickListener(mdvsel);
        uigv3.setOnItemClickListener(mdvsel);
        uitbb.setOnClickListener(mclck);
        uitkb.setOnClickListener(mclck);
        uiimgtoksend.setOnClickListener(mclck);
        uiimgtok2.setOnClickListener(mclck);
        uiimgtok3.setOnClickListener(mclck);
        uiimgtok4.setOnClickListener(mclck);
        uiimgtok5.setOnClickListener(mclck);
    }
    AdapterView.OnItemClickListener mdvsel = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The selection is recorded in the clicked grid's own adapter, so a choice in one grid
            // never changes another.
            GridView my = (GridView) parent;
            adlaytype ad = (adlaytype) my.getAdapter();
            ad.selindex(position);
        }
    };

    View.OnClickListener mclck = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           if(uiimgback.equals(v)){
               finish();
           }else if(uiimg1.equals(v)){
               // The field marks the slot being picked, but the result handler relies on
               // REQUEST_CODE1 instead.
               mitypesel = 1;
               ImageSelector.builder()
                       .useCamera(true)
                       .setSingle(true)
                       .start(Frmreg.this, REQUEST_CODE1);
           }else if(uitbb.equals(v)){
               Sellaytype();
           }else if(uitkb.equals(v)){
               //城区选择。
               UitlUI.Closejianpan(getWindow(),Frmreg.this);
               selcity();
           }else if(uiimgtoksend.equals(v)){//保存
               // objfromui copies the form into mentu and shows a toast for the first check that
               // fails. On false nothing is sent.
               if(!objfromui()){//写数据
                   return;
               }
               // The whole mentu object goes out, including its id and the phone number that
               // uiedit6 cannot change.
               Gson gson1 = new GsonBuilder().create();
               String json1 = gson1.toJson(mentu);
               Log.w("js",json1);
               uptoweb(json1);
           }else if(uiimgtok2.equals(v)){
               mitypesel = 2;
               ImageSelector.builder()
                       .useCamera(true)
                       .setSingle(true)
                       .start(Frmreg.this, REQUEST_CODE2);
           }else if(uiimgtok3.equals(v)){
               mitypesel = 3;
               ImageSelector.builder()
                       .useCamera(true)
                       .setSingle(true)
                       .start(Frmreg.this, REQUEST_CODE3);
           }else if(uiimgtok4.equals(v)){
               mitypesel = 4;
               ImageSelector.builder()
                       .useCamera(true)
                       .setSingle(true)
                       .start(Frmreg.this, REQUEST_CODE4);
           }else if(uiimgtok5.equals(v)){
               mitypesel = 5;
               ImageSelector.builder()
                       .useCamera(true)
                       .setSingle(true)
                       .start(Frmreg.this, REQUEST_CODE5);
           }
        }
    };
    void Sellaytype(){//选择事务所类型。
        // The returned int is stored as Pstate and used as an index into mptye, so it must fall in
        // 0..3.
        dlglaytype dlg = new dlglaytype(this,mCsizeChange,new Ibackint() {
            @Override
            public void getint(int iback) {
                Log.w("fafaa",iback+"zz");
                mentu.setPstate(iback);
                uitbb.setText(mptye[iback]);
            }
        });
        // The window is sized after show(), to mar*26 wide and mar*17 high.
        dlg.show();
        Window dialogWindow = dlg.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mar*26;//设置宽度。
        lp.height = mar*17;
        dialogWindow.setAttributes(lp);
    }
    void obj2ui(){//对象信息写入。
        uiedit1.setText(mentu.getPname());
        // The phone is shown but made non-focusable, and objfromui never reads uiedit6, so the
        // phone sent is always the one already in mentu.
        uiedit6.setText(""+mentu.getPtel());
        uiedit6.setCursorVisible(false);
        uiedit6.setFocusable(false);
        uiedit6.setFocusableInTouchMode(false);
        uiedit1.setText(mentu.getPname());
        uiedit2.setText(mentu.getPsex());
        uiedit3.setText(mentu.getPsfz());
        uiedit3c.setText(mentu.getPlawerno());
        uiedit4.setText(mentu.getPcmpname());
        uiedit5.setText(mentu.getPaddress());
        uiedit7.setText(mentu.getPlink());
        uiedit8.setText(mentu.getPlinktel());
        uiedita.setText(mentu.getPcmpbank());
        uiedit9.setText(mentu.getPcmpbankcode());

        // Shows city-town here, while selcity writes province-city-district to the same label.
        // Only city and town are kept in mentu.
        uitkb.setText(mentu.getPcity()+"-"+mentu.getPtown());

        // A stored name longer than five characters counts as a photo. It is shown and also copied
        // into imgname, so a save without new uploads still passes the photo check.
        if(mentu.getPimg1().length()>5){
            imgname[0] = mentu.getPimg1();
            Picasso.with(this).load("http://files.example/gltb/lawer/"+imgname[0]).into(uiimg1);
        }
        if(mentu.getPimg2().length()>5){
            imgname[1] = mentu.getPimg2();
            Picasso.with(this).load("http://files.example/gltb/lawer/"+imgname[1]).into(uiimg2);
            mCsizeChange.ChangeWHreal(uiimg2,-1,-1);
            mCsizeChange.ChangeMargin(uiimg2,0,0,0,0);
        }
        if(mentu.getPimg3().length()>5){
            imgname[2] = mentu.getPimg3();
            Picasso.with(this).load("http://files.example/gltb/lawer/"+imgname[2]).into(uiimg3);
            mCsizeChange.ChangeWHreal(uiimg3,-1,-1);
            mCsizeChange.ChangeMargin(uiimg3,0,0,0,0);
        }
        if(mentu.getPimg4().length()>5){
            imgname[3] = mentu.getPimg4();
            Picasso.with(this).load("http://files.example/gltb/lawer/"+imgname[3]).into(uiimg4);
            mCsizeChange.ChangeWHreal(uiimg4,-1,-1);
            mCsizeChange.ChangeMargin(uiimg4,0,0,0,0);
        }
        if(mentu.getPimg5().length()>5){
            imgname[4] = mentu.getPimg5();
            Picasso.with(this).load("http://files.example/gltb/lawer/"+imgname[4]).into(uiimg5);
            mCsizeChange.ChangeWHreal(uiimg5,-1,-1);
            mCsizeChange.ChangeMargin(uiimg5,0,0,0,0);
        }
    }
    /**
     * Returns true only when every check passes. mentu is written before any check runs, so a
     * failed save still leaves the edited values in it.
     */
    boolean objfromui(){
        mentu.setPname(uiedit1.getText().toString());
        mentu.setPsex(uiedit2.getText().toString());
        mentu.setPsfz(uiedit3.getText().toString().trim());
        mentu.setPlawerno(uiedit3c.getText().toString().trim());

        mentu.setPcmpname(uiedit4.getText().toString());
        mentu.setPaddress(uiedit5.getText().toString());
        mentu.setPlink(uiedit7.getText().toString());
        mentu.setPlinktel(uiedit8.getText().toString());

        mentu.setPcmpbank(uiedita.getText().toString());
        mentu.setPcmpbankcode(uiedit9.getText().toString());

        // A value below 1 from getindex counts as no choice in the checks below.
        mentu.setIdlawt1(madlaytype1.getindex());
        mentu.setIdlawt2(madlaytype2.getindex());
        mentu.setIdlawt3(madlaytype3.getindex());
        //本地校验。
        if(Uitlcheck.isEmpty(mentu.getPname())){
            UitlUI.showShortMessage(this,"姓名没有填写");
            return false;
        }
        if(Uitlcheck.isEmpty(mentu.getPsex())){
            UitlUI.showShortMessage(this,"性别没有填写");
            return false;
        }
        if(Uitlcheck.isEmpty(mentu.getPsfz())){
            UitlUI.showShortMessage(this,"身份证没有填写");
            return false;
        }
        if(mentu.getIdlawt1()<1){
            UitlUI.showShortMessage(this,"第一专长领域没有选择");
            return false;
        }
        if(mentu.getIdlawt2()<1){
            UitlUI.showShortMessage(this,"第二专长领域没有选择");
            return false;
        }
        if(mentu.getIdlawt3()<1){
            UitlUI.showShortMessage(this,"第三专长领域没有选择");
            return false;
        }
        String strsfz = "";
        try{
            // A result longer than one character counts as an error, and so does a ParseException.
            // An empty or one-character result passes.
            strsfz = IDCardValidate.IDCardValidate(mentu.getPsfz());
        }catch (ParseException e){
            e.printStackTrace();
            UitlUI.showShortMessage(this,"身份证有错误");
            return false;
        }
        if(strsfz.length()>1){
            UitlUI.showShortMessage(this,"身份证有错误");
            return false;
        }

        // The office name and the address need at least three characters, not just any non-empty
        // text.
        if(mentu.getPcmpname().length()<3){
            UitlUI.showShortMessage(this,"律师事务所名字没有填写");
            return false;
        }
        if(mentu.getPaddress().length()<3){
            UitlUI.showShortMessage(this,"你的地址没有填写");
            return false;
        }
        int ilen = imgname.length;
        int ibreak = -1;
        // Finds the first empty slot in order. For example, slots 1 and 2 filled and slot 3 empty
        // give ibreak 2 and the ID-front message, even if slots 4 and 5 are also empty.
        for(int i=0;i<ilen;i++){
            if(Uitlcheck.isEmpty(imgname[i])){
                ibreak = i;
                break;
            }
        }
        if(ibreak>=0){
            if(ibreak==0){
                UitlUI.showShortMessage(this,"没有上传头像");
            }else if(ibreak==1){
                UitlUI.showShortMessage(this,"没有上传手持头像");
            }else if(ibreak==2){
                UitlUI.showShortMessage(this,"没有上传身份证正面");
            }else if(ibreak==3){
                UitlUI.showShortMessage(this,"没有上传身份证反面");
            }else if(ibreak==4){
                UitlUI.showShortMessage(this,"没有上传律师资格");
            }
            return  false;
        }
        // Names are copied into mentu only after all five slots are filled.
        mentu.setPimg1(imgname[0]);
        mentu.setPimg2(imgname[1]);
        mentu.setPimg3(imgname[2]);
        mentu.setPimg4(imgname[3]);
        mentu.setPimg5(imgname[4]);

        return true;
    }
    void selcity(){//地址选择。
        // The picker opens on fixed default province, city and district. Only the province wheel
        // wraps around, and seven items are visible.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("浙江省")
                .city("杭州市")
                .district("西湖区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)//显示条数。
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Three values are read because onlyShowProvinceAndCity is false, so the picker
                // returns province, city and district.
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                uitkb.setText(province.trim()+"-"+city.trim()+"-"+ district.trim());
                mentu.setPcity(city.trim());
                mentu.setPtown(district.trim());
            }
        });
    }
    /**
     * Handles replies from Webapi. An icmd below 1 is ignored, a reply shorter than three
     * characters is reported as a network failure, and only 401 is passed on.
     */
    IuiChange mchange = new IuiChange() {
        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt", ""+icmd+result.toString());
            if(icmd<1) return;
            String strRet = result.toString();
            if( (strRet==null)||(strRet.length()<3) ) {
                UitlUI.showShortMessage(Frmreg.this,"网络失败");
                return;
            }
            if(401==icmd){
                do401(strRet);
            }

        }
    };
    void uptoweb(String json1){
        // The name list and the command "401" are handed to Webapi along with the JSON. The
        // handler matches the same 401 to route the reply to do401.
        List<String> strparms = new ArrayList<String>();
        strparms.add("cmd");
        strparms.add("jdata");
        Log.w("outtt",json1);
        Webapi.getInstance(strparms).doLinkWeb(mchange,"401",json1);
    }

    void do401(String result){//添加人员。
        // A count above 0 means success. The data object becomes a new lawuser that replaces
        // mentu, and it is saved to Sharexml only when its id is positive. A count of 0 or less
        // does nothing and shows no message.
        JsonObject js = new JsonParser().parse(result).getAsJsonObject();
        int ilen = js.get("count").getAsInt();
        if(ilen>0){
            JsonObject jsdata = js.get("data").getAsJsonObject();
            Gson gson = new Gson();
            mentu = gson.fromJson(jsdata,lawuser.class);
            if( (mentu!=null) && (mentu.getId()>0)){
                Sharexml.getInstance(mc).Setuser(jsdata.toString());//趁热打铁。
            }
            UitlUI.showShortMessage(Frmreg.this,"添加成功");
            // After 1000 ms the login screen opens and this screen finishes, so the success toast
            // appears before the screen changes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent ivt = new Intent(Frmreg.this,Frmlogin.class);
                    UitlUI.showShortMessage(Frmreg.this,"正在审核中，请稍后重试。。。");
                    startActivity(ivt);
                    finish();
                }
            },1000);
        }
    }
}
