/*
 * Lets greenDAO keep a list of Long ids in one text column, writing it as JSON with Gson and
 * reading it back on load.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class OrgIdsConvert : PropertyConverter<List<Long>, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<Long>?): String {
        if (entityProperty == null) {
            // Null is stored as an empty string, which reads back as an empty list.
            return ""
        }
        return try {
            gson.toJson(entityProperty)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Long> {
        if (TextUtils.isEmpty(databaseValue)) {
            return mutableListOf()
        }
        return try {
            // The TypeToken gives Gson the Long element type, so "[7,8]" becomes the longs 7 and
            // 8.
            gson.fromJson(databaseValue, object : TypeToken<List<Long>>() {}.type)
        } catch (e: IllegalArgumentException) {
            mutableListOf()
        }
    }
}
