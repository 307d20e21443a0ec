/*
 * Base fragment for the frame screens: onCreateView reads the display size into a CsizeChange
 * instance, copies its margin into mar and loads the user into mentu. Subclasses call it before
 * building their own view, then use these fields through the four abstract hooks.
 */
package com.dc.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dc.ent.lawuser;
import com.dc.globle.Sharexml;
import com.dc.size.CsizeChange;

public abstract class framebase extends Fragment{
    protected lawuser mentu;
    protected CsizeChange mCsizeChange;  //屏幕尺寸转换
    protected int mar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        mCsizeChange = CsizeChange.getinstance(metric.widthPixels, metric.heightPixels);
        mar = mCsizeChange.m_mar;
        Log.w("framebase","onCreate");
        // The user is read only while mentu is null, so a fragment instance keeps the first user
        // it loaded.
        if(mentu == null){
            mentu = Sharexml.getInstance(getContext()).Getuser();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    abstract void iniUI();
    abstract void changeUsize();
    abstract void bindEvent();
    public abstract void dataReflush();
}
