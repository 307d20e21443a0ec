/*
 * Resizes views relative to screen width through one shared instance. The unit m_mar is width/32
 * and m_mar2 is half of it. Width and height factors multiply m_mar, margin steps multiply m_mar2,
 * and text sizes are set in pixels as factor times m_mar. For example, a width of 1080 gives m_mar
 * 33 (33.75 truncated) and m_mar2 16.
 */
package com.dc.size;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CsizeChange {
	static CsizeChange sCsizeChange=null;
	 public int m_width,m_height,m_mar,m_mar2;
	private CsizeChange(int width, int height){
		m_width=width;
		m_mar=m_width/32;   
		m_mar2=m_mar/2;
		m_height=height;  
	}
	/**
	 * Only the first call's width and height are used; later calls return the existing instance
	 * and ignore their arguments.
	 */
	public static CsizeChange getinstance(int width, int height){
		if(sCsizeChange==null)
			sCsizeChange=new CsizeChange(width,height);
		return sCsizeChange;
	}
	
	public void ChangeWH(View v,float imW,float imH){
		ViewGroup.LayoutParams lp=v.getLayoutParams();
		// Results are truncated to int: with m_mar 33, ChangeWH(v, 3, 1.5) sets the width to 99
		// and the height to 49.
		lp.height=(int)(m_mar*imH);
		lp.width=(int)(m_mar*imW);
		v.setLayoutParams(lp);
	}
	
	/**
	 * Sets raw pixel values, with no scaling.
	 */
	public void ChangeWHreal(View v,int imW,int imH){
		ViewGroup.LayoutParams lp=v.getLayoutParams();
		lp.height=imH;
		lp.width=imW;
		v.setLayoutParams(lp);
	}
	
	/**
	 * Each step is m_mar2 pixels. Only LinearLayout and RelativeLayout params are changed; views
	 * with other params keep their margins.
	 */
	public void ChangeMargin(View v,int left,int top,int right,int buttom){
		ViewGroup.LayoutParams lp=v.getLayoutParams();
		if(lp instanceof LinearLayout.LayoutParams){
			LinearLayout.LayoutParams lptem=(LinearLayout.LayoutParams)lp;
			lptem.setMargins(left*m_mar2, top*m_mar2, right*m_mar2, buttom*m_mar2);
			v.setLayoutParams(lptem);
		}else if(lp instanceof RelativeLayout.LayoutParams){
			RelativeLayout.LayoutParams lptem=(RelativeLayout.LayoutParams)lp;
			lptem.setMargins(left*m_mar2, top*m_mar2, right*m_mar2, buttom*m_mar2);
			v.setLayoutParams(lptem);
		}
	}
	
	
	public void ChangeH(View v,float im){
		ViewGroup.LayoutParams lp=v.getLayoutParams();
		lp.height=(int)(m_mar*im);
		v.setLayoutParams(lp);
	}
	
	public void ChangeHreal(View v,int im){
		ViewGroup.LayoutParams lp=v.getLayoutParams();
		lp.height=im;
		v.setLayoutParams(lp);
	}
	
	public void ChangeW(View v,float im){
		ViewGroup.LayoutParams lp=v.getLayoutParams();
		lp.width=(int)(m_mar*im);
		v.setLayoutParams(lp);
	}
	public void ChangeTextsize(TextView v,float im){
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX,im*m_mar);
	}
	public void ChangeTextsize(EditText v,float im){
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX,im*m_mar);
	}
	public void ChangeTextsize(RadioButton v,float im){
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX,im*m_mar);
	}
	public void ChangeTextsize(CheckBox v,float im){
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX,im*m_mar);
	}
	public void ChangeTextsize(Button v,float im){
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX,im*m_mar);
	}
	/**
	 * Only direct children are changed, not deeper descendants, and children that are not text
	 * views are skipped.
	 */
	public void ChangeTextsize(ViewGroup vg,float im){
		int ilen=vg.getChildCount();
		for(int i=0;i<ilen;i++){
			if(vg.getChildAt(i) instanceof RadioButton)
				ChangeTextsize((RadioButton)vg.getChildAt(i),im);
			else if(vg.getChildAt(i) instanceof TextView)
				ChangeTextsize((TextView) vg.getChildAt(i),im);
			else if(vg.getChildAt(i) instanceof Button)
				ChangeTextsize((Button) vg.getChildAt(i),im);
			else if(vg.getChildAt(i) instanceof CheckBox)
				ChangeTextsize((CheckBox) vg.getChildAt(i),im);
		}
	}
	
}
