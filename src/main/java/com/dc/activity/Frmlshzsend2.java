/*
 * Builds a form for posting a paid request of the kind given by the "type" extra, collects city,
 * description, end date and price, and sends them as JSON under command 503. iniUI reads the type
 * and fills the price row, with a fixed amount in a TextView or, for type 4, an EditText the user
 * fills in. changeUsize and bindEvent then size and wire the views, so onCreate runs all three in
 * that order after setContentView. The click listener validates what selcity and selendtime filled
 * in, builds an entlawhzhu and calls Webapi with mchange as callback. lateUiChange routes a 503
 * reply to do503, which closes the screen on success.
 */
package com.dc.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.ent.entlawhzhu;
import com.dc.globle.UitlTran;
import com.dc.globle.UitlUI;
import com.dc.globle.Uitlcheck;
import com.dc.http.IuiChange;
import com.dc.http.Webapi;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.google.gson.Gson;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Frmlshzsend2 extends Acitivitybase {
    TextView uitxtnoshow1, uitxtnoshow2, uiaddress, uitime;
    EditText uieditv;
    TextView uiok;
    LinearLayout uilay4, uilay3, uilay2;
    //标题
    TextView uititle;
    ImageView uiimgback;
    RelativeLayout uirlaytop, lay1;
    TextView uir1, uir2, uir3, uir4, uir5, uir6, uir7;
    TextView uir8, uir9, uira, uirb, uirc;

    /**
     * Type read from the "type" extra; it picks both the hint text in uirc and the price, and is
     * sent as the record's type.
     */
    int mitype = -1;
    /**
     * Fixed price for every type except 4; types absent from the switch in iniUI keep 0.
     */
    int iprice = 0;// 金钱

    /**
     * City and district come from the picker; an empty mcity blocks submission.
     */
    String mtown = "";
    String mcity = "";
    String mstrconent = "";// 描述
    /**
     * Amount parsed from the type-4 input at submit time; it replaces iprice only when mitype is
     * 4.
     */
    int mprice = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lshzsend2);
        iniUI();
        changeUsize();
        bindEvent();
    }

    @Override
    public void iniUI() {


        uitxtnoshow1 = (TextView) findViewById(R.id.uitxtnoshow1);
        uitxtnoshow2 = (TextView) findViewById(R.id.uitxtnoshow2);
        uiaddress = (TextView) findViewById(R.id.uiaddress);
        uitime = (TextView) findViewById(R.id.uitime);
        uieditv = (EditText) findViewById(R.id.uieditv);
        uiok = (TextView) findViewById(R.id.uiok);
        uilay4 = (LinearLayout) findViewById(R.id.uilay4);
        uilay3 = (LinearLayout) findViewById(R.id.uilay3);
        uilay2 = (LinearLayout) findViewById(R.id.uilay2);
//标题
        uititle = (TextView) findViewById(R.id.uititle);
        uiimgback = (ImageView) findViewById(R.id.uiimgback);
        uirlaytop = (RelativeLayout) findViewById(R.id.uirlaytop);
        lay1 = (RelativeLayout) findViewById(R.id.lay1);
        uir1 = (TextView) findViewById(R.id.uir1);
        uir2 = (TextView) findViewById(R.id.uir2);
        uir3 = (TextView) findViewById(R.id.uir3);
        uir4 = (TextView) findViewById(R.id.uir4);
        uir5 = (TextView) findViewById(R.id.uir5);
        uir6 = (TextView) findViewById(R.id.uir6);
        uir7 = (TextView) findViewById(R.id.uir7);
        uir8 = (TextView) findViewById(R.id.uir8);
        uir9 = (TextView) findViewById(R.id.uir9);
        uira = (TextView) findViewById(R.id.uira);
        uirb = (TextView) findViewById(R.id.uirb);
        uirc = (TextView) findViewById(R.id.uirc);


        // A missing extra gives 0, the first entry. The array lookup is skipped when the type is
        // past its end, which leaves uirc as laid out.
        mitype = getIntent().getIntExtra("type", 0);
        String[] xiezhumsgs = getResources().getStringArray(R.array.xiezhumsg);
        if (xiezhumsgs.length > mitype) {
            String strv = xiezhumsgs[mitype];
            // Entries under 3 characters count as no hint, so the hint view is removed from the
            // layout rather than shown empty.
            if (strv.length() < 3) {
                uirc.setVisibility(View.GONE);
            } else {
                uirc.setPadding(mar, mar, mar, mar);
                uirc.setText(strv);
            }

        }
        // Type 4 gets an editable, digits-only field with no preset amount; the two extra labels
        // stay visible only in this case, because the else branch hides them.
        if (mitype == 4) {
            // 金额由用户输入
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            EditText edt = new EditText(this);
            edt.setBackground(null);
            edt.setHint("请输入金额");
            edt.setTextColor(Color.BLACK);
            edt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt.setPadding(0, 0, 40, 0);
            edt.setInputType(InputType.TYPE_CLASS_NUMBER);

            edt.setLayoutParams(lp);
            uilay4.addView(edt);
        } else {
            // For example type 1 shows 1999 and submits it, while an unlisted type such as 6 shows
            // and submits 0.
            switch (mitype) {
                case 0:
                    iprice = 999;
                    break;
                case 1:
                    iprice = 1999;
                    break;

                case 2:
                    iprice = 799;
                    break;
                case 3:
                    iprice = 699;
                    break;
                case 5:
                    iprice = 999;
                    break;
                default:
                    break;
            }


            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            TextView edt = new TextView(this);
            edt.setBackground(null);
            edt.setText("" + iprice);
            edt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            edt.setPadding(0, 0, 40, 0);
            edt.setTextColor(Color.BLACK);
            edt.setLayoutParams(lp);
            uilay4.addView(edt);
            uitxtnoshow1.setVisibility(View.GONE);
            uitxtnoshow2.setVisibility(View.GONE);
        }
    }

    @Override
    public void changeUsize() {
        // All sizes go through the inherited mCsizeChange helper, text sizes as CDefine constants
        // and the rest as the numeric factors shown.
        mCsizeChange.ChangeTextsize(uitxtnoshow1, CDefine.F2);
        mCsizeChange.ChangeTextsize(uitxtnoshow2, CDefine.F2);
        mCsizeChange.ChangeTextsize(uirc, CDefine.F2);
        mCsizeChange.ChangeTextsize(uititle, CDefine.F4);
        mCsizeChange.ChangeH(uirlaytop, 4);
        mCsizeChange.ChangeH(uieditv, 14);
        //标题
        mCsizeChange.ChangeWH(uiimgback, 4, 4);
        uiimgback.setPadding(mar, mar, mar, mar);

        mCsizeChange.ChangeWH(uir1, 2, 2);
        mCsizeChange.ChangeWH(uir2, 6, 0.5f);
        mCsizeChange.ChangeWH(uir3, 2, 2);
        mCsizeChange.ChangeWH(uir4, 6, 0.5f);
        mCsizeChange.ChangeWH(uir5, 2, 2);
        mCsizeChange.ChangeWH(uir6, 6, 0.5f);
        mCsizeChange.ChangeWH(uir7, 2, 2);
        mCsizeChange.ChangeMargin(lay1, 0, 2, 0, 0);
        mCsizeChange.ChangeMargin(uir1, 6, 0, 0, 0);
        mCsizeChange.ChangeH(lay1, 3);

        mCsizeChange.ChangeH(uilay2, 4);
        mCsizeChange.ChangeH(uilay3, 3.5f);
        mCsizeChange.ChangeH(uilay4, 3.5f);
        mCsizeChange.ChangeTextsize(uilay4, CDefine.F3);
        mCsizeChange.ChangeTextsize(uilay3, CDefine.F3);
        mCsizeChange.ChangeTextsize(uieditv, CDefine.F3);
        mCsizeChange.ChangeTextsize(uilay2, CDefine.F2);

        mCsizeChange.ChangeMargin(uilay2, 0, -2, 0, 0);

        mCsizeChange.ChangeW(uir8, 8);
        mCsizeChange.ChangeW(uir9, 8);
        mCsizeChange.ChangeW(uira, 8);
        mCsizeChange.ChangeW(uirb, 8);
        // The button text is set in code and split over two lines by the newline.
        uira.setText("支付保证金\n并发布委托");
        mCsizeChange.ChangeH(uiok, 4);//uiok
        mCsizeChange.ChangeTextsize(uiok, CDefine.F3);


    }

    @Override
    public void bindEvent() {
        uiimgback.setOnClickListener(mclck);
        uitime.setOnClickListener(mclck);
        uiok.setOnClickListener(mclck);
        uiaddress.setOnClickListener(mclck);

    }

    View.OnClickListener mclck = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Any click is dropped when Uitlcheck.bdoubleCheck(1000) returns true, before a branch
            // is chosen.
            if (Uitlcheck.bdoubleCheck(1000)) {
                return;
            }
            // The back image closes the screen without saving anything entered.
            if (uiimgback.equals(v)) {
                finish();
            } else if (uiok.equals(v)) {
                // Checks run in a fixed order and stop at the first failure: city, then a
                // description of at least 2 characters, then an end date; each one shows its own
                // message.
                mstrconent = uieditv.getText().toString();
                if (mcity.length() < 1) {
                    UitlUI.showShortMessage(mc, "没有选择城市");
                    return;
                }
                if (mstrconent.length() < 2) {
                    UitlUI.showShortMessage(mc, "没有输入描述");
                    return;
                }
                if (mtimeend == 0) {
                    UitlUI.showShortMessage(mc, "没有选择截止时间");
                    return;
                }
                // Only type 4 placed an EditText in uilay4, so this branch reads the user's
                // amount; empty or non-numeric text goes to str2int with 0 as its fallback
                // argument.
                if (uilay4.getChildAt(1) instanceof EditText) {
                    EditText ed = (EditText) uilay4.getChildAt(1);
                    String strv = ed.getText().toString();

                    mprice = UitlTran.str2int(strv, 0);
                }

                // Identity fields (id, head image, name, phone) come from the inherited user
                // object mentu, the rest from this form.
                entlawhzhu obj = new entlawhzhu();
                obj.setIdlawuser(mentu.getId());
                obj.setPcity(mcity);
                obj.setPtown(mtown);
                obj.setPimghead(mentu.getPimg1());
                obj.setPdesc(mstrconent);

                obj.setPltimejiezhi(mtimeend);
                obj.setPname(mentu.getPname());
                obj.setPtel(mentu.getPtel());
                obj.setPtype(mitype);
                obj.setPprice(mitype == 4 ? mprice : iprice);
                // The names cmd and jdata go to Webapi along with the values 503 and the JSON; the
                // reply comes back through mchange with icmd matching 503.
                List<String> strparms = new ArrayList<>();
                strparms.add("cmd");
                strparms.add("jdata");
                Webapi.getInstance(strparms).doLinkWeb(mchange, "503", new Gson().toJson(obj));

            } else if (uitime.equals(v)) {
                selendtime();
            } else if (uiaddress.equals(v)) {
                // Hides the soft keyboard that the description field may have opened, so it does
                // not cover the picker.
                UitlUI.Closejianpan(getWindow(), Frmlshzsend2.this);
                selcity();
            }
        }
    };
    //结束时间
    long mtimeend = 0;
    /**
     * Text of the chosen date as shown in uitime; mtimeend beside it holds the same day in epoch
     * milliseconds and stays 0 until a date is picked, which the submit check relies on.
     */
    String timeend = "";

    private void selendtime() {

        // The dialog opens 15 days ahead of today, but the user may still pick any date.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, 15);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String month;
                // The month is zero-padded but the day is not: month index 2 and day 5 give year +
                // "-03-5".
                if ((monthOfYear + 1) < 10) {
                    month = "0" + String.valueOf(monthOfYear + 1);
                } else {
                    month = String.valueOf(monthOfYear + 1);
                }
                String vv = year + "-" + month + "-" + dayOfMonth;
                uitime.setText(vv);
                uitime.setTextColor(Color.BLACK);
                timeend = vv;
                // A fresh Calendar keeps the current time of day, so only the date parts change
                // and the stored milliseconds carry the hour and minute at which the date was
                // picked.
                Calendar mendcal = Calendar.getInstance();
                mendcal.set(year, monthOfYear, dayOfMonth);
                mtimeend = mendcal.getTimeInMillis();
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar

                .get(Calendar.DAY_OF_MONTH)).show();

    }

    void selcity() {
        // The picker opens on a fixed default province, city and district and shows all three
        // levels.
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

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            // citySelected holds province, city and district in that order; only city and district
            // are stored and sent, and the province is only displayed.
            @Override
            public void onSelected(String... citySelected) {

                //省份
                String province = citySelected[0];
                //城市
                mcity = citySelected[1];
                //区县
                mtown = citySelected[2];
                //为TextView赋值
                uiaddress.setText(province.trim() + "-" + mcity.trim() + "-" + mtown.trim());
                uiaddress.setTextColor(Color.BLACK);
            }
        });
    }

    IuiChange mchange = new IuiChange() {

        @Override
        public void preUiChange() {

        }

        @Override
        public void lateUiChange(Object result, int icmd) {
            // Every reply is logged, with its command number in front, before any check.
            Log.w("outtt", icmd + result.toString());
            // Command numbers below 1 are ignored without a message.
            if (icmd < 1) return;
            String strRet = result.toString();
            // A reply shorter than 3 characters counts as a network failure whatever the command.
            if (strRet == null || strRet.length() < 3) {
                UitlUI.showShortMessage(Frmlshzsend2.this, "网络失败");
                return;
            }

            if (503 == icmd) {
                do503(strRet);
            }


        }
    };

    void do503(String result) {
        // A reply that is no JSON with a numeric count (an error page, say) is a failure too.
        int icount = UitlTran.str2count(result, -1);
        // Only a count of exactly 1 saves and closes the screen; 0, any larger count and the -1
        // fallback all show the failure message and keep the form open for another try.
        if(icount==1) {
            UitlUI.showShortMessage(this," 保存成功");
            finish();
        } else {
            UitlUI.showShortMessage(this, "保存失败");
        }

    }
}
