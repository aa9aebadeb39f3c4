/*
 * Wraps the Umeng push SDK behind one shared instance. sdkInitialize must run first with the
 * Application: it stores the PushAgent in a static field, marks app start and registers the
 * device, logging the outcome. appStatistics marks app start again for an activity, and appINPush
 * shows an in-app card message.
 */
package com.zentaro.umeng.push;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.common.UmLog;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

public class PushMessage {
    private static PushMessage instance = new PushMessage();
    private static PushAgent mPushAgent;

    private PushMessage() {
    }

    public static final PushMessage getInstance() {
        return instance;
    }

    public void sdkInitialize(Application application) {
        mPushAgent = PushAgent.getInstance(application);
        PushAgent.getInstance(application).onAppStart();

        // The success callback reads the id from the stored mPushAgent instead of its deviceToken
        // argument, so the field must be assigned before register is called.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Log.d("Device_token", mPushAgent.getRegistrationId());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Log.d("Device_token_failed", errorCode);
            }
        });
    }

    public void appStatistics(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    public void appINPush(Activity activity, String str) {
        InAppMessageManager.getInstance(activity).showCardMessage(activity, str, new IUmengInAppMsgCloseCallback() {
            @Override
            public void onColse() {
                UmLog.i("ANet.CookieManager", "card message close");
            }
        });
    }

}
