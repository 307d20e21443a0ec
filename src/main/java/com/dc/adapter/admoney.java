/*
 * Binds fee records to rows inflated from R.layout.admoney, using the same view-holder pattern as
 * the other row adapters. changesize scales a new row once, and getView fills the texts each time
 * it is called. The record's popen status code selects both the colour and the label of the status
 * text. The time shown is the record's ready-made strpltime string.
 */
package com.dc.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dc.ent.entmoney;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class admoney extends BaseAdapter {

	private LayoutInflater mInflater = null;

	public List<entmoney> mdatas;

	Activity mc;

	CsizeChange mCsizeChange;

	/**
	 * Status labels for popen codes 0, 1 and 2, indexed directly by that code.
	 */
	String[] vtxt = { "未领取", "申请中", "已领取" };

	public admoney(Activity c, List<entmoney> newDatas,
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
		return mdatas.get(position).id;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// A new row is inflated and resized only when there is no view to recycle. The holder
			// is kept in the tag for later rebinding.
			convertView = mInflater.inflate(R.layout.admoney, null);
			holder = changesize(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		entmoney otem = mdatas.get(position);
		holder.tv2.setText(otem.plawusername);
		holder.tv3.setText(otem.paddress);
		// The amount is shown with a currency suffix appended, e.g. 50 becomes "50元".
		holder.tv4.setText(otem.price + "元");
		// Codes 0, 1 and 2 map to grey, blue and dark-gold text. The last test is a separate if,
		// but because the codes are distinct the result is the same as an else-if chain.
		if (otem.popen == 0)
			holder.tv5.setTextColor(Color.parseColor("#aaaaaa"));
		else if (otem.popen == 1)
			holder.tv5.setTextColor(Color.parseColor("#6495ED"));
		if (otem.popen == 2)
			holder.tv5.setTextColor(Color.parseColor("#B8860B"));
		// The label comes from vtxt with the same code that picked the colour.
		holder.tv5.setText(vtxt[otem.popen]);
		holder.tv6.setText("提问时间：");
		// The time comes from the record's preformatted strpltime string, not from totime.
		holder.tv7.setText(otem.strpltime);
		return convertView;
	}

	/**
	 * Performs the same lookups and unit-based sizing as the other row adapters, except that
	 * uilayre1 is a LinearLayout in this layout. It runs only for newly inflated rows.
	 */
	ViewHolder changesize(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.uilayre1 = (LinearLayout) convertView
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

		mCsizeChange.ChangeH(holder.uilayre1, 5);
		mCsizeChange.ChangeH(holder.uilayre2, 2);
		mCsizeChange.ChangeH(holder.uilayre3, 3);

		mCsizeChange.ChangeTextsize(holder.tv1, CDefine.F3);
		mCsizeChange.ChangeTextsize(holder.tv2, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv3, CDefine.F3);

		mCsizeChange.ChangeTextsize(holder.tv4, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv5, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv6, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv7, CDefine.F2);

		mCsizeChange.ChangeMargin(holder.tv1, 2, 0, 0, 0);
		mCsizeChange.ChangeMargin(holder.tv2, 2, 0, 0, 0);
		// tv3 alone gets a fixed height, 6 units.
		mCsizeChange.ChangeH(holder.tv3, 6);
		mCsizeChange.ChangeMargin(holder.tv3, 2, 0, 2, 0);

		mCsizeChange.ChangeMargin(holder.tv4, 2, 0, 0, 0);
		mCsizeChange.ChangeMargin(holder.tv5, 0, 0, 2, 0);
		mCsizeChange.ChangeMargin(holder.tv6, 2, 0, 0, 0);
		mCsizeChange.ChangeMargin(holder.tv7, 0, 0, 2, 0);

		return holder;
	}

	/**
	 * Caches the row's views in the row's tag. Field types must match the widget types in
	 * R.layout.admoney, or the casts in changesize fail.
	 */
	static class ViewHolder {

		public TextView tv1;
		public TextView tv2;
		public TextView tv3;
		public TextView tv4;
		public TextView tv5;
		public TextView tv6;
		public TextView tv7;

		public LinearLayout uilayre1;
		public RelativeLayout uilayre2;
		public RelativeLayout uilayre3;

	}

	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd HH:mm" in the default time zone.
	 */
	String totime(long timesm) {
		Date tdate = new Date(timesm);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(tdate);
	}
}
