/*
 * Stores the manager id list as one JSON text column and reads it back. Both a null list and an
 * empty list are stored as "", and an empty column reads back as a new empty ArrayList, so a round
 * trip cannot tell null from empty.
 */
package com.android.steadywork.data.model.bean.group;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 管理员列表格式转化类
 *
 */
public class ManagerIdsConvert implements PropertyConverter<List<String>, String> {
    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // A one-element list holding "7", for example, is serialized to JSON text by
        // GsonUtil.toJsonString.
        return entityProperty == null || entityProperty.isEmpty() ? "" : GsonUtil.toJsonString(entityProperty);
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        return TextUtils.isEmpty(databaseValue) ? new ArrayList<String>() : GsonUtil.jsonToList(databaseValue, String.class);
    }
}
