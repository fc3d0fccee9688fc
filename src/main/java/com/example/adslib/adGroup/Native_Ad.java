/*
 * Places one native ad in the activity's FrameLayout with id ad_container and fills it from the ad
 * SDK's cache. Init_NativeAd turns dp sizes into pixels and builds the SDK loader (atNative), a
 * reusable ATNativeAdView and a close button; LoadAd attaches that view and starts a request. Show
 * later takes whatever ad the loader has cached, renders it into the same view on the UI thread,
 * and keeps it in mNativeAd. Pressing the close button removes the view from its parent and calls
 * LoadAd again, so a later Show call is needed to display the next ad.
 */
package com.example.adslib.adGroup;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.example.adslib.R;
import com.example.adslib.Template.VideoMessage;
import com.example.adslib.util.LogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 原生广告初始化类
 *
 */
public class Native_Ad implements AdsManagerInterface {
    /**
     * Placement id handed to ATNative when Init_NativeAd builds the loader.
     */
    private String nativeId = "YOUR_NATIVE_PLACEMENT_ID";
    /**
     * Pixel sizes computed once in Init_NativeAd from dp values; LoadAd and Show read them.
     */
    private int adViewWidth;
    private int adViewHeight;
    private int containerHeight;
    private int padding;
    private Activity activity;

    /**
     * Init_NativeAd must run before LoadAd, because LoadAd reads atNative, containerHeight and
     * the ad size that Init_NativeAd sets. Reversed, LoadAd throws on the null atNative.
     */
    public Native_Ad(Activity activity)
    {
        this.activity = activity;
        Init_NativeAd();
        LoadAd();
    }

    /**
     * Ad currently rendered in the view, kept so the next Show can destroy it before taking a new
     * one.
     */
    NativeAd mNativeAd;
    private NativeRender anyThinkRender;
    ATNativeAdView anyThinkNativeAdView;
    ImageView mCloseView;
    ATNative atNative;
    public void Init_NativeAd()
    {
        initCloseView();
        // At density 2.0, padding is 20 px and containerHeight is 680 px, so adViewHeight becomes
        // 680 - 40 = 640.
        padding = dip2px(10);
        containerHeight = dip2px(340);
        int screenWidthInPx = activity.getResources().getDisplayMetrics().widthPixels;
        // Screen width minus padding on both sides; a 1080 px wide screen with 20 px padding gives
        // 1040.
        adViewWidth = screenWidthInPx - padding * 2;
        adViewHeight = containerHeight - padding * 2;
        anyThinkRender = new NativeRender(activity);
        anyThinkRender.setCloseView(mCloseView);
         // Both callbacks only log; nothing is rendered here, and Show polls the loader for a
         // cached ad instead.
         atNative = new ATNative(activity, nativeId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                LogManager.ShowLog("onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                LogManager.ShowLog("onNativeAdLoadFail, " + adError.getFullErrorInfo());
            }
        });

        // Reuses an existing view, so repeated calls keep a single ad view per instance.
        if(anyThinkNativeAdView == null)
        anyThinkNativeAdView = new ATNativeAdView(activity);

