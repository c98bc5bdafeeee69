/*
 * Decides whether a collected message passes a numeric filter code. TYPE_ALL passes everything.
 * Codes 3, 5, 6 and TYPE_LINK use checks that also look inside AttachmentTextMessageBean content,
 * and any other code compares msgType directly. filterList applies matches to a whole list.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.util.Patterns
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

object CollectMessageListFilter {
    const val TYPE_ALL=0
    const val TYPE_LINK=999
    private val linkExcludedMsgTypes = intArrayOf(3, 5, 6, 54)

    fun matches(msg: TUIMessageBean, filter: Int): Boolean = when (filter) {
        TYPE_ALL -> true
        3,
        5 -> matchesImageOrVideo(msg)
        6 -> matchesFile(msg)
        TYPE_LINK -> matchesLink(msg)
        else -> msg.msgType == filter
    }


    /**
     * Only 0, 3, 6 and 999 map to a stored code, so 5 or any other id returns null.
     */
    fun clickIdToStoredFilterType(clickedId: Int): Int? = when (clickedId) {
        TYPE_ALL -> TYPE_ALL
        3 -> 3
        6 -> 6
        TYPE_LINK -> TYPE_LINK
        else -> null
    }

    /**
     * TYPE_ALL returns the same list instance; other codes build a new filtered list.
     */
    fun filterList(source: List<TUIMessageBean>, filter: Int): List<TUIMessageBean> =
        if (filter == TYPE_ALL) source else source.filter { matches(it, filter) }

    private fun matchesImageOrVideo(msg: TUIMessageBean): Boolean = when {
        msg.msgType == 3 ||
            msg.msgType == 5 -> true
        // An attachment-text message matches if its image map or, failing that, its video map has
        // entries.
        msg is AttachmentTextMessageBean -> {
            val imageMap = msg.getImageBeanListMap()
            if (!imageMap.isNullOrEmpty()) true
            else {
                val videoMap = msg.getVideoElemMap()
                !videoMap.isNullOrEmpty()
            }
        }
        else -> false
    }

    private fun matchesFile(msg: TUIMessageBean): Boolean = when {
        msg.msgType == 6 -> true
        msg is AttachmentTextMessageBean -> msg.getFileElemMapSize() > 0
        else -> false
    }

    /**
     * A URL found by Patterns.WEB_URL in any text-map value or in the content counts, unless
     * msgType is in linkExcludedMsgTypes; for example, msgType 6 whose content holds a URL gives
     * false.
     */
    private fun matchesLink(msg: TUIMessageBean): Boolean {
        val content = if (msg is AttachmentTextMessageBean) {
            msg.getTextMap().values.any { Patterns.WEB_URL.matcher(it).find() }
        } else {
            !msg.content.isNullOrEmpty() && Patterns.WEB_URL.matcher(msg.content).find()
        }
        return content && linkExcludedMsgTypes.none { msg.msgType == it }
    }
}
