/*
 * Builds fixed directory paths under external storage for logs, crash files and downloads, each
 * string ending in a file separator.
 */
package com.dc.constant;

import android.os.Environment;

import java.io.File;

public class CommonConstants {
    private final static String DEMO_PATH = Environment.getExternalStorageDirectory() + "/AndroidDemo" + File.separator;
    public final static String  LOG_PATH=DEMO_PATH+File.separator+"logs"+File.separator;
    public final static String  CRASH_PATH=DEMO_PATH+File.separator+"crash"+File.separator;
    public final static String  DOWNLOAD_PATH=DEMO_PATH+File.separator+"download"+File.separator;
}
