/*
 * Builds one text tile per layout-type entry and marks at most one tile as selected. selindex
 * stores the chosen position and refreshes the list, getView styles the tile at that position
 * differently, and getindex turns the stored position back into the entry's id. Every size in a
 * tile is a multiple of the shared CsizeChange.m_mar value.
 */
package com.dc.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dc.ent.entlaytype;
import com.dc.ltght.R;
import com.dc.size.CsizeChange;

import java.util.List;

public class adlaytype extends BaseAdapter {
	    List<entlaytype> mentlaytype;
	    Activity mc;
	    CsizeChange  oCsizeChange;
	    /**
	     * Selected position in the list, or -1 when nothing is selected.
	     */
	    int  misel=-1;
	    public adlaytype(List<entlaytype> mentlaytype,Activity mc,CsizeChange oCsizeChange) {
	    	this.mentlaytype = mentlaytype;
	    	this.mc = mc;
	    	this.oCsizeChange=oCsizeChange;
	    }
	    public void selindex(int iv){
	    	misel=iv;  
	    	 this.notifyDataSetChanged();
	    }
	    
	    public int getindex(){
	       // Returns 0 both for no selection and for a position outside the list, so callers
	       // cannot tell these apart from an entry whose id is 0.
	       if(misel>=0&&misel<mentlaytype.size())
	        return    mentlaytype.get(misel).id;	   
	     return 0;
	    }
	    @Override
	    public boolean areAllItemsEnabled() {
	     
	     return super.areAllItemsEnabled();
	    }

	    @Override
	    public int getCount() {
	        return mentlaytype.size();
	    }

	    @Override
	    public Object getItem(int position) {        
	     return mentlaytype.get(position);
	    }

	    @Override
	    public long getItemId(int position) {       
	     return mentlaytype.get(position).id;
	    }
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	 // Width is 7.5 units and height is 3 units of m_mar, with integer division for the
	    	 // half unit. With m_mar 20 this gives 150 x 60 px and 24 px text; with m_mar 15 it
	    	 // gives 113 x 45 px.
	    	 AbsListView.LayoutParams layp=new  AbsListView.LayoutParams(oCsizeChange.m_mar*8-oCsizeChange.m_mar/2, oCsizeChange.m_mar*3);   
	         // A new TextView is built on every call and convertView is ignored, so no styling
	         // from a recycled row can carry over.
	         TextView tv=new TextView(mc);	 
	         tv.setSingleLine();
	         tv.setLayoutParams(layp);       
	         tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, oCsizeChange.m_mar*1.2f);
	         tv.setText(mentlaytype.get(position).pname);
	         tv.setBackgroundResource(R.drawable.btrec_graw5);
	         tv.setGravity(Gravity.CENTER);
	         tv.setTextColor(Color.parseColor("#666666"));
	         // Replaces the grey text and plain background set just above, only for the stored
	         // position.
	         if( misel==position)
	         {
	        	
	        	 tv.setTextColor(Color.parseColor("#ffffff"));
	        	  tv.setBackgroundResource(R.drawable.btrec_grawsel5);
	         }
	      return tv;
	    }

	}
