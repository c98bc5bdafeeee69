package com.android.steadywork.app.ext

import com.blankj.utilcode.util.GsonUtils

/**
 * JSON 字符串转对象，空串或解析失败时为 null
 */
fun <T> String?.fromJson(clazz: Class<T>): T? {
    if (this.isNullOrEmpty()) return null
    return try {
        GsonUtils.fromJson(this, clazz)
    } catch (e: Exception) {
        null
    }
}
