/*
 * One entry of the list UtilManager parses from topon_list.json with fastjson.
 */
package com.example.adslib.Template;

/**
 * 场景列表的一项：um_Str 与其 TopOn 场景 id
 *
 */
public class TopOnMessage {
    public String topOnStr;
    public String topOnSceneId;
}
