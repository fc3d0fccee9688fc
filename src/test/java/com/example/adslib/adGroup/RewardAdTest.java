/*
 * Robolectric tests for Reward_Ad against the stub rewarded video, whose load and playback
 * callbacks run only when the main looper idles. They check the SDK show log, the reward JSON sent
 * to Unity, and the ordered scene reports, using topon_list.json, where YOUR_UM_STR maps to
 * YOUR_TOPON_SCENE_ID.
 */
package com.example.adslib.adGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.example.adslib.Template.AndroidMessage;
import com.example.adslib.Template.TopOnMessage;
import com.example.adslib.Template.VideoMessage;
import com.example.adslib.util.LogManager;
import com.example.adslib.util.UtilManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    /**
     * Expected reward: result 1 and the shown um_Str, sent to SdkManager.AndroidCallBackUnity.
     */
    private static final String UNITY_REWARD =
            "UnitySendMessage SdkManager.AndroidCallBackUnity {\"result\":1,\"um_Str\":\"YOUR_UM_STR\"}";
    private Reward_Ad rewardAd;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rewardAd = new Reward_Ad(activity, new AndroidMessage());
    }

    private static VideoMessage message(String umStr) {
        VideoMessage videoMessage = new VideoMessage();
        videoMessage.um_Str = umStr;
        return videoMessage;
    }

    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    private static List<String> reports(String... states) {
        return Arrays.stream(states).map(state -> "TopOnSceneReport um_Str:YOUR_UM_STR state:" + state)
                .collect(Collectors.toList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readyAdPlaysWithTheSceneIdAndSendsTheRewardToUnity() {
        // The first idle completes the load started at construction; the second runs the play
        // callbacks.
        idle();
        rewardAd.Show(message("YOUR_UM_STR"));
        idle();

        assertEquals(List.of("show YOUR_REWARD_PLACEMENT_ID scenario YOUR_TOPON_SCENE_ID"),
                logs("AdSdk", "show"));
        assertEquals(List.of(UNITY_REWARD), logs("Unity", ""));
        // Start, end, reward and close come from the stub's single posted run, then loaded from
        // the reload that follows the close.
        assertEquals(reports("playStart", "playEnd", "reward", "close", "loaded"),
                logs(LogManager.TAG, "TopOnSceneReport"));
    }

    @Test
    public void emptyOrNullUmStrPlaysWithoutAScene() {
        // Before the load this Show logs not ready, then plays once idling delivers the load; the
        // empty um_Str plays too, both without a scenario.
        rewardAd.Show(message(null));
        idle();
        rewardAd.Show(message(""));

        assertEquals(List.of("show YOUR_REWARD_PLACEMENT_ID: not ready", "show YOUR_REWARD_PLACEMENT_ID",
                "show YOUR_REWARD_PLACEMENT_ID"), logs("AdSdk", "show"));
    }

    @Test
    public void showBeforeTheAdIsReadyPlaysItOnLoadAndAnotherShowMeanwhileToasts() {
        rewardAd.Show(message("YOUR_UM_STR"));
        // A second Show while the first waits for the load is refused with a toast, not queued.
        rewardAd.Show(message("YOUR_UM_STR"));
        assertEquals("广告请求过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());

        idle();
        // One show with the scene id and one reward, so the refused Show was dropped.
        assertEquals(List.of("show YOUR_REWARD_PLACEMENT_ID scenario YOUR_TOPON_SCENE_ID"),
                logs("AdSdk", "show YOUR_REWARD_PLACEMENT_ID scenario"));
        assertEquals(List.of(UNITY_REWARD), logs("Unity", ""));
    }

    @Test
    public void loadOrPlayFailureClearsThePendingShow() {
        rewardAd.Show(message("YOUR_UM_STR"));
        rewardAd.onRewardedVideoAdFailed(new AdError("4001", "no fill"));
        rewardAd.Show(message("YOUR_UM_STR"));
        rewardAd.onRewardedVideoAdPlayFailed(new AdError("4002", "play failed"), null);
        rewardAd.Show(message("YOUR_UM_STR"));

        // No toast, so each failure cleared the pending show and the next Show was accepted.
        assertNull(ShadowToast.getTextOfLatestToast());
        // No loaded report appears, since the looper never idles and the load never completes.
        assertEquals(reports("fail", "playFailed"), logs(LogManager.TAG, "TopOnSceneReport"));
    }

    @Test
    public void noRewardIsSentWithoutAVideoMessage() {
        idle();
        // The reward comes with no Show before it, so there is no VideoMessage to send and Unity
        // gets nothing.
        rewardAd.onReward(new ATAdInfo("YOUR_REWARD_PLACEMENT_ID", null));

        assertTrue(logs("Unity", "").isEmpty());
    }

    @Test
    public void sceneIdIsTheFirstMatchOrEmpty() {
        TopOnMessage later = new TopOnMessage();
        later.topOnStr = "YOUR_UM_STR";
        later.topOnSceneId = "LATER_SCENE_ID";
        // GetTopOnList returns the cached shared list, so the finally removes the entry or it
        // would stay there.
        UtilManager.GetTopOnList().add(later);
        try {
            assertEquals("YOUR_TOPON_SCENE_ID", rewardAd.SDK_GetTopOnSceneId("YOUR_UM_STR"));
            // An um_Str with no entry gives the empty string, not null.
            assertEquals("", rewardAd.SDK_GetTopOnSceneId("unknown"));
        } finally {
            UtilManager.GetTopOnList().remove(later);
        }
    }
}
