/*
 * Binds a list of lawuser records to rows from the adzjia layout, each showing a name, a
 * description, three type labels and a photo. The type list is read from Sharexml once, in the
 * constructor, and getname resolves each of a record's three type ids against it. Rows are
 * recycled through a ViewHolder kept in the view's tag, so sizing in changesize happens once per
 * inflated view. The photo URL is built from the record's image field and loaded by Picasso.
 */
package com.dc.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dc.ent.entlaytype;
import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.ltght.R;
import com.dc.size.CDefine;
import com.dc.size.CsizeChange;
import com.squareup.picasso.Picasso;

import java.util.List;

public class adzjia extends BaseAdapter {
    public List<lawuser> mdatas;
    public List<entlaytype> mentlaytypes;
    private LayoutInflater mInflater = null;
    Activity mc;
    CsizeChange mCsizeChange;

    public adzjia(Activity omc, List<lawuser> odatas, CsizeChange oz) {
        mc = omc;
        mdatas = odatas;
        mInflater = LayoutInflater.from(mc);
        mCsizeChange = oz;
        // This snapshot is taken once, so types that Sharexml stores later are not seen by this
        // adapter.
        mentlaytypes = Sharexml.getInstance(omc).Getlaytype();
    }

    /**
     * Linear search by id. An unmatched id, such as one for an unset type slot, yields "" and
     * leaves that label blank.
     */
    String getname(long iditype) {
        int ilen = mentlaytypes.size();
        for (int i = 0; i < ilen; i++) {
            if (mentlaytypes.get(i).id == iditype)
                return mentlaytypes.get(i).pname;

        }
        return "";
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
        return mdatas.get(i).getId();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Inflate and size only when no recycled row is given. A reused row brings back its holder
        // from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.adzjia, null);
            holder = changesize(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        lawuser otem = mdatas.get(position);
        holder.tv1.setText(otem.getPname());
        holder.tv2.setText(otem.getPdesc());
        // Each of the record's three type ids fills its own fixed-width label, tv3 to tv5.
        holder.tv3.setText(getname(otem.getIdlawt1()));
        holder.tv4.setText(getname(otem.getIdlawt2()));
        holder.tv5.setText(getname(otem.getIdlawt3()));
        // The image URL is the fixed base path with the record's image field appended as it is.
        String strurlimg1 = "http://images.example/app/lawer/" + otem.getPimg1();
        // Picasso loads the image off the main thread and shows img0 if the load fails. Because
        // rows are recycled, a new load into the same ImageView replaces the earlier request.
        Picasso.with(mc).load(strurlimg1).error(R.drawable.img0).into(holder.uiimg1);
        return view;
    }

    ViewHolder changesize(View v) {
        ViewHolder holder = new ViewHolder();
        holder.uiimg1 = (ImageView) v.findViewById(R.id.uiimg1);
        holder.uilay1 = (LinearLayout) v.findViewById(R.id.uilay1);
        holder.uilay2 = (LinearLayout) v.findViewById(R.id.uilay2);
        holder.tv1 = (TextView) v.findViewById(R.id.tv1);
        holder.tv2 = (TextView) v.findViewById(R.id.tv2);
        holder.tv3 = (TextView) v.findViewById(R.id.tv3);
        holder.tv4 = (TextView) v.findViewById(R.id.tv4);
        holder.tv5 = (TextView) v.findViewById(R.id.tv5);
        // The photo is a 9 by 9 unit square. The text block next to it (uilay1) is also 9 units
        // high, so the two line up.
        mCsizeChange.ChangeWH(holder.uiimg1, 9, 9);
        mCsizeChange.ChangeH(holder.uilay1, 9);
        mCsizeChange.ChangeMargin(holder.uiimg1, 2, 2, 0, 2);
        mCsizeChange.ChangeMargin(holder.uilay1, 3, 2, 0, 2);
        mCsizeChange.ChangeH(holder.tv1, 2.5f);
        mCsizeChange.ChangeH(holder.tv2, 2.8f);
        mCsizeChange.ChangeH(holder.uilay2, 2.5f);
        mCsizeChange.ChangeTextsize(holder.tv1, CDefine.F4);
        mCsizeChange.ChangeTextsize(holder.tv2, CDefine.F3);
        mCsizeChange.ChangeTextsize(holder.uilay2, CDefine.F2);
        // The three type labels each get a width of 6 units. tv4 and tv5 get a left margin of 2
        // units to space them apart.
        mCsizeChange.ChangeW(holder.tv3, 6);
        mCsizeChange.ChangeW(holder.tv4, 6);
        mCsizeChange.ChangeW(holder.tv5, 6);
        mCsizeChange.ChangeMargin(holder.tv4, 2, 0, 0, 0);
        mCsizeChange.ChangeMargin(holder.tv5, 2, 0, 0, 0);
        return holder;
    }

    static class ViewHolder {

        public ImageView uiimg1;
        public TextView tv1;
        public TextView tv2;
        public TextView tv3;
        public TextView tv4;
        public TextView tv5;
        public LinearLayout uilay1;
        public LinearLayout uilay2;

    }
}
