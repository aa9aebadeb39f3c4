// Stand-in for the MoPub SDK (an ad service, not rebuilt here).
package com.mopub.nativeads;

public class MoPubNativeAdPositioning {
    public static class MoPubServerPositioning {
    }
}
