/*
 * Converts a DraftMessage property to and from a JSON text column through GsonUtil, writing null
 * as an empty string and reading an empty or null column back as null, so a missing draft
 * round-trips to null.
 */
package com.im.imsdk.conversation;

import org.greenrobot.greendao.converter.PropertyConverter;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.DraftMessage;

public class DraftMessageConvert implements PropertyConverter<DraftMessage, String> {

    @Override
    public String convertToDatabaseValue(DraftMessage draftMessage) {
        return draftMessage == null ? "" : GsonUtil.toJsonString(draftMessage);
    }

    @Override
    public DraftMessage convertToEntityProperty(String databaseValue) {
        return TextUtils.isEmpty(databaseValue) ? null : GsonUtil.jsonToBean(databaseValue, DraftMessage.class);
    }

}
