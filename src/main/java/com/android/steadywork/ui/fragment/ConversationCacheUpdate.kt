/*
 * Pushes a list of group info beans into the shared conversation cache under the ALL search type.
 */
package com.android.steadywork.ui.fragment

import com.android.steadywork.app.util.SGConversationManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.enums.SearchType
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateConversationCache(list: List<SGroupInfoBean>) {
    // toMutableList builds a new list, so the callee never holds the caller's list object.
    SGConversationManager.updateCacheConversation(list.toMutableList(), SearchType.ALL.type)
}
