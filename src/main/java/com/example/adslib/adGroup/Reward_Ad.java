/*
 * Loads and plays a rewarded video ad and forwards its result to Unity. The constructor starts a
 * load; Show plays the ad when it is ready, and otherwise sets isShowRewardAd and reloads so that
 * onRewardedVideoAdLoaded plays it once loading finishes. Before playing, the caller's um_Str is
 * mapped to a scene id from UtilManager's list, and a non-empty id is passed to show. Each
 * lifecycle callback reports an event tagged with the last VideoMessage, and onReward marks that
 * message with result 1 and sends it as JSON to UnitySendMessage.
 */
package com.example.adslib.adGroup;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.example.adslib.Template.AndroidMessage;
import com.example.adslib.Template.VideoMessage;
import com.example.adslib.util.LogManager;
import com.example.adslib.util.TopOnSceneReport;
import com.example.adslib.util.UtilManager;

/**
 * 激励视频广告初始化类
 *
 */
public class Reward_Ad implements AdsManagerInterface, ATRewardVideoListener {
    /**
     * Placement id used for every ATRewardVideoAd built in LoadAd.
     */
    private String rewardId = "YOUR_REWARD_PLACEMENT_ID";

    private ATRewardVideoAd mRewardVideoAd;
    private Activity activity;
    private AndroidMessage androidMessage;

    /**
     * True while a requested show waits for a load; meanwhile Show only toasts failStr. Cleared on
     * load failure, play failure, click and close.
     */
    private boolean isShowRewardAd = false;
    private String failStr = "广告请求过于频繁，请稍后再试";
    private VideoMessage videoMessage;
    /**
     * Scene id for the current show; empty means show without a scene.
     */
    private String topOnSceneId = "";
    public Reward_Ad(Activity activity, AndroidMessage androidMessage) {

        this.activity = activity;
        this.androidMessage = androidMessage;
        this.LoadAd();
    }


    @Override
    public void LoadAd() {

        LogManager.ShowLog("加载激励视频广告");
        mRewardVideoAd = new ATRewardVideoAd(activity, rewardId);

        mRewardVideoAd.setAdListener(this);

        mRewardVideoAd.load();
        LogManager.ShowLog("加载激励视频广告222222");
    }

    @Override
    public void Show(VideoMessage videoMessage) {

        // Stored so the callbacks can tag reports and the reward result with the same message.
        this.videoMessage = videoMessage;
        videoMessage.Print();
        LogManager.ShowLog("isShowRewardAd...." + isShowRewardAd);
        if (isShowRewardAd) {
            if (failStr.length() >= 0 && failStr != null)
                Toast.makeText(activity,failStr,Toast.LENGTH_SHORT).show();
            return;

        }

        LogManager.ShowLog("isShowRewardAd...." + isShowRewardAd);

        if (mRewardVideoAd.isAdReady()) {

            /*
             * 处理场景统计
             * */
            if (this.videoMessage == null || this.videoMessage.um_Str == null || this.videoMessage.um_Str == "") {
                LogManager.ShowLog("topOnSceneId为null....");
                topOnSceneId = "";
            } else {
                LogManager.ShowLog("调用SDK_GetTopOnSceneId:" + this.videoMessage.um_Str);
                topOnSceneId = SDK_GetTopOnSceneId(this.videoMessage.um_Str);
            }
            LogManager.ShowLog("topOnSceneId_001:" + topOnSceneId);

            // A non-empty scene id is passed to show; otherwise the ad is shown without one.
            if (topOnSceneId != null && topOnSceneId.length() > 0) {
                LogManager.ShowLog("调用巨量上报事件");
                mRewardVideoAd.show(activity,topOnSceneId);
            }else {
                LogManager.ShowLog("调用普通上报事件");
                mRewardVideoAd.show(activity
                );
            }
        }
        else
        {
            // Marks the show as pending so onRewardedVideoAdLoaded plays the ad as soon as the new
            // load finishes.
            isShowRewardAd = true;
            LoadAd();
        }
    }

