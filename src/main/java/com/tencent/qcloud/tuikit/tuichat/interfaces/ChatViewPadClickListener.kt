/*
 * Callback contract for pad-item clicks, link clicks and opening a member's page; callers of the
 * two link callbacks may leave out flag and title.
 */
package com.tencent.qcloud.tuikit.tuichat.interfaces

import android.os.Bundle
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean

interface ChatViewPadClickListener {
    fun onPadClick(extras: Bundle, position: Int)
    fun onPadWebCloudClick(position: Int, link: String, flag: Boolean = false, title: String = "")

    fun onPadH5Click(position: Int, link: String, flag: Boolean = false, title: String = "")

    fun onOpenOtherPage(chatMemberInfo: SGroupUserInfoBean)
}
