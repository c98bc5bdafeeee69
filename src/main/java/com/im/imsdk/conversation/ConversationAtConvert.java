package com.im.imsdk.conversation;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import s60.a_2;

public class ConversationAtConvert implements a_2<List<ConversationAtInfo>, String> {

    @Override
    public List<ConversationAtInfo> convertToEntityProperty(String databaseValue) {
        if (TextUtils.isEmpty(databaseValue)) {
            return new ArrayList<>();
        }
        List<ConversationAtInfo> list = GsonUtil.jsonToList(databaseValue, ConversationAtInfo.class);
        return list;
    }

    @Override
    public String convertToDatabaseValue(List<ConversationAtInfo> entityProperty) {
        if (entityProperty == null || entityProperty.size() == 0) {
            return "";
        } else {
            return GsonUtil.toJsonString(entityProperty);
        }
    }
}
