/*
 * Holds the message search screen's input text as an observable string field.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class MessageSearchViewModel : BaseViewModel() {

    // 搜索输入
    val input = StringObservableField()
}
