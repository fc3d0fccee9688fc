/*
 * Sends every library message to Log.d under the single AdsLib tag, which tests filter on.
 */
package com.example.adslib.util;

import android.util.Log;

/**
 * 日志工具：库的全部日志都用同一个 tag
 *
 */
public class LogManager {
    public static final String TAG = "AdsLib";

    public static void ShowLog(String msg) {
        Log.d(TAG, msg);
    }
}
