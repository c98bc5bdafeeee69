package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.blankj.utilcode.util.GsonUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request

/**
 * 聊天相关接口请求Viewmodel
 */
class RequestChatViewModel : BaseViewModel() {

    /**
     * Looks up the users of new one-to-one chats by IM user id and keeps each one found in the
     * contact cache of that enterprise, so the chat can show who it is with.
     */
    fun getBatchUserByIds(imUserIds: List<String>, tenantId: Int) {
        imUserIds.forEach { imUserId ->
            request({ apiService.searchByImUserId(imUserId) }, { user ->
                val contactUserBean = GsonUtils.fromJson(GsonUtils.toJson(user), ContactUserBean::class.java)
                contactUserBean.myTenantId = tenantId
                appViewModel.saveContactUserInfo(contactUserBean, false)
            })
        }
    }
}
