/*
 * Carries um_Str and result; the reward JSON sent to Unity has result 1, and Print logs both.
 */
package com.example.adslib.Template;

import com.example.adslib.util.LogManager;

/**
 * 视频广告消息：Unity 传入，奖励时以 JSON 回传给 Unity
 *
 */
public class VideoMessage {
    public String um_Str;
    public int result;

    public void Print() {
        LogManager.ShowLog("VideoMessage um_Str:" + um_Str + " result:" + result);
    }
}
