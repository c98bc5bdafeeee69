/*
 * Stores and reads the meeting token in the MMKV instance "app"; setToken writes an empty string
 * for null or empty input.
 */
package com.dalralia.util

import android.text.TextUtils
import com.tencent.mmkv.MMKV

object MeetingCacheUtil {
    fun getToken(): String? {
        return MMKV.mmkvWithID("app").decodeString("meeting_token")
    }

    fun setToken(token: String?) {
        val mmkv = MMKV.mmkvWithID("app")
        if (TextUtils.isEmpty(token)) mmkv.encode("meeting_token", "") else mmkv.encode(
            "meeting_token",
            token
        )


    }
}
