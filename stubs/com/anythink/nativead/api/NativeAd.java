// Stand-in for the ad SDK's loaded native ad (the SDK itself is not served here): its data, its
// rendering into an ATNativeAdView, and its impression, click and close events.
package com.anythink.nativead.api;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

import java.util.List;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final String title;
    private final String descriptionText;
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;

    NativeAd(String placementId, int request) {
        adInfo = new ATAdInfo(placementId, null);
        title = "Native ad " + request + " of " + placementId;
        descriptionText = "Request " + request + " for " + placementId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getCallToActionText() {
        return "Open";
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        View content = renderer.createView();
        renderer.renderAdView(content, this);
        view.addView(content);
        Log.i(ATNative.TAG, "renderAdView: " + title);
    }

    /**
     * Ignores closeParams and reports the impression at once, where the SDK waits until the ad is
     * shown.
     */
    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams closeParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onAdClicked(view, adInfo);
            });
        }
        if (eventListener != null) eventListener.onAdImpressed(view, adInfo);
    }

    /** Called by the renderer's close view: the ad's close reaches the dislike listener. */
    public void notifyCloseClick() {
        if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(adView, adInfo);
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
        adView = null;
    }
}
