// Stand-in for the MoPub SDK (an ad service, not rebuilt here): requests nothing.
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {
    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
