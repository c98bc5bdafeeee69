/*
 * greenDAO property converter that stores an ExtendValueBean as a JSON string column via GsonUtil
 * and reads it back. A null bean, or an IllegalArgumentException while serializing, is written as
 * "". An empty or null column, or an IllegalArgumentException while parsing, reads back as null,
 * so null survives the round trip.
 */
package com.im.imsdk.bean.message;

import org.greenrobot.greendao.converter.PropertyConverter;

import android.text.TextUtils;

import com.im.imsdk.gson.GsonUtil;

public class ExtendValueBeanConverter implements PropertyConverter<ExtendValueBean, String> {

    @Override
    public String convertToDatabaseValue(ExtendValueBean entityProperty) {
        String content = "";
        if (entityProperty!=null){
            try {
                content = GsonUtil.toJsonString(entityProperty);
            } catch (IllegalArgumentException e) {
                return "";
            }
        }
        return content;
    }

    @Override
    public ExtendValueBean convertToEntityProperty(String databaseValue) {
        try {
            if (TextUtils.isEmpty(databaseValue)) {
                return null;
            } else {
                return GsonUtil.jsonToBean(databaseValue, ExtendValueBean.class);
            }
        } catch (IllegalArgumentException e) {
            return null;
        }

    }
}
