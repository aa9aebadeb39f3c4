// Stand-in for the MoPub SDK's mediation renderer (an ad service, not rebuilt here).
package com.mopub.nativeads;

public class GooglePlayServicesAdRenderer extends MoPubStaticNativeAdRenderer {
    public GooglePlayServicesAdRenderer(ViewBinder viewBinder) {
        super(viewBinder);
    }
}
