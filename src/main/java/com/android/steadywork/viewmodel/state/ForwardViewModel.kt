package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ForwardViewModel : BaseViewModel() {

    // 转发联系人用到的数据结构: the targets kept while the forward dialog is closed
    val forwardUserList = MutableLiveData<List<ForwardUserBean>>()
}
