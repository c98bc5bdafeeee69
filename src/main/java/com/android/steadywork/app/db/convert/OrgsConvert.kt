/*
 * Lets greenDAO keep a user's list of organisation entries in a single text column, serialising it
 * to JSON with Gson when saving and parsing it back when an entity loads.
 */
package com.android.steadywork.app.db.convert

import android.text.TextUtils
import com.android.steadywork.data.model.bean.contact.ContactUserOrgBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.greendao.converter.PropertyConverter

class OrgsConvert : PropertyConverter<List<ContactUserOrgBean>, String> {

    val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: List<ContactUserOrgBean>?): String {
        if (entityProperty == null) {
            // A null list is written as an empty string, so after a round trip the property holds
            // an empty list.
            return ""
        }
        return try {
            gson.toJson(entityProperty)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }

    override fun convertToEntityProperty(databaseValue: String?): List<ContactUserOrgBean> {

        if (TextUtils.isEmpty(databaseValue)) {
            return mutableListOf()
        }
        return try {
            // The anonymous TypeToken keeps the element class, so Gson builds ContactUserOrgBean
            // objects rather than generic maps.
            gson.fromJson(
                databaseValue,
                object : TypeToken<List<ContactUserOrgBean>>() {}.type
            )
        } catch (e: IllegalArgumentException) {
            mutableListOf()
        }
    }

}
