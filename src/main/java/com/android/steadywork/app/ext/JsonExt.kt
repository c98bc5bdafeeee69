package com.android.steadywork.app.ext

import com.blankj.utilcode.util.GsonUtils

/**
 * JSON 字符串转对象（GsonUtils.fromJson）
 */
fun <T> String?.fromJson(clazz: Class<T>): T = GsonUtils.fromJson(this, clazz)
