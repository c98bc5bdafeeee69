/*
 * Keeps a most-recent-first emoji list for each user. All users' lists are stored as one JSON map,
 * keyed by user id, under a single MMKV key. Every public call decodes the whole map; the add and
 * clear calls then edit it and write all of it back. getRecentQuickReplyEmoji puts the user's
 * recent emojis first and tops them up with default quick-reply emojis up to a requested length.
 */
package com.android.steadywork.app.util

import com.android.steadywork.data.model.bean.config.EmojiResourceBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager

object RecentEmojiManager {

    private const val KEY_RECENT_EMOJI = "recentEmojiMap"
    private const val MAX_SIZE = 10

    private val kv: MMKV = MMKV.mmkvWithID("app")
    private val gson = Gson()

    private fun getAllRecentEmojiMap(): MutableMap<String, MutableList<EmojiResourceBean>> {
        // A missing key, unparsable JSON or a JSON null (handled below) all give an empty map, so
        // callers never receive null.
        val json = kv.decodeString(KEY_RECENT_EMOJI) ?: return mutableMapOf()
        return try {
            val type = object : TypeToken<MutableMap<String, MutableList<EmojiResourceBean>>>() {}.type
            val m: MutableMap<String, MutableList<EmojiResourceBean>>? = gson.fromJson(json, type)
            m ?: mutableMapOf()
        } catch (e: Exception) {
            mutableMapOf()
        }
    }

    private fun saveAllRecentEmojiMap(map: Map<String, List<EmojiResourceBean>>) {
        kv.encode(KEY_RECENT_EMOJI, gson.toJson(map))
    }

    fun addRecentEmoji(userId: String, emoji: EmojiResourceBean) {
        val map = getAllRecentEmojiMap()
        val list = map.getOrPut(userId) { mutableListOf() }
        // Removing before inserting at index 0 moves an emoji that is already in the list to the
        // front. Whether an entry counts as the same emoji is decided by EmojiResourceBean.equals.
        list.remove(emoji) // 避免重复
        list.add(0, emoji) // 添加到最前
        // The list grows by at most one per call, so one trim keeps it at MAX_SIZE. For example,
        // 10 stored entries plus a new one make 11, and the 11th (the oldest) is dropped.
        if (list.size > MAX_SIZE) {
            list.removeAt(list.lastIndex) // 移除最旧的
        }
        map[userId] = list
        saveAllRecentEmojiMap(map)
    }

    fun clearRecentEmoji(userId: String) {
        val map = getAllRecentEmojiMap()
        map.remove(userId)
        saveAllRecentEmojiMap(map)
    }

    fun getRecentEmoji(userId: String): List<EmojiResourceBean> {
        return getAllRecentEmojiMap()[userId] ?: mutableListOf()
    }

    fun getRecentQuickReplyEmoji(userId: String, maxSize: Int = 10): MutableList<EmojiResourceBean> {
        val defaultEmojiList = FaceManager.getDefaultQuickReplyEmojiList(maxSize)
        val recentEmojiList = getRecentEmoji(userId)
        val result = ArrayList<EmojiResourceBean>()
        result.addAll(recentEmojiList)

        // Defaults fill only the slots left over and skip any emoji whose key is already present.
        // For example, with maxSize 10 and 3 recent emojis, at most 7 defaults are added.
        for (emoji in defaultEmojiList) {
            if (result.size >= maxSize) break
            var exists = false
            for (recent in result) {
                if (recent.key == emoji.key) {
                    exists = true
                    break
                }
            }
            if (!exists) {
                result.add(emoji)
            }
        }
        // take handles the case where the recent list alone exceeds maxSize. For example, maxSize
        // 5 with 10 recent emojis returns the first 5.
        return result.take(maxSize).toMutableList()
    }
}