        anyThinkNativeAdView.setPadding(padding, padding, padding, padding);
    }

    /**
     * Builds the close button once: a 30 dp square pinned top-right with 2 dp margins and 5 dp
     * inner padding; later calls return early.
     */
    private void initCloseView() {
        if (mCloseView != null) {
            return;
        }
        mCloseView = new ImageView(activity);
        mCloseView.setImageResource(R.drawable.ad_close);
        int padding = dip2px(5);
        mCloseView.setPadding(padding, padding, padding, padding);
        int closeBtnSize = dip2px(30);
        int margin = dip2px(2);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(closeBtnSize, closeBtnSize);
        lp.topMargin = margin;
        lp.rightMargin = margin;
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        mCloseView.setLayoutParams(lp);
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds half up for
     * positive values, e.g. 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
     */
    public int dip2px(float dpValue) {
        float scale = this.activity.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    @Override
    public void LoadAd()
    {

        if (anyThinkNativeAdView != null)
        {
            // Clears the previous ad's content before a new request.
            anyThinkNativeAdView.removeAllViews();

            // Adding a view that already has a parent throws, so it is attached only when
            // detached, e.g. after the close button removed it.
            if (anyThinkNativeAdView.getParent() == null)
            {
                // Requires the activity's layout to contain a FrameLayout with id ad_container.
                FrameLayout mFrameLayout = activity.findViewById(R.id.ad_container);
                mFrameLayout.addView(anyThinkNativeAdView,
                        new FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,containerHeight));
            }
        }

        Map<String, Object> localParams = new HashMap<>();
        // Passes the padded ad size to the SDK as the requested render size.
        localParams.put("key_width", adViewWidth);
        localParams.put("key_height", adViewHeight);

        atNative.setLocalExtra(localParams);

        // The request is asynchronous; its outcome only reaches the logging listener set in
        // Init_NativeAd.
        atNative.makeAdRequest();
    }

    @Override
    public void Show(VideoMessage videoMessage)
    {

        // View changes must happen on the UI thread, so Show can be called from any thread.
        activity.runOnUiThread(new Runnable(){
            public void run(){
                // Null when nothing has loaded yet, in which case only a log line is written.
                NativeAd nativeAd = atNative.getNativeAd();
                if (nativeAd != null)
                {
                    LogManager.ShowLog("anyThinkRender0000000");
                    if (anyThinkNativeAdView != null) {

                        LogManager.ShowLog("anyThinkRender-----");
                        anyThinkNativeAdView.removeAllViews();
                        LogManager.ShowLog("anyThinkRender999999");
                        if (anyThinkNativeAdView.getParent() == null) {
                            FrameLayout mFrameLayout = activity.findViewById(R.id.ad_container);
                            mFrameLayout.addView(anyThinkNativeAdView,
                                    new FrameLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels,containerHeight));
                        }
                    }

                    LogManager.ShowLog("anyThinkRender11111111");
                    // Releases the previously shown ad before the reference is overwritten.
                    if (mNativeAd != null) {
                        mNativeAd.destory();
                    }

                    mNativeAd = nativeAd;

                    LogManager.ShowLog("anyThinkRender6666666");
                    mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                        @Override
                        public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean isSuccess) {
                            LogManager.ShowLog("onDeeplinkCallback:" + info.toString() + "--status:" + isSuccess);
                        }
                        @Override
                        public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                            LogManager.ShowLog("native ad onAdImpressed:\n" + entity.toString());
                        }

                        @Override
                        public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                            LogManager.ShowLog("native ad onAdClicked:\n" + entity.toString());
                        }

                        @Override
                        public void onAdVideoStart(ATNativeAdView view) {
                            LogManager.ShowLog("native ad onAdVideoStart");
                        }

                        @Override
                        public void onAdVideoEnd(ATNativeAdView view) {
                            LogManager.ShowLog("native ad onAdVideoEnd");
                        }

                        @Override
                        public void onAdVideoProgress(ATNativeAdView view, int progress) {
                            LogManager.ShowLog("native ad onAdVideoProgress:" + progress);
                        }

                    });

                    mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                        @Override
                        public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                            LogManager.ShowLog("native ad onAdCloseButtonClick");
                            // Detaches and empties the view only if it is still attached; LoadAd
                            // then sees a null parent and re-adds it.
                            if (view.getParent() != null) {
                                ViewGroup parent = (ViewGroup) view.getParent();
                                parent.removeView(view);
                                view.removeAllViews();
                            }
                            // Starts the next request right away, but the new ad appears only on a
                            // later Show call.
                            LoadAd();
                        }
                    });

                    LogManager.ShowLog("anyThinkRender7777777");
                    // A render failure is caught and logged, so the close button and prepare still
                    // run.
                    try {
                        LogManager.ShowLog("anyThinkRender222222222");
                        mNativeAd.renderAdView(anyThinkNativeAdView, anyThinkRender);
                    } catch (Exception e) {
                        LogManager.ShowLog("anyThinkRender9999999");
                    }
                    LogManager.ShowLog("anyThinkRender333333333");
                    // Added after rendering so it is the last child and is drawn above the ad
                    // content.
                    anyThinkNativeAdView.addView(mCloseView);
                    anyThinkNativeAdView.setVisibility(View.VISIBLE);
                    // Registers the renderer's click view so taps on it count as ad clicks.
                    mNativeAd.prepare(anyThinkNativeAdView, anyThinkRender.getClickView(), null);
                }
                else
                {
                    LogManager.ShowLog("this placement no cache!");
                }

            }
        });
    }



    /**
     * Nothing to undo; the view stays in place until the close button removes it.
     */
    @Override
    public void Hide()
    {
    }

    @Override
    public void Resume() {

    }

}
