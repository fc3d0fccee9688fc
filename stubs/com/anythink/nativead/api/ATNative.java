// Stand-in for the ad SDK's native ad loader (the SDK itself is not served here; no network): a
// request makes a new ad for the placement and reports it on the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class ATNative {
    static final String TAG = "AdSdk";
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loadedAd;
    private int requests;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /**
     * Never calls onNativeAdLoadFail, while the SDK reports failed requests through it.
     */
    public void makeAdRequest() {
        final int request = ++requests;
        Log.i(TAG, "makeAdRequest " + placementId + " key_width=" + localExtra.get("key_width")
                + " key_height=" + localExtra.get("key_height"));
        new Handler(Looper.getMainLooper()).post(() -> {
            loadedAd = new NativeAd(placementId, request);
            listener.onNativeAdLoaded();
        });
    }

    /** The loaded ad, handed out once; null when none is waiting. */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
