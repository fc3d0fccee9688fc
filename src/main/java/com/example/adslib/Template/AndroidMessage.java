package com.example.adslib.Template;

/**
 * Android 端消息：创建激励视频广告时传入
 *
 */
public class AndroidMessage {
}
