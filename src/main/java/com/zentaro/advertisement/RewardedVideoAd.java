/*
 * Loads and shows MoPub rewarded videos for two ad units and reports results to native code as
 * JSON messages. init registers one listener. It reloads a unit after a failure or once playback
 * starts, records completion in the static rewarded flag, and sends VideoCallBack with that flag
 * when the video closes. load and show map a location code to a unit through getAdUnit, and show
 * falls back to whichever unit has a cached video. rewardVideoLoaded sends hasReward when either
 * unit is ready, and each message is posted from a new thread through AndroidNDKHelper under
 * TO_GROUP.
 */
package com.zentaro.advertisement;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.util.Log;

import com.easyndk.classes.AndroidNDKHelper;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoAd {
    public static String TAG = "RewardedVideo";

    /**
     * Group name passed with every message sent through AndroidNDKHelper.
     */
    public static String TO_GROUP = "Ads_Group";
    private static RewardedVideoAd instance = new RewardedVideoAd();

    private static MoPubRewardedVideoListener moPubRewardedVideoListener;
    /**
     * Set by onRewardedVideoCompleted and read, then cleared, by onRewardedVideoClosed, so a
     * reward counts only if completion arrives before the close of the same video.
     */
    private static boolean rewarded;

    private RewardedVideoAd() {
    }

    public static RewardedVideoAd getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        //初始化广告接口，去缓存广告
        MoPubRewardedVideos.initializeRewardedVideo(activity);
        // Only the first unit is preloaded here; the second is loaded on demand by load or show.
        MoPubRewardedVideos.loadRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_1");
        moPubRewardedVideoListener = new MoPubRewardedVideoListener() {
            @Override
            public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
                //广告加载成功,这个时候可以给出提示，或者添加广告按钮
                Log.d(TAG, "RewardedVideo MoPubRewardedVideoListener onRewardedVideoLoadSuccess ");
            }

            @Override
            public void onRewardedVideoLoadFailure(@NonNull String adUnitId,
                                                   @NonNull MoPubErrorCode errorCode) {
                //广告加载失败
                Log.d(TAG, "RewardedVideo MoPubRewardedVideoListener onRewardedVideoLoadFailure");
                // Retries the same unit at once, so repeated failures keep issuing requests with
                // no delay or limit.
                MoPubRewardedVideos.loadRewardedVideo(adUnitId);
            }

            @Override
            public void onRewardedVideoStarted(@NonNull String adUnitId) {
                //播放视频开始时回调
                Log.d(TAG, "RewardedVideo MoPubRewardedVideoListener onRewardedVideoStarted");
                // Asks for the next video of this unit while the current one is still playing.
                MoPubRewardedVideos.loadRewardedVideo(adUnitId);
            }

            @Override
            public void onRewardedVideoPlaybackError(@NonNull String adUnitId,
                                                     @NonNull MoPubErrorCode errorCode) {
                Log.d(TAG, "RewardedVideo MoPubRewardedVideoListener onRewardedVideoPlaybackError" + adUnitId);
                //播放出错时回调
            }

            @Override
            public void onRewardedVideoClosed(@NonNull String adUnitId) {
                //video被关闭
                Log.d(TAG, "RewardedVideo MoPubRewardedVideoListener onRewardedVideoClosed");
                // With %s given 1, this builds {"VideoCallBack":{"resultCode":1,"sku":"1"}} when the
                // video was watched to the end, and resultCode 0 when it was closed before.
                String jsonStr = String.format("{\"VideoCallBack\":{\"resultCode\":%d,\"sku\":\"%s\"}}",
                        rewarded ? 1 : 0, 1);
                // Cleared before sending, so the next video starts unrewarded even if building the
                // JSON throws.
                rewarded = false;
                try {
                    final JSONObject prmsToSend = new JSONObject(jsonStr);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "VideoCallBack " + TO_GROUP + " " + prmsToSend);
                            AndroidNDKHelper.SendMessageWithParameters(TO_GROUP, "VideoCallBack", prmsToSend);
                        }
                    }).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRewardedVideoCompleted(
                    @NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
                //用户看完了全部的Video
                Log.d(TAG, "RewardedVideo MoPubRewardedVideoListener onRewardedVideoCompleted");
                rewarded = true;

            }
        };
        // MoPub reports every rewarded-video event to this single static listener, which each init
        // call replaces.
        MoPubRewardedVideos.setRewardedVideoListener(moPubRewardedVideoListener);

    }

    /**
     * Calls loadRewardedVideo only when the unit has no cached video yet. An unknown location
     * maps to "-1".
     */
    public void load(int location) {
        String unitID = getAdUnit(location);
        if (!MoPubRewardedVideos.hasRewardedVideo(unitID)) {
            MoPubRewardedVideos.loadRewardedVideo(unitID);
        }
    }

    /**
     * With a cached video for the mapped unit, it plays that one. Otherwise showVideo tries unit 1
     * and then unit 2, and only if one of them started does it request a video for the mapped
     * unit; when neither is ready, nothing is shown or loaded. Example: show(2001) with only unit
     * 1 cached plays unit 1 and loads unit 2.
     */
    public void show(int location) {
        String unitID = getAdUnit(location);
        if (MoPubRewardedVideos.hasRewardedVideo(unitID)) {
            MoPubRewardedVideos.showRewardedVideo(unitID);
            Log.d(TAG, "RewardedVideo ShowVideo showRewardedVideo");
        } else {
            Log.d(TAG, "RewardedVideo ShowVideo loadRewardedVideo");
            if (showVideo()) {
                MoPubRewardedVideos.loadRewardedVideo(unitID);
            }
        }
    }

    /**
     * Sends hasReward with resultCode 1 when either unit has a cached video; when neither is ready
     * it sends nothing, so callers never get a negative reply.
     */
    public void rewardVideoLoaded() {
        boolean flag = false;
        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_1")) {
            flag = true;
        } else if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_2")) {
            flag = true;
        }
        if (flag) {
            String jsonStr = String.format("{\"hasReward\":{\"resultCode\":%d,\"sku\":\"%s\"}}",
                    1, 1);
            try {
                final JSONObject prmsToSend = new JSONObject(jsonStr);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "hasReward " + TO_GROUP + " " + prmsToSend);
                        AndroidNDKHelper.SendMessageWithParameters(TO_GROUP, "hasReward", prmsToSend);
                    }
                }).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prefers unit 1 over unit 2 and returns true only if it started one of them.
     */
    private Boolean showVideo() {
        Boolean hasVideo;
        if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_1")) {
            MoPubRewardedVideos.showRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_1");
            hasVideo = true;
        } else if (MoPubRewardedVideos.hasRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_2")) {
            MoPubRewardedVideos.showRewardedVideo("YOUR_MOPUB_REWARDED_AD_UNIT_ID_2");
            hasVideo = true;
        } else {
            hasVideo = false;
        }
        return hasVideo;
    }

    /**
     * Maps location 2000 to the first rewarded unit and 2001 to the second; callers pass these
     * codes to load and show.
     */
    private String getAdUnit(int location) {
        String adUnitId;
        switch (location) {
            case 2000:
                adUnitId = "YOUR_MOPUB_REWARDED_AD_UNIT_ID_1";
                break;
            case 2001:
                adUnitId = "YOUR_MOPUB_REWARDED_AD_UNIT_ID_2";
                break;
            default:
                adUnitId = "-1";
                break;
        }
        return adUnitId;
    }
}
