package com.android.steadywork.app.util

import com.google.gson.Gson
import com.im.imsdk.gson.GsonUtil
import com.tencent.mmkv.MMKV

/**
 * Returns null for a missing or empty key and for JSON that fails to parse.
 */
fun <T> MMKV.decode(key: String, clazz: Class<T>): T? {
	try {
		val json = this.decodeString(key, "")
		if (!json.isNullOrEmpty()) {
			return Gson().fromJson(json, clazz)
		}
		
	} catch (e: Exception) {
		return null
	}
	return null
}


/**
 * A missing key or a parse failure gives an empty list.
 */
fun <T> MMKV.decodeList(key: String, clazz: Class<T>): List<T>? {
	try {
		val json = this.decodeString(key, "")
		if (!json.isNullOrEmpty()) {
			return GsonUtil.jsonToList(json, clazz)
		}
		return ArrayList()
	} catch (e: Exception) {
		return ArrayList()
	}
	
}

fun <T> MMKV.encode(key: String, value: T) {
	// The member encode(String, String) takes precedence over this extension, so this line does
	// not recurse.
	this.encode(key, Gson().toJson(value))
}
