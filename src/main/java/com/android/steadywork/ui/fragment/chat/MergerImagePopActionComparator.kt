package com.android.steadywork.ui.fragment.chat

import com.tencent.qcloud.tuikit.tuichat.bean.ChatPopMenuAction
import kotlin.comparisons.compareValues

/**
 * Orders pop menu actions by their sort value.
 */
class MergerImagePopActionComparator : Comparator<ChatPopMenuAction> {
    override fun compare(p0: ChatPopMenuAction, p1: ChatPopMenuAction): Int {
        // Sorts ascending by sort; compareValues places null before any value.
        return compareValues(p0.sort, p1.sort)
    }
}
