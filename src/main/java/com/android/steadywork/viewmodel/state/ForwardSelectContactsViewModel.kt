/*
 * Keeps a picker's state in one place. The group name and the tick are observable fields for data
 * binding, the tick starting unchecked. The chosen targets are a LiveData list that observers get
 * on each change.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class ForwardSelectContactsViewModel : BaseViewModel() {

    // 新建群聊的名字
    val createGroupName = StringObservableField()

    // 是否勾选了包含消息
    val includeMessageSelected = BooleanObservableField(false)

    // 转发联系人用到的数据结构: the targets kept while the forward dialog is closed
    val forwardUserList = MutableLiveData<List<ForwardUserBean>>()
}
