// Stand-in for the ad SDK's rewarded video (the SDK itself is not served here; no network, no
// video): a load makes the ad ready, a show plays it through, each callback on the main looper.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private static final String TAG = "AdSdk";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(() -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    /**
     * The activity is ignored here; the SDK opens its video screen from it.
     */
    public void show(Activity activity, String scenario) {
        if (!ready) {
            Log.i(TAG, "show " + placementId + ": not ready");
            return;
        }
        ready = false;
        Log.i(TAG, "show " + placementId + (scenario == null ? "" : " scenario " + scenario));
        final ATAdInfo info = new ATAdInfo(placementId, scenario);
        mainHandler.post(() -> {
            listener.onRewardedVideoAdPlayStart(info);
            listener.onRewardedVideoAdPlayEnd(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
