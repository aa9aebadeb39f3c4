// Stand-in for the MoPub SDK (an ad service, not rebuilt here).
package com.mopub.nativeads;

public class NativeAd {
}
