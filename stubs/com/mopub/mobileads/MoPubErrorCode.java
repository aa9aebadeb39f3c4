// Stand-in for the MoPub SDK (an ad service, not rebuilt here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    VIDEO_NOT_AVAILABLE
}
