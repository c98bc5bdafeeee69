/*
 * Lets greenDAO keep a list of integers in a single text column by writing it as JSON with Gson
 * and parsing it back on load.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class DisplayKeysConvert : PropertyConverter<List<Int>, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<Int>?): String {
        if (entityProperty == null) {
            // A null list is stored as an empty string, which reads back as an empty list, not
            // null.
            return ""
        }
        return try {
            gson.toJson(entityProperty)
        } catch (e: IllegalArgumentException) {
            ""
        }

    }

    override fun convertToEntityProperty(databaseValue: String?): List<Int> {
        if (TextUtils.isEmpty(databaseValue)) {
            return mutableListOf()
        }
        return try {
            // The anonymous TypeToken keeps the List<Int> element type, so "[3,5]" comes back as
            // the integers 3 and 5.
            gson.fromJson(databaseValue, object : TypeToken<List<Int>>() {}.type)
        } catch (e: IllegalArgumentException) {
            mutableListOf()
        }

    }

}
