/*
 * Creates one ConversationPresenter on first use and reuses it afterwards.
 */
package com.android.steadywork.viewmodel.state

import android.util.Log
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MessageViewModel : BaseViewModel() {

    lateinit var presenter: ConversationPresenter

    /**
     * Repeated calls build the presenter only once, but setConversationListener runs every time;
     * reading presenter before the first call throws UninitializedPropertyAccessException.
     */
    fun initPresenter() {
        if (!this::presenter.isInitialized) {
            presenter = ConversationPresenter()
            Log.e("TAG", "loadConversation initPresenter : $presenter")
        }
        this.presenter.setConversationListener()
    }
}
