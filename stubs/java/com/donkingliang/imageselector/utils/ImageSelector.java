// Stand-in for the com.donkingliang ImageSelector library (not available from any reachable
// registry). Only the members the app calls are kept: builder(), useCamera, setSingle, start.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

public class ImageSelector {

    private ImageSelector() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        Builder() {
        }

        /** Accepted for compatibility; this stand-in has no camera. */
        public Builder useCamera(boolean useCamera) {
            return this;
        }

        /** Accepted for compatibility; this stand-in always returns exactly one picture. */
        public Builder setSingle(boolean single) {
            return this;
        }

        /** Opens the picker; the result carries an ArrayList<String> extra "select_result". */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, ImageSelectorActivity.class), requestCode);
        }
    }
}
