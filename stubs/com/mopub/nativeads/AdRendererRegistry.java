// Stand-in for the MoPub SDK (an ad service, not rebuilt here).
package com.mopub.nativeads;

public class AdRendererRegistry {
    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }
}
