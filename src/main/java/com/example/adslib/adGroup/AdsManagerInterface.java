/*
 * The four calls each ad type answers: load, show for a message, hide and resume.
 */
package com.example.adslib.adGroup;

import com.example.adslib.Template.VideoMessage;

/**
 * 广告统一接口：游戏对每种广告的调用
 *
 */
public interface AdsManagerInterface {
    void LoadAd();

    void Show(VideoMessage videoMessage);

    void Hide();

    void Resume();
}
