// Replacement for Umeng's push SDK, whose servers can't be had.
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onColse();
}
