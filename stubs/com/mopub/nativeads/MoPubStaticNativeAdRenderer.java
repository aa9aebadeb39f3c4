// Stand-in for the MoPub SDK (an ad service, not rebuilt here): inflates the ViewBinder's layout
// and fills its title, text and call to action; no images are fetched.
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public View createAdView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(viewBinder.layoutId, parent, false);
        ((TextView) view.findViewById(viewBinder.titleId)).setText("Sponsored");
        ((TextView) view.findViewById(viewBinder.textId)).setText("A native ad");
        ((TextView) view.findViewById(viewBinder.callToActionId)).setText("Install");
        return view;
    }
}
