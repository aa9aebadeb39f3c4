// Replacement for Umeng's push agent, whose servers can't be had: one agent per application,
// counting app starts, with a device token made once for the install and kept in its preferences.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context application;
    private int appStarts;

    private PushAgent(Context application) {
        this.application = application;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void onAppStart() {
        appStarts++;
        Log.i("PushAgent", "app start " + appStarts);
    }

    public void register(IUmengRegisterCallback callback) {
        SharedPreferences preferences = application.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        if (!preferences.contains("device_token")) {
            preferences.edit().putString("device_token", UUID.randomUUID().toString()).apply();
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(getRegistrationId()));
    }

    public String getRegistrationId() {
        return application.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).getString("device_token", "");
    }
}
