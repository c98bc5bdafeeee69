/*
 * Lets greenDAO keep a list of email users in a single text column, writing it as JSON with Gson
 * and parsing it back when an entity loads.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.android.steadywork.data.model.bean.email.EmailUserBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class EmailUsersConvert : PropertyConverter<List<EmailUserBean>, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<EmailUserBean>?): String {
        if (entityProperty == null) {
            // Null becomes an empty string, so it reads back as an empty list, not null.
            return ""
        }
        return try {
            gson.toJson(entityProperty)
        } catch (e: IllegalArgumentException) {
            ""
        }

    }

    override fun convertToEntityProperty(databaseValue: String?): List<EmailUserBean> {
        if (TextUtils.isEmpty(databaseValue)) {
            return mutableListOf()
        }
        return try {
            // The TypeToken carries the element type, so each JSON object becomes an EmailUserBean
            // rather than a generic map.
            gson.fromJson(databaseValue, object : TypeToken<List<EmailUserBean>>() {}.type)
        } catch (e: IllegalArgumentException) {
            mutableListOf()
        }

    }

}
