/*
 * Checks RewardedVideoAd against MoPubRewardedVideos as it runs here: a static set of filled unit
 * ids and one listener, with results posted to the main looper. Tests read and drive that state by
 * reflection, calling the registered listener directly where the SDK would. They find messages for
 * native code in Robolectric's log under AndroidNDKHelper. initAds and bridgeGot are shared with
 * NDKUtilTest. Some bridge messages come from another thread of RewardedVideoAd, so bridgeGot
 * polls for them instead of reading once.
 */
package com.zentaro.advertisement;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdTest {
    /**
     * The tests expect location 2000 to use UNIT_1. Location 2001 uses UNIT_2 when it has a video
     * and falls back to UNIT_1 otherwise.
     */
    static final String UNIT_1 = "YOUR_MOPUB_REWARDED_AD_UNIT_ID_1";
    static final String UNIT_2 = "YOUR_MOPUB_REWARDED_AD_UNIT_ID_2";
    /**
     * The exact log line for a finished video with its reward: group, method, then compact JSON
     * with resultCode 1.
     */
    public static final String VIDEO_CALL_BACK = "Ads_Group VideoCallBack {\"VideoCallBack\":{\"resultCode\":1,\"sku\":\"1\"}}";

    /** Empties both units, which the stand-in keeps across tests, and starts the ads as the game does. */
    public static void initAds(Activity activity) {
        // Clearing before init means the only fills a test sees come from init and the test's own
        // calls.
        ReflectionHelpers.<Set<String>>getStaticField(MoPubRewardedVideos.class, "filled").clear();
        RewardedVideoAd.getInstance().init(activity);
    }

    /** Waits for a message that a thread of RewardedVideoAd sends to the native bridge. */
    public static boolean bridgeGot(String message) throws InterruptedException {
        // 300 passes of 10 ms each: the wait gives up after about three seconds.
        for (int i = 0; i < 300; i++) {
            // The whole log for the tag is scanned on each pass, so a message logged before the
            // call also counts.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidNDKHelper")) {
                if (item.msg.equals(message)) {
                    return true;
                }
            }
            Thread.sleep(10);
        }
        // A false result only comes after the full wait, so a check that expects false costs about
        // three seconds.
        return false;
    }

    @Before
    public void setUp() {
        initAds(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void initLoadsUnitOneAndRetriesAFailedLoad() {
        // init loads unit one only, and a load fills its unit at once, so no looper run is needed
        // here.
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(UNIT_1));
        assertFalse(MoPubRewardedVideos.hasRewardedVideo(UNIT_2));
        // This plays a failed load of unit two on the listener init registered; RewardedVideoAd
        // must load that unit again at once.
        ReflectionHelpers.<MoPubRewardedVideoListener>getStaticField(MoPubRewardedVideos.class, "listener")
                .onRewardedVideoLoadFailure(UNIT_2, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(UNIT_2));
    }

    @Test
    public void showPlaysUnitOneAndTellsNativeCodeOnClose() throws InterruptedException {
        RewardedVideoAd.getInstance().show(2000);
        // Showing removes unit one from the set right away; the started, completed and closed
        // callbacks wait on the main looper.
        assertFalse(MoPubRewardedVideos.hasRewardedVideo(UNIT_1));
        // Running the posted callbacks closes the video, which must reload unit one and report the
        // reward.
        ShadowLooper.idleMainLooper();
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(UNIT_1));
        assertTrue(bridgeGot(VIDEO_CALL_BACK));
    }

    @Test
    public void aVideoClosedBeforeItsEndGrantsNoReward() throws InterruptedException {
        MoPubRewardedVideoListener listener =
                ReflectionHelpers.getStaticField(MoPubRewardedVideos.class, "listener");
        // Started and closed with no onRewardedVideoCompleted between them, so the report must
        // carry resultCode 0.
        listener.onRewardedVideoStarted(UNIT_1);
        listener.onRewardedVideoClosed(UNIT_1);
        assertTrue(bridgeGot(VIDEO_CALL_BACK.replace("\"resultCode\":1", "\"resultCode\":0")));
        // No message with resultCode 1 may appear during the whole wait.
        assertFalse(bridgeGot(VIDEO_CALL_BACK));
    }

    @Test
    public void showFallsBackToUnitOneThenLoadsTheEmptyUnit() {
        // Unit two starts empty, so 2001 plays unit one instead and then loads unit two.
        RewardedVideoAd.getInstance().show(2001);
        assertFalse(MoPubRewardedVideos.hasRewardedVideo(UNIT_1));
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(UNIT_2));
        // Unit two now has a video, so this call plays it and leaves it empty.
        RewardedVideoAd.getInstance().show(2001);
        assertFalse(MoPubRewardedVideos.hasRewardedVideo(UNIT_2));
        // Both units are now empty, because unit one's reload waits on the main looper, which is
        // not run here; this third call must not refill unit two.
        RewardedVideoAd.getInstance().show(2001);
        assertFalse(MoPubRewardedVideos.hasRewardedVideo(UNIT_2));
    }

    @Test
    public void loadFillsAnEmptyUnit() {
        RewardedVideoAd.getInstance().load(2001);
        assertTrue(MoPubRewardedVideos.hasRewardedVideo(UNIT_2));
    }

    @Test
    public void rewardVideoLoadedTellsNativeCodeOnlyWhenAUnitHasAVideo() throws InterruptedException {
        // This empties unit one directly. Unit two is empty from setUp, so no unit holds a video.
        MoPubRewardedVideos.showRewardedVideo(UNIT_1);
        RewardedVideoAd.getInstance().rewardVideoLoaded();
        // This is checked at once, without bridgeGot's wait.
        assertTrue(ShadowLog.getLogsForTag("AndroidNDKHelper").isEmpty());
        RewardedVideoAd.getInstance().load(2001);
        RewardedVideoAd.getInstance().rewardVideoLoaded();
        // Once unit two holds a video, the report is hasReward with resultCode 1.
        assertTrue(bridgeGot("Ads_Group hasReward {\"hasReward\":{\"resultCode\":1,\"sku\":\"1\"}}"));
    }
}
