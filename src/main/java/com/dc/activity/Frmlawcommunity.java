/*
 * Lets the user describe a legal question, pick a province-city-district address and submit both
 * as one request. On creation it checks the GPS provider and location permission, then builds and
 * sizes the views and wires one shared click listener for back, address and submit. The entlawlog
 * mobj gathers state across these steps: a default address at startup, the address from the city
 * picker, the typed text on submit, and the id and name from mentu in Sendask. Sendask serialises
 * mobj with Gson and sends it under command 509. mchange receives the reply and closes the screen
 * only when the server reports a positive count.
 */
package com.dc.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dc.ent.entlawlog;
import com.dc.globle.UitlTran;
import com.dc.globle.UitlUI;
import com.dc.globle.Uitlcheck;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.GPSActivity;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.List;

public class Frmlawcommunity extends Acitivitybase {

    TextView uititle,uitxt1,uitxtr1;
    EditText uiedit1;
    Button uibtok;
    ImageView uiimgback;
    RelativeLayout uirlay1, uirlaytop;

    /**
     * Handles the three views registered in bindEvent. Back simply finishes, the address label
     * opens the city picker, and submit validates the text before sending.
     */
    View.OnClickListener mclck=new View.OnClickListener() {
        public void onClick(View v) {
            if(v.equals(uiimgback)) {
                finish();
            }else if(uitxtr1.equals(v)){
                selcity();
            }else if(uibtok.equals(v)){
                // Taps that bdoubleCheck(1000) flags end here, before any check or send.
                if( Uitlcheck.bdoubleCheck(1000))return;
                String pcontent=uiedit1.getText().toString();
                // Length counts chars, so two Chinese characters pass while a single letter or
                // empty text only shows a message and sends nothing.
                if(pcontent.length()<2){
                    UitlUI.showShortMessage(mc,"内容必须两个字以上");
                    return;
                }
                mobj.setPdesc(pcontent);
                // mchange reports the outcome once 509 answers.
                Sendask();
            }
        }
    };

