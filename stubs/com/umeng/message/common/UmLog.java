// Replacement for Umeng's push SDK log: writes to Android's log.
package com.umeng.message.common;

import android.util.Log;

public class UmLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
