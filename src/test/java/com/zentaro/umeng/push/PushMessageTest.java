/*
 * Checks PushMessage's start reports, device token and in-app card through the Umeng push classes
 * used here. Results are read from Robolectric's log by tag and from the latest dialog. Each test
 * builds a fresh activity, and callbacks posted to the main looper are run by idling it.
 */
package com.zentaro.umeng.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void sdkInitializeReportsAStartAndLogsTheDeviceToken() {
        // sdkInitialize is given the Application, and its first PushAgent log line must report the
        // first app start.
        PushMessage.getInstance().sdkInitialize(activity.getApplication());
        assertEquals("app start 1", ShadowLog.getLogsForTag("PushAgent").get(0).msg);
        // The register callback is posted to the main looper, so the Device_token line only exists
        // after idling.
        ShadowLooper.idleMainLooper();
        String token = ShadowLog.getLogsForTag("Device_token").get(0).msg;
        assertFalse(token.isEmpty());
        // PushAgent makes the token once and keeps it in the app's preferences, so it is not
        // empty, and the logged value must match it.
        assertEquals(PushAgent.getInstance(activity).getRegistrationId(), token);
    }

    @Test
    public void appStatisticsReportsAStart() {
        PushMessage.getInstance().appStatistics(activity);
        assertEquals("app start 1", ShadowLog.getLogsForTag("PushAgent").get(0).msg);
    }

    @Test
    public void appINPushShowsTheCardAndLogsItsClosing() {
        PushMessage.getInstance().appINPush(activity, "Daily bonus");
        AlertDialog card = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(card.isShowing());
        // Nothing may be logged under this tag while the card is still open.
        assertTrue(ShadowLog.getLogsForTag("ANet.CookieManager").isEmpty());
        card.dismiss();
        // The dialog's dismiss listener runs through the main looper, so the close callback's log
        // line appears only after idling.
        ShadowLooper.idleMainLooper();
        assertEquals("card message close", ShadowLog.getLogsForTag("ANet.CookieManager").get(0).msg);
    }
}
