/*
 * Loads emoji, sticker and quick-reply data from JSON files in the unpacked resource folder and
 * serves it as lists or as maps keyed by number. The sticker list, the sticker map and the
 * quick-reply map are cached in this object and filled lazily under a lock on the object.
 * clearCache empties all three, so the next call re-reads the files. getFaceMap builds its map
 * from getFaceList, so both come from one read of the stickers entry. The emoji string, the
 * settings list and the quick-reply list are read from disk on every call.
 */
package com.android.steadywork.app.util

import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean
import com.tencent.qcloud.tuikit.tuichat.component.face.QuickEmojiBean
import org.json.JSONException
import org.json.JSONObject

object EmojiUtil {
    /**
     * Keyed by each sticker's gifNum, in the order the stickers appear in the file.
     */
    private val faceListMap: MutableMap<Int, FaceBean.Gifface> = LinkedHashMap()
    private val faceList: MutableList<FaceBean> = ArrayList()

    private val quickEmojiListMap: MutableMap<Int, QuickEmojiBean> = LinkedHashMap()

    /**
     * Returns the raw quick_reply value from common.json, or an empty string when the file is
     * empty or has no such key; malformed JSON throws JSONException.
     */
    private fun getQuickEmoji(): String {
        val jsonContent =
            CountryUtil.getJsonFromFile("common.json", AppConfig.Companion.UNZIP_PATH)
        if (jsonContent.isNotEmpty()) {
            val jsonObject = JSONObject(jsonContent)
            if (jsonObject.has("quick_reply")) {
                return jsonObject.getString("quick_reply")
            }
        }
        return ""
    }

    /**
     * Taking the same lock as the loaders stops a reload from running halfway through a clear.
     */
    fun clearCache() {
        synchronized(this) {
            faceListMap.clear()
            quickEmojiListMap.clear()
            faceList.clear()
        }
    }

    @Throws(JSONException::class)
    fun getEmoji(): String {
        val jsonContent =
            CountryUtil.getJsonFromFile("common.json", AppConfig.Companion.UNZIP_PATH)
        if (jsonContent.isNotEmpty()) {
            val jsonObject = JSONObject(jsonContent)
            if (jsonObject.has("emoji")) {
                return jsonObject.getString("emoji")
            }
        }
        return ""
    }

    /**
     * Returns an empty list when emoji_settings.json has no content; otherwise the whole file must
     * be a JSON array of resources.
     */
    fun getEmoji2(): MutableList<EmojiResourceBean> {
        val jsonContent = CountryUtil.getJsonFromFile(
            "emoji_settings.json",
            AppConfig.Companion.UNZIP_PATH
        )
        if (jsonContent.isEmpty()) {
            return mutableListOf()
        }
        val gson: Gson = GsonBuilder().serializeNulls().create()
        val type =
            object : TypeToken<MutableList<EmojiResourceBean?>?>() {}.type
        return gson.fromJson<MutableList<EmojiResourceBean>>(jsonContent, type)
    }

    /**
     * 这里获取FaceBean列表，和getFaceMap方法使用同样的数据，
     * 只为多生成一个内存对象，使用注意就好，不要长时间持有FaceBean的List
     */
    fun getFaceList(): List<FaceBean> {
        // The second check inside the lock means that when two threads arrive together, the file
        // is parsed only once. If stickers is missing, the list stays empty and the file is read
        // again on the next call.
        if (faceList.isEmpty()) {
            synchronized(this) {
                if (faceList.isEmpty()) {
                    val jsonContent = CountryUtil.getJsonFromFile(
                        "common.json",
                        AppConfig.Companion.UNZIP_PATH
                    )
                    if (jsonContent.isNotEmpty()) {
                        val jsonObject = JSONObject(jsonContent)
                        if (jsonObject.has("stickers")) {
                            val resultList =
                                GsonUtil.jsonToList<FaceBean>(
                                    jsonObject.getString("stickers"),
                                    FaceBean::class.java
                                )
                            faceList.addAll(resultList)
                        }
                    }
                }
            }
            // The shared cached list itself is returned, not a copy, so clearCache also empties it
            // for any caller still holding it.
            return faceList
        }
        return faceList
    }

    /**
     * 这里获取FaceBean.Gifface列表，和getFaceList方法使用同样的数据，
     * 只为多生成一个内存对象，使用注意就好，不要长时间持有FaceBean的list
     */
    fun getFaceMap(): Map<Int, FaceBean.Gifface> {
        // getFaceList takes the same lock again inside this one; Kotlin's synchronized is
        // reentrant, so this does not deadlock.
        synchronized(this) {
            if (faceListMap.isEmpty()) {
                val list: List<FaceBean> = getFaceList()
                faceListMap.clear()
                for (faceBean in list) {
                    // A sticker group whose gifface list is null throws here. Example: if two
                    // entries both have gifNum "7", both map to key 7 and the later one wins.
                    for (gifface in faceBean.gifface!!) {
                        faceListMap[gifface.gifNum.toInt()] = gifface
                    }
                }
            }
        }
        return faceListMap
    }

    /**
     * Not cached: each call re-reads common.json and returns a fresh list.
     */
    fun getQuickEmojiList(): MutableList<QuickEmojiBean> {
        val jsonContent = getQuickEmoji()
        if (jsonContent.isNotEmpty()) {
            return GsonUtil.jsonToList<QuickEmojiBean>(jsonContent, QuickEmojiBean::class.java)
        }
        return mutableListOf()
    }

    fun getQuickEmojiMap(): Map<Int, QuickEmojiBean> {
        synchronized(this) {
            if (quickEmojiListMap.isEmpty()) {
                val jsonContent = getQuickEmoji()
                if (jsonContent.isNotEmpty()) {
                    quickEmojiListMap.clear()
                    val resultList =
                        GsonUtil.jsonToList<QuickEmojiBean>(
                            jsonContent,
                            QuickEmojiBean::class.java
                        )
                    for (quickEmojiBean in resultList) {
                        // Null entries in the parsed array are skipped, and an entry that shares
                        // an emojiNum with an earlier one replaces it.
                        if (quickEmojiBean != null) {
                            quickEmojiListMap[quickEmojiBean.emojiNum] = quickEmojiBean
                        }
                    }
                }
            }
        }
        return quickEmojiListMap
    }
}
