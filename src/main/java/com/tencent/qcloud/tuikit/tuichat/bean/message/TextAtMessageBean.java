/*
 * Text messages whose extra or text may be a JSON object. If the object has a "msg" key, both
 * getters return that value. Otherwise they return the raw string, and they return "" when it is
 * empty.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息Bean
 */
public class TextAtMessageBean extends TextMessageBean {

    @Override
    public String getExtra() {
        if (TextUtils.isEmpty(super.getExtra())){
            return "";
        }
        // For example, {"msg":"hi @Tom"} gives "hi @Tom". Plain text fails JSON parsing and is
        // returned unchanged.
        try {
            JSONObject extra = new JSONObject(super.getExtra());
            if (extra.has("msg")) {
                return extra.getString("msg");
            }
        } catch (JSONException ignored) {
        }
        return super.getExtra();
    }

    @Override
    public String getText() {
        if (TextUtils.isEmpty(super.getText())){
            return "";
        }
        try {
            JSONObject text = new JSONObject(super.getText());
            if (text.has("msg")) {
                return text.getString("msg");
            }
        } catch (JSONException ignored) {
        }
        return super.getText();
    }
}
