/*
 * Binds a list of entzixun records to list rows inflated from adlshz, showing the question type, a
 * formatted time, the address and the customer nickname. getView reuses recycled rows through a
 * ViewHolder stored in the view's tag, so changesize runs only when a row is first inflated. On
 * every bind, the type name is found by matching the record's type id against the type list that
 * Sharexml returns.
 */
package com.dc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.ent.entlaytype;
import com.dc.ent.entzixun;
import com.dc.globle.Sharexml;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class adzixun extends BaseAdapter {
  public List<entzixun> mdatas;
  private LayoutInflater mInflater = null;
  CsizeChange mCsizeChange;
  Activity mc;

  public adzixun(Activity omc, List<entzixun> odatas, CsizeChange oz) {
    mc = omc;
    mdatas = odatas;
    mInflater = LayoutInflater.from(mc);
    mCsizeChange = oz;

  }

  /**
   * Swaps in the given list as the backing data and tells attached views to redraw. getCount,
   * getItem and getView all read from this list.
   */
  public void refulshdata(List<entzixun> odata) {
    mdatas = odata;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mdatas.size();
  }

  @Override
  public Object getItem(int i) {
    return mdatas.get(i);
  }

  @Override
  public long getItemId(int i) {
    // The row id is the record's own id, not its position in the list.
    return mdatas.get(i).getId();
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup) {
    ViewHolder holder = null;
    // A fresh view is inflated and sized only when no recycled row is passed in. Otherwise the
    // holder saved in the tag is reused, which skips the findViewById calls and the resizing.
    if (view == null) {
      view = mInflater.inflate(R.layout.adlshz, null);
      holder = changesize(view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    entzixun otem = mdatas.get(position);
    holder.tv1.setText("问题类型：" + getLawtype(otem.getIdlaytype()));
    holder.tv2.setText(gettime(otem.getPltime()));
    holder.tv3.setText("发生地址：" + otem.getPaddress());
    holder.tv4.setText("客户昵称：" + otem.getPnickname());
    return view;
  }

  /**
   * Re-reads the type list from Sharexml on every call, and so once per row bind. An id with no
   * match returns "", so the label shows only its prefix.
   */
  String getLawtype(long idtype) {
    List<entlaytype> ltipe = Sharexml.getInstance(mc).Getlaytype();
    int ilen = ltipe.size();
    for (int i = 0; i < ilen; i++) {
      if (idtype == ltipe.get(i).id)
        return ltipe.get(i).pname;
    }
    return "";
  }

  String gettime(long ltime) {
    // Date(long) takes epoch milliseconds. The result is formatted in the device's default time
    // zone, for example as "2020-05-01 14:30".
    Date dtime = new Date(ltime);
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    return formatter.format(dtime);

  }

  /**
   * Looks up the row's views and scales them through CsizeChange: the container height is set to 3
   * units and all four texts use size F3.
   */
  ViewHolder changesize(View v) {
    ViewHolder holder = new ViewHolder();
    holder.uilay1 = (LinearLayout) v.findViewById(R.id.uilay1);
    holder.tv1 = (TextView) v.findViewById(R.id.tv1);
    holder.tv2 = (TextView) v.findViewById(R.id.tv2);
    holder.tv3 = (TextView) v.findViewById(R.id.tv3);
    holder.tv4 = (TextView) v.findViewById(R.id.tv4);
    mCsizeChange.ChangeH(holder.uilay1, 3);
    mCsizeChange.ChangeTextsize(holder.tv1, CDefine.F3);
    mCsizeChange.ChangeTextsize(holder.tv2, CDefine.F3);
    mCsizeChange.ChangeTextsize(holder.tv3, CDefine.F3);
    mCsizeChange.ChangeTextsize(holder.tv4, CDefine.F3);
    return holder;
  }

  static class ViewHolder {

    public LinearLayout uilay1;
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;

  }
}
