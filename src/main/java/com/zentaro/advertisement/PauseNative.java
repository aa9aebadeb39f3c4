/*
 * Overlays a pause screen on an activity and fills it with MoPub native ads shown in a list. init
 * inflates the layout and wraps a one-row list adapter in a MoPubAdAdapter whose renderers all
 * bind to the same ad layout. It then attaches that adapter to the list and starts the first ad
 * request. setVisible and show toggle the overlay, and both read the static view and adapter that
 * only init assigns, so init must run first. A second init call adds another overlay and replaces
 * the shared static fields.
 */
package com.zentaro.advertisement;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mopub.nativeads.AdRendererRegistry;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubAdAdapter;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.umeng.analytics.MobclickAgent;

import fragment.org.guccilibrary.R;

public class PauseNative {
    /**
     * Eager singleton; all ad state sits in static fields, so every caller shares one overlay.
     */
    private static PauseNative instance = new PauseNative();

    private static MoPubAdAdapter imageAdapter;
    private static View view;
    /**
     * Kept only so setVisible has a context to pass to the analytics event.
     */
    private static Activity tempActivity;

    /**
     * Built once with no targeting and reused for every loadAds call.
     */
    private static RequestParameters requestParameters = new RequestParameters.Builder().build();
    private String TAG = "PauseNative";


    private PauseNative() {

    }

    public static PauseNative getInstance() {
        return instance;
    }

    public void init(final Activity activity) {
        tempActivity = activity;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater inflater = LayoutInflater.from(activity);
        view = inflater.inflate(R.layout.pause_layout, null);
        // addContentView layers the overlay on top of the activity's existing content instead of
        // replacing it, and lp makes it fill the window.
        activity.addContentView(view, lp);
        // One binder maps the title, text, icon, main image and call-to-action views of
        // native_ad_image_pause; every renderer below shares it, so each ad network fills the same
        // layout.
        final ViewBinder adViewBinder =
                new ViewBinder.Builder(R.layout.native_ad_image_pause).mainImageId(R.id.native_ad_main_image).iconImageId(R.id.native_ad_icon_image).titleId(R.id.native_ad_title).textId(R.id.native_ad_text).callToActionId(R.id.native_cta).build();

        // The wrapped adapter holds a single empty string, so the list MoPubAdAdapter places
        // server-positioned ads around is not empty.
        ArrayAdapter<String> listViewAdapter = new ArrayAdapter<String>(activity, R.layout.native_change);
        //与MoPub服务器通信，获取广告信息，或请求中介提供的广告
        listViewAdapter.add("");
        imageAdapter =
                new MoPubAdAdapter(activity, listViewAdapter, new MoPubNativeAdPositioning.MoPubServerPositioning());
        //定义不同广告的渲染方式
        final MoPubAdRenderer googleAdRender = new GooglePlayServicesAdRenderer(adViewBinder);
        final MoPubAdRenderer facebookAdRender = new FacebookAdRenderer(adViewBinder);
        final MoPubStaticNativeAdRenderer staticAdRender = new MoPubStaticNativeAdRenderer(adViewBinder);
        // These registrations on imageAdapter give the list renderers for Google, Facebook and
        // static MoPub native ads.
        imageAdapter.registerAdRenderer(googleAdRender);
        imageAdapter.registerAdRenderer(facebookAdRender);
        imageAdapter.registerAdRenderer(staticAdRender);
        final AdRendererRegistry adRendererRegistry = new AdRendererRegistry();
        adRendererRegistry.registerAdRenderer(googleAdRender);
        // This loader gets only the Google renderer, and its listener only logs; the ads in the
        // list come from imageAdapter.loadAds below.
        final MoPubNative moPubNative = new MoPubNative(activity, "YOUR_MOPUB_NATIVE_AD_UNIT_ID",
                new MoPubNative.MoPubNativeNetworkListener() {

                    public void onNativeLoad(NativeAd nativeAd) {
                        Log.d(TAG, "onNativeLoad: onNativeLoad");
                    }

                    public void onNativeFail(NativeErrorCode errorCode) {
                        Log.d(TAG, "onNativeFail: onNativeFail");

                    }
                }
        );
        moPubNative.registerAdRenderer(googleAdRender);

        final ListView listView = view.findViewById(R.id.native_ad_container);
        listView.setAdapter(imageAdapter);

        // Requests ads at once, so they may already be loaded when the overlay is first shown.
        imageAdapter.loadAds("YOUR_MOPUB_NATIVE_AD_UNIT_ID", requestParameters);
    }

    /**
     * Applies any View visibility constant directly; only VISIBLE also records analytics event
     * 3004 for tempActivity, and hiding records nothing.
     */
    public void setVisible(int visibility) {
        view.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // 友盟统计信息
            MobclickAgent.onEvent(tempActivity, "3004");
        }
    }


    /**
     * Toggles the overlay: GONE becomes VISIBLE, and VISIBLE becomes GONE and requests fresh ads
     * for the next showing; INVISIBLE is left unchanged. Unlike setVisible, it sends no analytics
     * event.
     */
    public void show() {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            Log.d(TAG, "View.GONE");
        } else if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
            imageAdapter.loadAds("YOUR_MOPUB_NATIVE_AD_UNIT_ID", requestParameters);
            Log.d(TAG, "View.VISIBLE");
        }
    }
}
