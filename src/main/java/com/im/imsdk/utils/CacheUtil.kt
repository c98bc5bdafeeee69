/*
 * Saves and loads one LoginBean per app user ID as Gson JSON in a single named MMKV store. The key
 * is "login_resp_" plus the ID, so both accessors must keep that key format in step.
 */
package com.im.imsdk.utils

import com.google.gson.Gson
import com.im.imsdk.entitys.LoginBean
import com.tencent.mmkv.MMKV

object CacheUtil {
    private const val MMKV_ID = "im_mmkv_id"

    @JvmStatic
    fun getUserInfo(appUserId: String): LoginBean? {
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        return decode(mmkv, "login_resp_$appUserId", LoginBean::class.java)
    }

    @JvmStatic
    fun setUserInfo(appUserId: String, bean: LoginBean?) {
        val mmkv = MMKV.mmkvWithID(MMKV_ID)
        encode(mmkv, "login_resp_$appUserId", bean)
    }

    /**
     * A missing entry, an empty entry, or JSON that Gson cannot parse all return null instead of
     * throwing.
     */
    fun <T> decode(mmkv: MMKV, key: String, clazz: Class<T>): T? {
        return try {
            val json = mmkv.decodeString(key, "")
            if (json.isNullOrEmpty()) return null
            Gson().fromJson(json, clazz)
        } catch (_: Exception) {
            null
        }
    }

    fun <T> encode(mmkv: MMKV, key: String, t: T) {
        mmkv.encode(key, Gson().toJson(t))
    }
}
