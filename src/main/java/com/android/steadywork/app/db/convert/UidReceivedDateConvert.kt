/*
 * Stores a list of UidReceivedDateBean in one greenDAO text column as a Gson JSON array and reads
 * it back. A null list is written as an empty string, and a null or empty column reads back as an
 * empty list. An IllegalArgumentException gives the same empty result.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.android.steadywork.data.model.bean.email.EmailFolderBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class UidReceivedDateConvert : PropertyConverter<List<EmailFolderBean.UidReceivedDateBean>, String> {
    val gson: Gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<EmailFolderBean.UidReceivedDateBean>?): String {
        return try {
            entityProperty?.let {
                gson.toJson(it)
            } ?: ""
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<EmailFolderBean.UidReceivedDateBean> {
        return try {
            if (TextUtils.isEmpty(databaseValue)) {
                emptyList()
            } else {
                // The anonymous TypeToken subclass keeps the element type at runtime, so Gson
                // builds UidReceivedDateBean objects.
                val listType = object : TypeToken<List<EmailFolderBean.UidReceivedDateBean>>() {}.type
                gson.fromJson(databaseValue, listType)
            }
        } catch (e: IllegalArgumentException) {
            emptyList()
        }
    }
}
