package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * Holds state for a friends list: the name and member count of a group being created, the sort
 * order, the tenant, and whether to show the forward-contact dialog along with its contact list
 * and loading position.
 */
class FriendViewModel :BaseViewModel(){

    val createGroupName = StringObservableField()

    val createGroupMemberCount = IntObservableField()

    // false为时间顺序，true为字母顺序
    val sortMode = BooleanObservableField(false)

    /**
     * Starts at 0 and is not filled in here; callers set the tenant before using it.
     */
    val tenantId = IntObservableField(0)

    // 是否需要选择转发联系人
    val isShouldShowforwardDialog = BooleanObservableField(false)

    // 转发联系人用到的数据结构
    val forwardUserList = MutableLiveData<List<ForwardUserBean>>()

    // 加载时候的索引，这个显示正在加载从哪到哪的数据
    var forwardStartIndex = IntObservableField()
}
