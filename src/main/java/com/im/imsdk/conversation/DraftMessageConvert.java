package com.im.imsdk.conversation;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.DraftMessage;

import s60.a_2;

public class DraftMessageConvert implements a_2<DraftMessage, String> {

    @Override
    public String convertToDatabaseValue(DraftMessage draftMessage) {
        // A null draft is stored as an empty string, and convertToEntityProperty turns empty back
        // into null, so null survives the round trip.
        return draftMessage == null ? "" : GsonUtil.toJsonString(draftMessage);
    }

    @Override
    public DraftMessage convertToEntityProperty(String databaseValue) {
        return TextUtils.isEmpty(databaseValue) ? null : GsonUtil.jsonToBean(databaseValue, DraftMessage.class);
    }

}
