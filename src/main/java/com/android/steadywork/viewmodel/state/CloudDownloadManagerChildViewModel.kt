/*
 * Holds a title, author and content alongside the selected contacts, notice target details, a text
 * of target names and a tenant id.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.bean.req.CreateNoticeReq

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class CloudDownloadManagerChildViewModel : BaseViewModel() {

    //标题
    val title = StringObservableField()

    //作者
    val author = StringObservableField()

    //内容
    val content = StringObservableField()

    //选中的联系人
    var selectedContactsList = mutableListOf<SelectedContactsAndOrgBean>()

    /**
     * Declared as val, so callers change its contents in place rather than replacing the list.
     */
    val targets = mutableListOf<CreateNoticeReq.Detail>()

    val targetsName = StringObservableField()

    val myTenantId = IntObservableField()

}
