/*
 * Reports a scene event only by logging its um_Str and state through LogManager.
 */
package com.example.adslib.util;

/**
 * 场景事件上报：记录某个场景（um_Str）的一次广告事件
 *
 */
public class TopOnSceneReport {
    public static void ReportMessage(String umStr, String state) {
        LogManager.ShowLog("TopOnSceneReport um_Str:" + umStr + " state:" + state);
    }
}
