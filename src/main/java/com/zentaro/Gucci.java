package com.zentaro;

import android.util.Log;

import com.zentaro.advertisement.RewardedVideoAd;

/**
 * Takes the ad actions of NDKUtil. Locations 2000 and 2001 are rewarded videos; the library has
 * no ad class for the others, so they are only logged.
 */
public class Gucci {
    public static String TAG = "Gucci";

    public static void AdManager(int location, String type) {
        // Only locations 2000 and 2001 reach RewardedVideoAd; any other, such as -1, is only
        // logged.
        if (location == 2000 || location == 2001) {
            RewardedVideoAd.getInstance().show(location);
        } else {
            Log.d(TAG, "AdManager location:" + location + " type:" + type);
        }
    }
}
