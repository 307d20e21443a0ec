/*
 * Shows a two-sided conversation of consultation messages. Each entry's getPisfaqi flag puts it on
 * the left, with the other party's avatar and name, or on the right, with the current user's name.
 * Messages enter through additems, which merges a batch and skips ids already held, or additem,
 * which appends one message after a duplicate check on the tail. The current user is read from
 * Sharexml once at construction. The left-side display name is cached in strlawname from the first
 * suitable nickname.
 */
package com.dc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dc.ent.entzixun;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;
import com.squareup.picasso.Picasso;

import java.util.List;

public class adtalk extends BaseAdapter {

	private LayoutInflater mInflater = null;

	public List<entzixun> mdatas;

	Activity mc;

	CsizeChange mCsizeChange;

	/**
	 * Read once in the constructor. A user stored later through Sharexml does not show up in this
	 * adapter.
	 */
	lawuser mobju;

	public adtalk(Activity c, List<entzixun> newDatas, CsizeChange iCsizeChange) {
		mc = c;
		mdatas = newDatas;
		mInflater = LayoutInflater.from(c);
		mCsizeChange = iCsizeChange;
		mobju = Sharexml.getInstance(mc).Getuser();
	}

	/**
	 * Each incoming message is checked with bhas against the list as it grows, so repeated ids
	 * within the same batch are skipped too. Accepted messages are appended in batch order without
	 * sorting, and the list refreshes once at the end.
	 */
	public void additems(List<entzixun> msg) {
		int ilen = msg.size();
		for (int i = 0; i < ilen; i++) {
			if (bhas(msg.get(i).getId()) == false) {
				mdatas.add(msg.get(i));
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Scans from the end and returns on the first matching id. Its cost is linear in the list
	 * size, so additems costs list size times batch size.
	 */
	boolean bhas(long idt) {
		int ilen = mdatas.size();
		for (int i = ilen - 1; i >= 0; i--) {
			if (mdatas.get(i).getId() == idt)
				return true;
		}
		return false;
	}

	/**
	 * The duplicate check only reaches tail entries whose id is not below the new one, and the
	 * message is always appended, not inserted. For example, with ids [3,5,7], 6 passes 7, stops
	 * at 5 and gives [3,5,7,6]. A 5 in the same list returns at the second step, and an 8 stops at
	 * once and is appended.
	 */
	public void additem(entzixun msg) {

		int ilen = mdatas.size();
		// walk back over entries with an id not below the new one, skipping duplicates
		for (int i = ilen - 1; i >= 0; i--) {
			if (msg.getId() <= mdatas.get(i).getId()) {
				if (mdatas.get(i).getId() == msg.getId())
					return;
			} else
				break;

		}
		mdatas.add(msg);
		this.notifyDataSetChanged();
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

	/**
	 * Shared by all rows. It is filled from the first field of a nickname that splits into exactly
	 * 8 pipe-separated parts, and it stops changing once it holds 3 or more characters.
	 */
	String strlawname = "";

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.adtalk, null);
			holder = changesize(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		final entzixun otem = mdatas.get(position);
		// Nicknames of 3 characters or fewer, or ones that do not split into exactly 8 fields,
		// leave the cached name unchanged.
		if (otem.getPnickname() != null && otem.getPnickname().length() > 3
				&& strlawname.length() < 3) {
			String str = otem.getPnickname();
			String[] sp = str.split("\\|");
			if (sp.length == 8)
				strlawname = sp[0];
		}
		// Flag 0 shows the left-side views, and any other value shows the right-side views. Both
		// branches set the visibility of all six views, so a recycled row never keeps the other
		// side's layout.
		if (otem.getPisfaqi() == 0) {
			holder.uiimg2.setVisibility(View.GONE);
			holder.uiimg1.setVisibility(View.VISIBLE);
			holder.tv1.setVisibility(View.VISIBLE);
			holder.tv1.setText(otem.getPdesc());

			holder.tv2name.setVisibility(View.GONE);
			holder.tv1name.setVisibility(View.VISIBLE);
			holder.tv1name.setText(strlawname);

			holder.tv2.setVisibility(View.GONE);

			String strurlimg1 = "http://media.example/gltb/lawer/"
					+ otem.getPimguser();
			Picasso.with(mc).load(strurlimg1).error(R.drawable.img0)
					.into(holder.uiimg1);
			holder.uiimg1.setOnClickListener(mcpic);
			// The lawyer id is stored as a Long in the tag, for the shared click listener to read
			// back.
			holder.uiimg1.setTag(Long.valueOf(otem.getIdlawuser()));
		} else {
			holder.tv1.setVisibility(View.GONE);
			holder.tv1name.setVisibility(View.GONE);
			holder.tv2name.setVisibility(View.VISIBLE);
			holder.uiimg1.setVisibility(View.GONE);
			holder.uiimg2.setVisibility(View.VISIBLE);
			holder.tv2.setVisibility(View.VISIBLE);
			holder.tv2.setText(otem.getPdesc());
			holder.tv2name.setText(mobju.getPname());
			String strurlimg = "http://media.example/gltb/lawer/"
					+ otem.getPimglawer();
			Picasso.with(mc).load(strurlimg).error(R.drawable.img1)
					.into(holder.uiimg2);

		}

		return convertView;
	}

	/**
	 * Shared by every left-side avatar. It finds the row through the Long tag set in getView, not
	 * through a position.
	 */
	View.OnClickListener mcpic = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v instanceof ImageView & v.getTag() != null) {
				
				Long id = (Long) v.getTag();
			}
		}

	};

	ViewHolder changesize(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.uiimg1 = (ImageView) convertView.findViewById(R.id.uiimg1);
		holder.uiimg2 = (ImageView) convertView.findViewById(R.id.uiimg2);

		holder.tv1name = (TextView) convertView.findViewById(R.id.tv1name);
		holder.tv2name = (TextView) convertView.findViewById(R.id.tv2name);

		holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
		holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);

		// Message text wraps at 25 units, e.g. 500 px when m_mar is 20.
		holder.tv1.setMaxWidth(mCsizeChange.m_mar * 25);
		holder.tv2.setMaxWidth(mCsizeChange.m_mar * 25);

		mCsizeChange.ChangeWH(holder.uiimg1, 4, 4);
		mCsizeChange.ChangeWH(holder.uiimg2, 4, 4);

		mCsizeChange.ChangeTextsize(holder.tv1name, CDefine.F2);
		mCsizeChange.ChangeTextsize(holder.tv2name, CDefine.F2);

		mCsizeChange.ChangeTextsize(holder.tv1, CDefine.F3);
		mCsizeChange.ChangeTextsize(holder.tv2, CDefine.F3);

		mCsizeChange.ChangeMargin(holder.uiimg1, 2, 0, 0, 0);
		mCsizeChange.ChangeMargin(holder.uiimg2, 0, 0, 2, 0);

		return holder;
	}

	/**
	 * Holds both sides' views so that getView can switch between them on a recycled row without
	 * looking them up again.
	 */
	static class ViewHolder {

		public TextView tv1;
		public TextView tv1name;

		public TextView tv2;
		public TextView tv2name;

		public ImageView uiimg1;
		public ImageView uiimg2;

	}

}
