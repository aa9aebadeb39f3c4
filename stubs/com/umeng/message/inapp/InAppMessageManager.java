// Replacement for Umeng's in-app messages, whose servers can't be had: a card message is a dialog
// over the activity with its label and a close button.
package com.umeng.message.inapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class InAppMessageManager {
    private static final InAppMessageManager instance = new InAppMessageManager();

    public static InAppMessageManager getInstance(Context context) {
        return instance;
    }

    public void showCardMessage(Activity activity, String label, IUmengInAppMsgCloseCallback callback) {
        new AlertDialog.Builder(activity).setMessage(label).setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> callback.onColse()).show();
    }
}
