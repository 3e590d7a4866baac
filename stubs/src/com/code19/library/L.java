// Stand-in for code19 AndroidCommon L: logging through android.util.Log, on only when init says debug.
package com.code19.library;

import android.util.Log;

public class L {
    private static boolean debug;
    private static String tag = "L";

    public static void init(boolean isDebug, String logTag) {
        debug = isDebug;
        tag = logTag;
    }

    public static void e(String msg) {
        if (debug) Log.e(tag, msg);
    }
}
