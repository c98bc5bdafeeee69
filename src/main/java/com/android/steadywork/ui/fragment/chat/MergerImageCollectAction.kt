/*
 * Pop-menu action that asks the shared presenter to collect the given message; nothing happens
 * while that presenter is null.
 */
package com.android.steadywork.ui.fragment.chat

import com.tencent.qcloud.tuikit.tuichat.bean.OnPopActionClickListener
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class MergerImageCollectAction(private val msg: TUIMessageBean) : OnPopActionClickListener {
    override fun onClick(flag: Boolean) {
        MergerImageFragment.presenter?.collectMessage(msg, true)
    }
}
