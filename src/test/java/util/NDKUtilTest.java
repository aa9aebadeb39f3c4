/*
 * Drives NDKUtil the way native code would, with JSON actions given as strings or JSONObjects, and
 * checks where each one lands. An action may reach RewardedVideoAd, Gucci's AdManager log,
 * UMGameAgent (mocked statically) or the pause overlay. setUp makes a fresh activity and reruns
 * NDKUtil.init, initAds and the overlay's init on it. Errors are expected as lines logged under
 * the NDKUtil tag, so some tests read those lines by index.
 */
package util;

import static com.zentaro.advertisement.RewardedVideoAdTest.VIDEO_CALL_BACK;
import static com.zentaro.advertisement.RewardedVideoAdTest.bridgeGot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;

import android.app.Activity;
import android.view.View;

import com.easyndk.classes.AndroidNDKHelper;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.umeng.analytics.game.UMGameAgent;
import com.zentaro.advertisement.PauseNative;
import com.zentaro.advertisement.RewardedVideoAdTest;

import fragment.org.guccilibrary.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NDKUtilTest {
    private final NDKUtil ndk = NDKUtil.getInstance();
    private Activity activity;

    /**
     * The value is inserted without escaping, so it must not contain quotes. For example,
     * action("type", "Video", "Video_Coin") gives
     * {"type":"Video","eventcode":"Video_Coin","to_group":"Ads_Group"}.
     */
    private static String action(String key, String value, String eventcode) {
        return "{\"" + key + "\":\"" + value + "\",\"eventcode\":\"" + eventcode + "\",\"to_group\":\"Ads_Group\"}";
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NDKUtil.init();
        RewardedVideoAdTest.initAds(activity);
        PauseNative.getInstance().init(activity);
    }

    @Test
    public void initMakesNDKUtilTheBridgesReceiver() {
        // This reads the bridge's private static receiver and requires it to be this very NDKUtil
        // object.
        assertSame(ndk, ReflectionHelpers.getStaticField(AndroidNDKHelper.class, "receiver"));
    }

    @Test
    public void videoAdActionShowsARewardedVideo() throws Exception {
        ndk.sendAdActions(new JSONObject(action("type", "Video", "Video_Coin")));
        // Video_Coin shows a video from unit one, which empties that unit at once.
        assertFalse(MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_1"));
        ShadowLooper.idleMainLooper();
        assertTrue(bridgeGot(VIDEO_CALL_BACK));
    }

    @Test
    public void otherAdActionsAreLoggedAndBadInputIsDropped() {
        // Gucci only shows videos for locations 2000 and 2001, so this action's location, 1001, is
        // only logged.
        ndk.sendAdActions(action("type", "Interstitial", "Interstitial_Success_1"));
        // EXIT maps to location 12.
        ndk.sendAdActions(action("type", "More", "EXIT"));
        // An unknown eventcode gives location -1.
        ndk.sendAdActions(action("type", "Video", "Unknown"));
        // The empty string and the broken JSON are dropped; their errors go to the NDKUtil log.
        ndk.sendAdActions("");
        ndk.sendAdActions("{not json");
        assertEquals("AdManager location:1001 type:Interstitial", ShadowLog.getLogsForTag("Gucci").get(0).msg);
        assertEquals("AdManager location:12 type:More", ShadowLog.getLogsForTag("Gucci").get(1).msg);
        assertEquals("AdManager location:-1 type:Video", ShadowLog.getLogsForTag("Gucci").get(2).msg);
        // Four NDKUtil lines in all; the fourth, from "{not json", is a JSONException's text.
        assertEquals(4, ShadowLog.getLogsForTag("NDKUtil").size());
        assertTrue(ShadowLog.getLogsForTag("NDKUtil").get(3).msg.startsWith("org.json.JSONException"));
        // No video was shown, so unit one still holds the video loaded by init.
        assertTrue(MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_1"));
    }

    @Test
    public void userActionsReachUmengsGameAgent() {
        // Inside this block, every static UMGameAgent call is recorded instead of run.
        try (MockedStatic<UMGameAgent> agent = mockStatic(UMGameAgent.class)) {
            // Each pair is an eventcode and its info.
            String[][] actions = {{"start_level", "1"}, {"finish_level", "2"}, {"fail_level", "3"},
                    {"pay", "0"}, {"pay", "7"}, {"use", "sword, 2, 30"}, {"buy", "gem,5,10"},
                    {"bonus", "100"}, {"bonus", "coin,3,4"}, {"video", "life"}};
            for (String[] a : actions) {
                ndk.userActions(action("info", a[1], a[0]));
            }
            agent.verify(() -> UMGameAgent.startLevel("1"));
            agent.verify(() -> UMGameAgent.finishLevel("2"));
            agent.verify(() -> UMGameAgent.failLevel("3"));
            // Pay info is a tier index: "0" gives 1.99 and 500, "7" gives 19.99 and 5000, each
            // ending in 1.
            agent.verify(() -> UMGameAgent.pay(1.99, 500, 1));
            agent.verify(() -> UMGameAgent.pay(19.99, 5000, 1));
            // The three-part info is split on commas and trimmed, so "sword, 2, 30" becomes
            // "sword", 2 and 30.
            agent.verify(() -> UMGameAgent.use("sword", 2, 30));
            agent.verify(() -> UMGameAgent.buy("gem", 5, 10));
            // A bare number is a bonus of that amount; the three-part form gives an item bonus.
            // Both end in 1.
            agent.verify(() -> UMGameAgent.bonus(100, 1));
            agent.verify(() -> UMGameAgent.bonus("coin", 3, 4, 1));
            // The video info is used as an item, with amount 1 and price 0.0.
            agent.verify(() -> UMGameAgent.use("life", 1, 0.0));
            // Each of the ten actions must have made exactly the call checked above, and no
            // others.
            agent.verifyNoMoreInteractions();
        }
    }

    @Test
    public void nativeActionsSetThePauseOverlayAndBadPayInfoIsLogged() {
        // The overlay is the ad list's parent, as in PauseNativeTest.
        View overlay = (View) activity.findViewById(R.id.native_ad_container).getParent();
        ndk.userActions(action("info", "gone", "native"));
        assertEquals(View.GONE, overlay.getVisibility());
        ndk.userActions(action("info", "visible", "native"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ndk.userActions(action("info", "lots", "pay"));
        // "lots" is not a number, so the pay tier fails to parse. Its error is the fourth NDKUtil
        // line, after three from the earlier steps.
        assertTrue(ShadowLog.getLogsForTag("NDKUtil").get(3).msg.startsWith("java.lang.NumberFormatException"));
    }
}
