/*
 * Turns a list of contacts into an add-members request for one meeting. The outcome is reported
 * through addMeetingMembersResult as a ResultState, and the result payload is left untyped.
 */
package com.dalralia.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.req.AddMeetingMember
import com.android.steadywork.data.model.bean.req.AddMeetingMembersReq
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

/**
 * 描述	      : 会议相关接口请求
 */
class RequestMeetingViewModel: BaseViewModel(){
    var addMeetingMembersResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 添加会议参与者
     */
    fun addMeetingMembers(meetingId:String,contactUserBeanList:List<ContactUserBean>) {
        // Each ContactUserBean maps to one AddMeetingMember built from its tenantId, userId,
        // imUserId and nickName, in that order. An empty contact list gives an empty member list,
        // and the request is still sent.
        val addMeetingMemberList = mutableListOf<AddMeetingMember>()
        for (bean in contactUserBeanList) {
            addMeetingMemberList.add(AddMeetingMember(bean.tenantId, bean.userId, bean.imUserId, bean.nickName))
        }
        request({
            apiService.addMeetingMembers(AddMeetingMembersReq(meetingId,addMeetingMemberList))
        }, addMeetingMembersResult, false, "")
    }
}
