/*
 * Forwards d, i, w and e calls to android.util.Log with the same tag and message. DEBUG starts
 * false, and because it is public and non-final, any code can change it at runtime.
 */
package com.cylanex.paysdk.utils;

import android.util.Log;

/**
 * 日志工具，DEBUG 为 true 时才输出
 */
public class LogUtils {
    public static boolean DEBUG = false;

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, msg);
    }
}
