// Stand-in for EasyNDK's bridge to the game's native code (the host): it keeps the receiver, and
// with no native side here, writes each message to the log.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {
    private static Object receiver;

    public static void SetNDKReciever(Object callHandler) {
        receiver = callHandler;
    }

    public static void SendMessageWithParameters(String group, String method, JSONObject params) {
        Log.i("AndroidNDKHelper", group + " " + method + " " + params);
    }
}
