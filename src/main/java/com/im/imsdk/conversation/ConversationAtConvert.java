package com.im.imsdk.conversation;

import org.greenrobot.greendao.converter.PropertyConverter;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationAtConvert implements PropertyConverter<List<ConversationAtInfo>, String> {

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
