/*
 * Lets greenDAO keep a user's list of post entries in one text column as JSON, converted with Gson
 * in both directions.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.android.steadywork.data.model.bean.contact.ContactUserPostBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class PostsConvert : PropertyConverter<List<ContactUserPostBean>, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<ContactUserPostBean>?): String {
        if (entityProperty != null) {
            return gson.toJson(entityProperty)
        }
        // A null list is stored as an empty string and reads back as an empty list.
        return ""
    }

    override fun convertToEntityProperty(databaseValue: String?): List<ContactUserPostBean> {
        if (TextUtils.isEmpty(databaseValue)) {
            return mutableListOf()
        }

        // No exception is caught here, so anything Gson throws passes on to greenDAO's caller.
        return gson.fromJson(
            databaseValue,
            object : TypeToken<List<ContactUserPostBean>>() {}.type
        )
    }

}
