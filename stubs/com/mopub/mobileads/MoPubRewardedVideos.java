// Stand-in for the MoPub SDK (an ad service, not rebuilt here). With no ad server every load
// fills its unit; results reach the listener later on the main thread.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> filled = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    /**
     * Empty here, while MoPub's SDK sets up its rewarded video system in this call.
     */
    public static void initializeRewardedVideo(Activity activity) {
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener videoListener) {
        listener = videoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        // Every load succeeds here, while the real SDK requests an ad and may fail.
        filled.add(adUnitId);
        post(() -> listener.onRewardedVideoLoadSuccess(adUnitId));
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return filled.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!filled.remove(adUnitId)) {
            post(() -> listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE));
            return;
        }
        post(() -> {
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
            listener.onRewardedVideoClosed(adUnitId);
        });
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
