/*
 * Builds an activity with ad_activity, creates both ads, and idles the main looper so their loads
 * finish. It then shows both for one um_Str and idles again so the queued playback callbacks run.
 */
package com.example.adslib.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.adslib.R;
import com.example.adslib.Template.AndroidMessage;
import com.example.adslib.Template.VideoMessage;
import com.example.adslib.adGroup.Native_Ad;
import com.example.adslib.adGroup.Reward_Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part under Robolectric: shows a native ad in ad_container and a rewarded video
 * whose reward goes to Unity, printing the log as it goes. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.ad_activity);

        Native_Ad nativeAd = new Native_Ad(activity);
        Reward_Ad rewardAd = new Reward_Ad(activity, new AndroidMessage());
        // Without this idle the posted loads have not arrived, so the native Show would render
        // nothing.
        shadowOf(Looper.getMainLooper()).idle();

        VideoMessage videoMessage = new VideoMessage();
        videoMessage.um_Str = "YOUR_UM_STR";
        nativeAd.Show(videoMessage);
        rewardAd.Show(videoMessage);
        // Runs the rewarded video's posted callbacks, which send the reward to Unity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
