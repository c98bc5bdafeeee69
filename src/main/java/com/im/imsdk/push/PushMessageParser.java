/*
 * Builds a PushBean from a push payload, either a JSON string or an Android Bundle carrying the
 * same keys. Both overloads return null instead of throwing when input is missing or malformed, so
 * callers must null-check the result.
 */
package com.im.imsdk.push;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class PushMessageParser {

    public static PushBean parse(@Nullable String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return null;
            }
            JSONObject json = new JSONObject(message);
            PushBean pushBean = new PushBean();
            // PushType is required: optString yields an empty string when the key is absent,
            // parseInt then throws, and the method returns null.
            pushBean.setPushType(Integer.parseInt(json.optString("PushType")));
            pushBean.setGroupId(json.optString("GroupId"));
            pushBean.setBusinessData(json.optString("BusinessData"));
            pushBean.setSendNickName(json.optString("SendNickName"));
            pushBean.setUserId(json.optString("UserId"));
            pushBean.setTimeStamp(json.optLong("TimeStamp"));
            return pushBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PushBean parse(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        try {
            PushBean pushBean = new PushBean();
            // A missing or non-numeric PushType makes parseInt throw, so the whole Bundle is
            // rejected with null.
            pushBean.setPushType(Integer.parseInt(bundle.getString("PushType")));
            pushBean.setGroupId(bundle.getString("GroupId", ""));
            pushBean.setBusinessData(bundle.getString("BusinessData", ""));
            pushBean.setSendNickName(bundle.getString("SendNickName", ""));
            pushBean.setUserId(bundle.getString("UserId", ""));
            // TimeStamp must be stored as a numeric string; when it is absent this gives 0.
            pushBean.setTimeStamp(Long.valueOf(bundle.getString("TimeStamp", "0")));
            return pushBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