    /**
     * Linear search where the first matching entry wins; with entries ("a","1") and ("b","2"), "b"
     * returns "2", and no match returns "". topOnStr must not be null, which both callers check
     * first.
     */
    public String SDK_GetTopOnSceneId(String  topOnStr){
        String sId = "";
        for (int i = 0; i < UtilManager.GetTopOnList().size(); i++)
        {
            if (topOnStr.equals(UtilManager.GetTopOnList().get(i).topOnStr))
            {
                sId = UtilManager.GetTopOnList().get(i).topOnSceneId;
                break;
            }
        }
        LogManager.ShowLog("SDK_GetTopOnSceneId...:" + sId);
        return sId;
    }


    @Override
    public void onRewardedVideoAdLoaded() {
        LogManager.ShowLog("onRewardedVideoAdLoaded");
        // A show was requested before the ad was ready, so it is played now with the same scene
        // lookup as Show.
        if (isShowRewardAd) {


            /*
             * 处理场景统计
             * */
            if (videoMessage == null || videoMessage.um_Str == null) {
                LogManager.ShowLog("topOnSceneId为null....");
                topOnSceneId = "";
            } else {
                LogManager.ShowLog("调用SDK_GetTopOnSceneId:" + videoMessage.um_Str);
                topOnSceneId = SDK_GetTopOnSceneId(videoMessage.um_Str);
            }
            LogManager.ShowLog("topOnSceneId_002:" + topOnSceneId);
            if (topOnSceneId != null && topOnSceneId.length() > 0) {
                LogManager.ShowLog("调用巨量上报事件");
                mRewardVideoAd.show(
                        activity,topOnSceneId);
            }else {
                LogManager.ShowLog("调用普通上报事件");
                mRewardVideoAd.show(activity
                );
            }


        }

        // Also fires for the preload started after a close, tagged with the previous message.
        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"loaded");




    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        LogManager.ShowLog("onRewardedVideoAdFailed:" + adError.toString());

        // Clearing the flag lets the next Show try again instead of only showing the toast.
        isShowRewardAd = false;
        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"fail");

    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
        LogManager.ShowLog("onRewardedVideoAdPlayStart");

        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"playStart");

    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
        LogManager.ShowLog("onRewardedVideoAdPlayEnd");
        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"playEnd");


    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
        LogManager.ShowLog("onRewardedVideoAdPlayFailed:" + adError.toString());

        isShowRewardAd = false;
        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"playFailed");


    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo entity) {
        LogManager.ShowLog("onRewardedVideoAdClosed");
        isShowRewardAd = false;

        // Preloads the next ad so a following Show can play at once.
        LoadAd();

        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"close");
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
        LogManager.ShowLog("onRewardedVideoAdPlayClicked");
        isShowRewardAd = false;
        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"clicked");
    }

    @Override
    public void onReward(ATAdInfo entity) {
        LogManager.ShowLog("onReward");
        if (videoMessage != null) {
            LogManager.ShowLog("激励广告奖励达成，发放奖励");
            // Marks the reward as granted before the message is serialized for Unity.
            videoMessage.result = 1;

            try {
                // Looks UnityPlayer up by reflection, so there is no compile-time dependency on
                // Unity; any exception is caught and ignored.
                Class<?> cls = Class.forName("com.unity3d.player.UnityPlayer");
                java.lang.reflect.Method method = cls.getDeclaredMethod("UnitySendMessage", String.class, String.class, String.class);
                // UnitySendMessage is static, so the receiver passed to invoke is ignored; the
                // JSON goes to AndroidCallBackUnity on the SdkManager object.
                method.invoke(cls, "SdkManager", "AndroidCallBackUnity", JSON.toJSONString(videoMessage));

            } catch (Exception ex) {

            }
        }
        else
        {
            LogManager.ShowLog("完整播放，videoMessage为null不给予奖励");
        }





        // Reported after the Unity callback, and only when a message exists.
        if(videoMessage!= null)
            TopOnSceneReport.ReportMessage(videoMessage.um_Str,"reward");

    }

     @Override
    public void Hide() {

    }

    @Override
    public void Resume() {

    }

}
