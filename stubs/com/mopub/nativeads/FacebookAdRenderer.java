// Stand-in for the MoPub SDK's mediation renderer (an ad service, not rebuilt here).
package com.mopub.nativeads;

public class FacebookAdRenderer extends MoPubStaticNativeAdRenderer {
    public FacebookAdRenderer(ViewBinder viewBinder) {
        super(viewBinder);
    }
}
