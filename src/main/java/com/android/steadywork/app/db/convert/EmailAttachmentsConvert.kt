/*
 * Lets greenDAO keep a list of email attachments in one text column, serialising it to JSON with
 * Gson and parsing it back when an entity loads.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.android.steadywork.data.model.bean.email.Attachment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class EmailAttachmentsConvert : PropertyConverter<List<Attachment>, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<Attachment>?): String {
        if (entityProperty == null) {
            // Null is written as an empty string, so it reads back as an empty list.
            return ""
        }
        return try {
            gson.toJson(entityProperty)
        } catch (e: IllegalArgumentException) {
            ""
        }

    }

    override fun convertToEntityProperty(databaseValue: String?): List<Attachment> {
        if (TextUtils.isEmpty(databaseValue)) {
            return mutableListOf()
        }
        return try {
            // The TypeToken gives Gson the element class, so each JSON object becomes an
            // Attachment rather than a generic map.
            gson.fromJson(databaseValue, object : TypeToken<List<Attachment>>() {}.type)
        } catch (e: IllegalArgumentException) {
            mutableListOf()
        }

    }

}
