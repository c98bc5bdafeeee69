/*
 * Clears AutoSize's private static mCache SparseArray through reflection; a missing class or
 * field, or a null value, is caught and only printed.
 */
package com.android.steadywork.app.util

import android.util.SparseArray

object AutoSizeUtil {

    /**
     * 清除 AutoSize 内部缓存
     */
    fun clearAutoSizeCache() {
        try {
            val autoSize = Class.forName("me.jessyan.autosize.AutoSize")
            val mCacheField = autoSize.getDeclaredField("mCache")
            mCacheField.isAccessible = true
            val cacheMap = mCacheField.get(null) as SparseArray<*>?
            cacheMap!!.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
