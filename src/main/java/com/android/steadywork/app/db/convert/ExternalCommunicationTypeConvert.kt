/*
 * Lets greenDAO keep a list of integer type codes in one text column, converting it to JSON with
 * Gson on save and back on load.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class ExternalCommunicationTypeConvert : PropertyConverter<List<Int>, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<Int>?): String {
        if (entityProperty == null) {
            // A null list is saved as an empty string and reads back as an empty list.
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
            // The TypeToken keeps the Int element type, so "[1,4]" parses to the integers 1 and 4.
            gson.fromJson(databaseValue, object : TypeToken<List<Int>>() {}.type)
        } catch (e: IllegalArgumentException) {
            mutableListOf()
        }
    }

}
