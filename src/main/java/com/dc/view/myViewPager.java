/*
 * ViewPager that records the X position on ACTION_DOWN and takes over any later touch event once X
 * has moved more than 4 px from the last recorded point.
 */
package com.dc.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

class myViewPager extends ViewPager {
    Context ct;
    float preX=0.0f;
    public myViewPager(Context context) {
        super(context);
        ct=context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean res=super.onInterceptTouchEvent(ev);
        if (ev.getAction()==MotionEvent.ACTION_DOWN){
            preX=ev.getX();
        }else {
            // take over horizontal moves beyond a small threshold
            if(Math.abs(ev.getX()-preX)>4){
                return true;
            }
            // preX moves only on small steps, so each check compares against the last event under
            // the threshold.
            preX=ev.getX();
        }
        return res;
    }
}
