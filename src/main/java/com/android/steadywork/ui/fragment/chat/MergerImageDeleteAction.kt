/*
 * Pop-menu action that deletes one message by wrapping it in a single-item list for the fragment's
 * list-based delete method.
 */
package com.android.steadywork.ui.fragment.chat

import com.tencent.qcloud.tuikit.tuichat.bean.OnPopActionClickListener
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

class MergerImageDeleteAction(private val msg: TUIMessageBean, private val owner: MergerImageFragment) :
    OnPopActionClickListener {
    override fun onClick(flag: Boolean) {
        var list = mutableListOf<TUIMessageBean>()
        list.add(msg)
        owner.toDeleteMsg(list, "", false)
    }
}
