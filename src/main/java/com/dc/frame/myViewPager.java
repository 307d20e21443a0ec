/*
 * ViewPager that takes touch events from its children once a move drifts more than 25 pixels
 * horizontally from the last recorded X.
 */
package com.dc.frame;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

class myViewPager extends ViewPager{
    float preX=0;
    Context ct;
    public myViewPager(Context context){
        super(context);
        ct=context;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent){
        boolean res=super.onInterceptTouchEvent(motionEvent);
        if(motionEvent.getAction()==MotionEvent.ACTION_DOWN){
            preX=motionEvent.getX();
        }else if(Math.abs(motionEvent.getX()-preX)>25){
            res=true;
        }else{
            // Small steps move the reference point, so down at 100 then moves to 120 and 140 never
            // intercept.
            preX=motionEvent.getX();
        }
        return res;
    }
}
