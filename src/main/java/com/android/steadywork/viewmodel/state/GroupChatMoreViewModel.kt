package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

/**
 * A group chat's settings page: my role in the group (0 member, 1 owner, 2 manager), the group's
 * and my membership status, and its pinned / no disturb / starred switches.
 */
class GroupChatMoreViewModel : BaseViewModel() {

    val myMemberType = IntObservableField(0)

    val groupStatus = IntObservableField(0)

    val memberStatus = IntObservableField(0)

    // 是否显示更多设置
    val isVisMoreView = BooleanObservableField(false)

    val isTop = BooleanObservableField(false)

    val isNoDisturb = BooleanObservableField(false)

    val isStar = BooleanObservableField(false)
}
