/*
 * Reads the scene list from the classpath resource topon_list.json with fastjson on the first
 * call. It caches the list in a static field, so every caller shares one mutable list.
 */
package com.example.adslib.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.adslib.Template.TopOnMessage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类：场景列表（um_Str 对应 TopOn 场景 id）
 *
 */
public class UtilManager {
    private static final String TOP_ON_LIST = "/topon_list.json";
    private static List<TopOnMessage> topOnList;

    /**
     * The scene list shipped in topon_list.json, read once.
     */
    public static List<TopOnMessage> GetTopOnList() {
        if (topOnList == null) {
            try (InputStream in = UtilManager.class.getResourceAsStream(TOP_ON_LIST)) {
                topOnList = JSON.parseObject(in, new TypeReference<List<TopOnMessage>>() {}.getType());
            } catch (IOException e) {
                LogManager.ShowLog("GetTopOnList failed: " + e);
                // On a read failure the empty list is cached, so later calls return it without
                // trying the file again.
                topOnList = new ArrayList<>();
            }
        }
        return topOnList;
    }
}