    /**
     * Request body built up across the screen's steps and serialised whole in Sendask. Its address
     * keeps the default from onCreate unless the city picker reports a choice.
     */
    entlawlog mobj = new entlawlog();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lawcommunity);
        // checkgps only shows toasts and may open the location settings screen, so it can run
        // before iniUI has set the view fields.
        checkgps();
        iniUI();
        // changeUsize and bindEvent use the view fields that iniUI fills, so they must come after
        // it.
        changeUsize();
        bindEvent();

        // Address sent when the user submits without opening the city picker.
        mobj.setPaddress("浙江-杭州");

        Button btn = (Button)findViewById(R.id.map_view);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(Frmlawcommunity.this, GPSActivity.class);
                startActivity(it);
                // The map button opens GPSActivity and finishes this screen, so any typed text is
                // dropped.
                Frmlawcommunity.this.finish();
            }
        });

    }


    /******************************
     *
     * 初始化界面
     *
     * *****************************/
    public void iniUI() {

        uibtok=(Button)findViewById(R.id.uibtok);
        uitxtr1=(TextView)findViewById(R.id.uitxtr1);
        uiedit1=(EditText)findViewById(R.id.uiedit1);

        uitxt1=(TextView) findViewById(R.id.uitxt1);
        uirlay1=(RelativeLayout)findViewById(R.id.uirlay1);

        uititle = (TextView) findViewById(R.id.uititle);
        uiimgback=(ImageView)findViewById(R.id.uiimgback);
        uirlaytop=(RelativeLayout) findViewById(R.id.uirlaytop);

        // Tag starts as the integer 0. Drawcheck casts the tag to int and onActivityResult
        // replaces it with a picked id, so it has to stay an Integer.
        uitxtr1.setTag(0);
    }

    public void changeUsize(){
        mCsizeChange.ChangeH(uibtok,4);
        mCsizeChange.ChangeH(uirlay1,4);
        mCsizeChange.ChangeTextsize(uibtok,CDefine.F3);
        mCsizeChange.ChangeTextsize(uirlay1,CDefine.F3);
        mCsizeChange.ChangeTextsize(uititle,CDefine.F4);

        mCsizeChange.ChangeH(uiedit1,10);

        mCsizeChange.ChangeH(uirlaytop, 4);
        mCsizeChange.ChangeWH(uiimgback, 4, 4);
        mCsizeChange.ChangeTextsize(uitxt1, CDefine.F3);

        // The back icon gets mar of padding on every side, and the address label gets a right
        // arrow mar tall.
        uiimgback.setPadding(mar,mar,mar,mar);


        Drawright(mar,uitxtr1);
    }

    /******************************
     *
     *  绘制小图标
     *
     *
     * *****************************/

    void Drawcheck(int isize,TextView bt){
        // Tag 0 draws the selno icon and any other value draws selok, both isize square, left of
        // the text with mar of padding.
        if((int)bt.getTag()==0) {
            Drawable drawable4 = getResources().getDrawable(R.drawable.selno);
            drawable4.setBounds(0, 0, isize, isize);
            bt.setCompoundDrawablePadding(mar);
            bt.setCompoundDrawables(drawable4, null, null, null);
        }else{
            Drawable drawable4 = getResources().getDrawable(R.drawable.selok );
            drawable4.setBounds(0, 0, isize, isize);
            bt.setCompoundDrawablePadding(mar);
            bt.setCompoundDrawables(drawable4, null, null, null);
        }
    }

    void Drawright(int isize,TextView bt){
        Drawable drawable4 = getResources().getDrawable(R.drawable.exlvright);
        // The icon is half as wide as it is tall, e.g. isize 20 gives 10×20.
        drawable4.setBounds(0, 0, isize/2, isize);
        bt.setCompoundDrawablePadding(mar);
        bt.setCompoundDrawables(null, null, drawable4, null);
    }



    /******************************
     *
     *  绑定界面消息
     *
     *
     * *****************************/
    public void bindEvent() {

        uiimgback.setOnClickListener(mclck);
        uitxtr1.setOnClickListener(mclck);
        uibtok.setOnClickListener(mclck);

    }




    /**
     * Request 1000 returns a name and id that replace the address label's text and tag, with id 0
     * when the extra is absent. Request 9001 resends the request. Other codes, including the 200
     * used by checkgps, and any non-OK result fall through.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        Log.w("onActivityResult",requestCode+","+resultCode);
        if(resultCode==RESULT_OK){
            if(requestCode==1000){
                String pname=data.getStringExtra("name");
                int id=data.getIntExtra("id",0);
                uitxtr1.setText(pname);
                uitxtr1.setTag(id);

            }
            else if(requestCode==9001) {
                if(resultCode==RESULT_OK){
                    Sendask();
                }
            }
        }
    }



    void selcity(){
        // A fresh picker is built on each tap. It starts at the given province, city and district
        // and shows all three levels.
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
                .visibleItemsCount(7)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();


        // A selection sets the label and mobj's address to the trimmed parts joined by dashes,
        // e.g. 浙江省-杭州市-西湖区.
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                String province = citySelected[0];
                String city = citySelected[1];
                String district = citySelected[2];
                uitxtr1.setText(province.trim()+"-"+city.trim()+"-"+district.trim());
                mobj.setPaddress(province.trim()+"-"+city.trim()+"-"+district.trim());

            }
        });
    }


    /******************************
     *
     *
     网络
     *
     */
    IuiChange mchange = new IuiChange() {
        @Override
        public void preUiChange() {}

        @Override
        public void lateUiChange(Object result, int icmd) {
            Log.w("outtt",icmd+result.toString());
            // icmd below 1 is ignored. A reply under 3 characters counts as a network failure.
            if (icmd<1) return;
            String strRet=result.toString();
            if (strRet==null||strRet.length()<3) {
                UitlUI.showShortMessage(Frmlawcommunity.this, "网络失败");
                return;
            }
            // A positive count means the request is stored; only then is this screen done.
            if (UitlTran.str2count(strRet, -1) > 0) {
                // finish() closes this screen only after the success message, so a failed submit
                // leaves the typed text in place for another try.
                UitlUI.showShortMessage(mc,"提交成功！请再次点击社区律师进入律师界面");
                finish();
            } else {
                UitlUI.showShortMessage(Frmlawcommunity.this, "提交失败");
            }
        }
    };



    /**
     * The lawyer id and name are copied from mentu just before each send, on both the submit path
     * and the 9001 result path. The key list holds cmd and jdata, matching the two values passed
     * after the listener: 509 and mobj as JSON.
     */
    void Sendask(){
        List<String> strparms=new ArrayList<String>();
        mobj.setIdlaw(mentu.getId());
        mobj.setLawname(mentu.getPname());
        strparms.add("cmd");
        strparms.add("jdata");
        Webapi.getInstance(strparms).doLinkWeb(mchange,"509",new Gson().toJson(mobj));
    }




    /**
     * If the GPS provider is off, or it is on but fine-location permission is not granted, a toast
     * is shown and the system location settings open with request code 200. Otherwise only a
     * confirming toast appears.
     */
    void checkgps() {

        LocationManager alm =
                (LocationManager) this.getSystemService( Context.LOCATION_SERVICE );
        if ( alm.isProviderEnabled( LocationManager.GPS_PROVIDER)) {

            int hasPermission = ContextCompat.checkSelfPermission(
                    this, Manifest.permission.ACCESS_FINE_LOCATION);

            if (hasPermission != PackageManager.PERMISSION_GRANTED)
            {
                Toast.makeText( this, "没有定位权限，请打开以确保自动定位正常运行", Toast.LENGTH_SHORT ).show();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 200);
            }
            else
                Toast.makeText( this, "有定位权限", Toast.LENGTH_SHORT ).show();
        } else {
            Toast.makeText( this, "系统检测到未开启GPS定位服务", Toast.LENGTH_SHORT ).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            startActivityForResult(intent, 200);
        }
    }


}
