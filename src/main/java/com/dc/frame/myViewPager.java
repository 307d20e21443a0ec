package com.dc.frame;

import android.content.Context;

class myViewPager extends android.support.v4.view.ViewPager{
    float preX=0;
    android.content.Context ct;
    public myViewPager(Context context){
        super(context);
        ct=context;
    }
    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent motionEvent){
        boolean res;
        res=super.onInterceptTouchEvent(motionEvent);
        // Each DOWN resets the reference X that later moves are measured from.
        if(motionEvent.getAction()==android.view.MotionEvent.ACTION_DOWN){
            preX=motionEvent.getX();
        }else if(java.lang.Math.abs(motionEvent.getX()-preX)>25){
            res=true;
        }else{
            // The reference follows the finger, so a slow drag that never moves 25 px between
            // events is never intercepted.
            preX=motionEvent.getX();
        }
        return res;
    }
}
