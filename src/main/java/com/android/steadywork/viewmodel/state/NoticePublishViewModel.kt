/*
 * Holds the notice compose form state: title, author and body as bindable strings, the picked
 * contacts and organisations, the tenant targets for the create request, their display names and
 * the current tenant id. The lists are plain mutable lists that notify no bound views.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.contact.SelectedContactsAndOrgBean
import com.android.steadywork.data.model.bean.req.CreateNoticeReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class NoticePublishViewModel : BaseViewModel() {
    //标题
    val title = StringObservableField()

    //作者
    val author = StringObservableField()

    //正文
    val content = StringObservableField()

    //选择的目标
    var selectedContactsList: MutableList<SelectedContactsAndOrgBean> = ArrayList()

    //目标(租户)
    val targets: MutableList<CreateNoticeReq.Detail> = ArrayList()

    //所选租户名字
    val targetsName = StringObservableField()

    //租户ID
    val myTenantId: IntObservableField = IntObservableField(0)
}
