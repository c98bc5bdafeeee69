/*
 * Lets greenDAO keep one EmailConfig in a text column as a JSON string, turning it back into an
 * object with Gson on load.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.android.steadywork.data.model.bean.email.EmailConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class EmailConfigConvert : PropertyConverter<EmailConfig, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: EmailConfig?): String {
        if (entityProperty == null) {
            // Null is stored as an empty string, and an empty or null column reads back as null,
            // so a missing config stays missing.
            return ""
        }
        return try {
            gson.toJson(entityProperty)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): EmailConfig? {
        if (TextUtils.isEmpty(databaseValue)) {
            return null
        }
        return try {
            // The TypeToken tells Gson to build an EmailConfig from the JSON object.
            gson.fromJson(databaseValue, object : TypeToken<EmailConfig?>() {}.type)
        } catch (e: IllegalArgumentException) {
            null
        }

    }

}
