/*
 * ViewFlipper that calls an optional listener after each showNext or showPrevious. The base class
 * switches the child first, so the listener sees the newly displayed child.
 */
package com.dc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class myViewFlipper extends ViewFlipper {
    public myViewFlipper(Context context) {
        super(context);
    }

    public myViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showNext() {
        super.showNext();
        if (onFlipListener != null) {
            onFlipListener.onShowNext(this);
        }
    }

    @Override
    public void showPrevious() {
        super.showPrevious();
        if (onFlipListener != null) {
            onFlipListener.onShowPrevious(this);
        }
    }

    public interface OnFlipListener {
        void onShowNext(myViewFlipper animFlipper);

        void onShowPrevious(myViewFlipper animFlipper);
    }

    /**
     * Null by default, so no callbacks happen until it is set; a later call replaces the earlier
     * listener.
     */
    private OnFlipListener onFlipListener;

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }
}
