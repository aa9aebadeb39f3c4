// Stand-in for the MoPub SDK (an ad service, not rebuilt here): shows the rows of the adapter it
// wraps, and after loadAds one ad row made by the first registered renderer.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoPubAdAdapter extends BaseAdapter {
    private final Activity activity;
    private final Adapter content;
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();
    private View adView;

    public MoPubAdAdapter(Activity activity, Adapter content,
                          MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.activity = activity;
        this.content = content;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }

    public void loadAds(String adUnitId, RequestParameters requestParameters) {
        adView = renderers.get(0).createAdView(activity, null);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return content.getCount() + (adView == null ? 0 : 1);
    }

    @Override
    public Object getItem(int position) {
        return position < content.getCount() ? content.getItem(position) : adView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return position < content.getCount() ? content.getView(position, null, parent) : adView;
    }
}
