/*
 * Binds lawyer-task entries to rows inflated from R.layout.adzixun, using the view-holder pattern.
 * changesize finds the row's views and scales them once when a row is inflated. getView then fills
 * the texts on every call, including two timestamps formatted by totime and a type prefix looked
 * up from data. It also starts a Picasso load of the head image into the row.
 */
package com.dc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.ent.entlawhzhu;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class adlshz extends BaseAdapter {

	private LayoutInflater mInflater = null;

	public List<entlawhzhu> mdatas;

	Activity mc;

	CsizeChange mCsizeChange;

	/**
	 * Six bracketed task-type prefixes, indexed directly by the entry's getPtype value.
	 */
	String[] data = { "【代为立案】", "【代为开庭】", "【工商档案查询】", "【户籍身份查询】", "【调查取证】",
			"【刑事会见】" };

	public adlshz(Activity c, List<entlawhzhu> newDatas,
			CsizeChange iCsizeChange) {
		mc = c;
		mdatas = newDatas;
		mInflater = LayoutInflater.from(c);
		mCsizeChange = iCsizeChange;
	}

	public int getCount() {
		return mdatas.size();
	}

	public Object getItem(int position) {
		return mdatas.get(position);
	}

	public long getItemId(int position) {
		return mdatas.get(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a newly inflated row is looked up and resized. A recycled row gets back the holder
		// stored in its tag, so the size changes are never applied twice.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adzixun, null);
			holder = changesize(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		entlawhzhu otem = mdatas.get(position);
		holder.tv1.setText(otem.getPname());
		holder.tv2.setText(otem.getPcity() + otem.getPtown());
		String nstr = "【代为立案】";
		// Type codes outside 0..5 fall back to the first prefix. For example, ptype 3 picks
		// data[3], and ptype 9 or -1 keeps the default.
		if (otem.getPtype() >= 0 && otem.getPtype() < 6)
			nstr = data[otem.getPtype()];
		holder.tv3.setText(nstr + otem.getPdesc());
		holder.tv4.setText("截止日期：" + totime(otem.getPltimejiezhi()));
		holder.tv5.setText("平台统一价：" + otem.getPprice());
		holder.tv6.setText("发布时间：" + totime(otem.getPltime()));
		// Joins the view count and the bid count into a single line, e.g. 12 and 3 give
		// "12人浏览|3人竞标".
		holder.tv7.setText(otem.getPread() + "人浏览|" + otem.getPsum() + "人竞标");
		String strurlimg = "http://media.example/gltb/lawer/"
				+ otem.getPimghead();
		// The image URL is the fixed media base path plus the entry's pimghead. Picasso shows img1
		// if the load fails, and loading into a recycled ImageView replaces that view's earlier
		// request.
		Picasso.with(mc).load(strurlimg).error(R.drawable.img1)
				.into(holder.uiimg1);
		return convertView;
	}

	/**
	 * Looks up every view in a new row and hands its height, size, margins and text size to
	 * CsizeChange as small integer multiples. It is called only from the inflate branch of
	 * getView.
	 */
	ViewHolder changesize(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.uiimg1 = (ImageView) convertView.findViewById(R.id.uiimg1);
		holder.uiimg2 = (ImageView) convertView.findViewById(R.id.uiimg2);

		holder.uilayre1 = (RelativeLayout) convertView
				.findViewById(R.id.uilayre1);
		holder.uilayre2 = (RelativeLayout) convertView
				.findViewById(R.id.uilayre2);
		holder.uilayre3 = (RelativeLayout) convertView
				.findViewById(R.id.uilayre3);

		holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
		holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);

		holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
		holder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
		holder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
		holder.tv6 = (TextView) convertView.findViewById(R.id.tv6);
		holder.tv7 = (TextView) convertView.findViewById(R.id.tv7);

		// The three row sections get heights of 5, 2 and 3 units.
		mCsizeChange.ChangeH(holder.uilayre1, 5);
		mCsizeChange.ChangeH(holder.uilayre2, 2);
		mCsizeChange.ChangeH(holder.uilayre3, 3);

		mCsizeChange.ChangeWH(holder.uiimg1, 4, 4);
		mCsizeChange.ChangeWH(holder.uiimg2, 4, 4);

		mCsizeChange.ChangeMargin(holder.uiimg1, 2, 2, 0, 0);

		mCsizeChange.ChangeTextsize(holder.tv1, CDefine.F3);
		mCsizeChange.ChangeTextsize(holder.tv2, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv3, CDefine.F3);

		mCsizeChange.ChangeTextsize(holder.tv4, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv5, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv6, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv7, CDefine.F2);

		mCsizeChange.ChangeMargin(holder.tv1, 2, 0, 0, 0);
		mCsizeChange.ChangeMargin(holder.tv2, 2, 0, 0, 0);
		// tv3 gets a fixed height of 6 units, unlike the other texts, which keep their layout
		// height.
		mCsizeChange.ChangeH(holder.tv3, 6);
		mCsizeChange.ChangeMargin(holder.tv3, 2, 0, 2, 0);

		mCsizeChange.ChangeMargin(holder.tv4, 2, 0, 0, 0);
		mCsizeChange.ChangeMargin(holder.tv5, 0, 0, 2, 0);
		mCsizeChange.ChangeMargin(holder.tv6, 2, 0, 0, 0);
		mCsizeChange.ChangeMargin(holder.tv7, 0, 0, 2, 0);
		return holder;
	}

	/**
	 * Holds the row's view references so that rebinding skips findViewById. It is stored in the
	 * row's tag.
	 */
	static class ViewHolder {

		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public TextView tv5;
		public TextView tv6;
		public TextView tv7;
		public ImageView uiimg1;
		public ImageView uiimg2;

		public RelativeLayout uilayre1;
		public RelativeLayout uilayre2;
		public RelativeLayout uilayre3;

	}

	/**
	 * Treats the value as milliseconds since the epoch and formats it in the device's default time
	 * zone. For example, 0 gives "1970-01-01 00:00" under UTC. A new formatter is made on each
	 * call, so no formatter state is shared.
	 */
	String totime(long timesm) {
		Date tdate = new Date(timesm);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(tdate);
	}
}
