/*
 * Exposes group, channel, chat-setting, invitation, star and company-order operations to the UI as
 * observable results. Each public method wraps one top-level helper from this package in the
 * JetpackMvvm request extension, which fills a paired UnPeekLiveData field with ResultState values
 * for the caller to observe. Several methods write into the same result field, so an observer
 * cannot tell from the state alone which call produced it. Many calls also hand request a trailing
 * value after the loading text, such as a tenant id, bean or push payload, that the helper itself
 * never receives.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberAgreeBean
import com.android.steadywork.data.model.bean.friend.InviteGroupMemberBean
import com.android.steadywork.data.model.bean.friend.InviteInfoBean
import com.android.steadywork.data.model.bean.friend.Member
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.AddGroupManagerReq
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.bean.req.SaveCompanyOrderReq
import com.android.steadywork.data.model.bean.resp.GetGroupAnnouncementResp
import com.android.steadywork.data.model.bean.resp.JoinGroupResp
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.push.PushBean

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import com.android.steadywork.viewmodel.request.agreeInviteGroupMember as agreeInviteGroupMemberRequest
import com.android.steadywork.viewmodel.request.batchPostChatTop as batchPostChatTopRequest
import com.android.steadywork.viewmodel.request.batchUpdateGroupNoDisturb as batchUpdateGroupNoDisturbRequest
import com.android.steadywork.viewmodel.request.createFriendGroup as createFriendGroupRequest
import com.android.steadywork.viewmodel.request.createGroup as createGroupRequest
import com.android.steadywork.viewmodel.request.deleteInviteGroupMember as deleteInviteGroupMemberRequest
import com.android.steadywork.viewmodel.request.exitGroup as exitGroupRequest
import com.android.steadywork.viewmodel.request.getAllAsterisk as getAllAsteriskRequest
import com.android.steadywork.viewmodel.request.getBatchGroupAndToChat2 as getBatchGroupAndToChat2Request
import com.android.steadywork.viewmodel.request.getBatchGroupByPush as getBatchGroupByPushRequest
import com.android.steadywork.viewmodel.request.getBatchGroup as getBatchGroupRequest
import com.android.steadywork.viewmodel.request.getFileAssistant as getFileAssistantRequest
import com.android.steadywork.viewmodel.request.getGroupAnnouncement as getGroupAnnouncementRequest
import com.android.steadywork.viewmodel.request.getGroupUser2 as getGroupUserMessageRequest
import com.android.steadywork.viewmodel.request.getGroupUser as getGroupUserRequest
import com.android.steadywork.viewmodel.request.getInviteGroupMemberList as getInviteGroupMemberListRequest
import com.android.steadywork.viewmodel.request.getJoinGroupMembersDetail as getJoinGroupMembersDetailRequest
import com.android.steadywork.viewmodel.request.getMyGroup as getMyGroupRequest
import com.android.steadywork.viewmodel.request.getUserInfo as getUserInfoRequest
import com.android.steadywork.viewmodel.request.joinGroup as joinGroupRequest
import com.android.steadywork.viewmodel.request.postChatTop as postChatTopRequest
import com.android.steadywork.viewmodel.request.removeGroupManager as removeGroupManagerRequest
import com.android.steadywork.viewmodel.request.saveCompanyOrder as saveCompanyOrderRequest
import com.android.steadywork.viewmodel.request.setAsGroupLeader as setAsGroupLeaderRequest
import com.android.steadywork.viewmodel.request.setEnterpriseUserSettingDetail as setEnterpriseUserSettingDetailRequest
import com.android.steadywork.viewmodel.request.setGroupManager as setGroupManagerRequest
import com.android.steadywork.viewmodel.request.setGroupMemberMuteStatus as setGroupMemberMuteStatusRequest
import com.android.steadywork.viewmodel.request.setGroupMuteStatus as setGroupMuteStatusRequest
import com.android.steadywork.viewmodel.request.updateAsterisk as updateAsteriskRequest
import com.android.steadywork.viewmodel.request.updateChannelDescription as updateChannelDescriptionRequest
import com.android.steadywork.viewmodel.request.updateChannelType as updateChannelTypeRequest
import com.android.steadywork.viewmodel.request.updateGroupAllowAutoJoin as updateGroupAllowAutoJoinRequest
import com.android.steadywork.viewmodel.request.updateGroupAnnouncement as updateGroupAnnouncementRequest
import com.android.steadywork.viewmodel.request.updateGroupAvatar as updateGroupAvatarRequest
import com.android.steadywork.viewmodel.request.updateGroupDissolution as updateGroupDissolutionRequest
import com.android.steadywork.viewmodel.request.updateGroupName as updateGroupNameRequest
import com.android.steadywork.viewmodel.request.updateGroupNoDisturbByGroupId as updateGroupNoDisturbRequest
import com.android.steadywork.viewmodel.request.updateGroupNoDisturbByImGroupId as updateImGroupNoDisturbRequest

/**
 * The helpers are imported under ...Request aliases because, inside this class, an unqualified
 * call such as createGroup(...) would resolve to the member method of the same name instead of the
 * top-level function. Without the aliases the call would recurse rather than reach the network
 * helper.
 */
class RequestGroupViewModel : BaseViewModel() {
    /**
     * 创建群组
     */
    var createGroupResult = UnPeekLiveData<ResultState<CreateGroupResp>>()
    /**
     * Writes into createGroupResult, which createFriendGroup also fills, so observers see both
     * kinds of group creation on one stream.
     */
    fun createGroup(
        tenantId: Int,
        groupName: String,
        members: List<CreateTenantGroupReq.MemberBean>,
        type: Int,
        isShowDialog: Boolean = true
    ) {
        request({ createGroupRequest(tenantId, groupName, members, type) }, createGroupResult, isShowDialog, "")
    }

    /**
     * 创建好友群聊
     */
    fun createFriendGroup(
        userId: Long,
        imUserId: String,
        type: Int,
        tenantId: Int,
        isShowDialog: Boolean = true
    ) {
        // The helper takes tenantId before type, the reverse of this method's parameter order.
        // imUserId is both sent to the helper and passed again to request as the trailing value.
        request({
            createFriendGroupRequest(userId, imUserId, tenantId, type)
        }, createGroupResult, isShowDialog, "", imUserId)
    }

    /**
     * 批量获取群信息
     */
    var getBatchGroupResult = UnPeekLiveData<ResultState<List<SGroupInfoBean>>>()
    /**
     * isShowDialog has no default but follows the defaulted tenantId. A caller that wants tenantId
     * 0 must therefore pass isShowDialog by name, e.g. getBatchGroup(ids, isShowDialog = false).
     * tenantId is also handed to request as the trailing value.
     */
    fun getBatchGroup(groupIds: List<String>, tenantId: Int = 0, isShowDialog: Boolean) {
        request({
            getBatchGroupRequest(groupIds, tenantId)
        }, getBatchGroupResult, isShowDialog, "", tenantId)
    }

    /**
     * 批量获取群信息并添加到消息列表
     */
    var getBatchGroupAndToChatResult2 = UnPeekLiveData<ResultState<List<SGroupInfoBean>>>()
    /**
     * Calls a different helper with the same arguments as getBatchGroup, but writes to its own
     * result field and passes no trailing value, so its observers stay apart from plain batch
     * lookups.
     */
    fun getBatchGroupAndToChat2(groupIds: List<String>, tenantId: Int, isShowDialog: Boolean) {
        request({
            getBatchGroupAndToChat2Request(groupIds, tenantId)
        }, getBatchGroupAndToChatResult2, isShowDialog, "")
    }

    /**
     * 批量获取群信息
     */
    var getBatchGroupByPushResult = UnPeekLiveData<ResultState<List<SGroupInfoBean>>>()
    /**
     * pushBean plays no part in the lookup. It is only handed to request as the trailing value,
     * and it may be null.
     */
    fun getBatchGroupByPush(
        groupIds: List<String>,
        tenantId: Int,
        isShowDialog: Boolean,
        pushBean: PushBean?
    ) {
        request({
            getBatchGroupByPushRequest(groupIds, tenantId)
        }, getBatchGroupByPushResult, isShowDialog, "", pushBean)
    }


    /**
     * 加入群聊
     */
    var joinGroupResult = UnPeekLiveData<ResultState<JoinGroupResp>>()
    /**
     * Always shows the loading dialog. inviteCode and userIds are forwarded unchanged, and userIds
     * stays null unless the caller gives one.
     */
    fun joinGroup(
        groupId: String,
        tenantId: Int,
        members: List<CreateTenantGroupReq.MemberBean>,
        inviteCode: String? = "",
        userIds: List<Long>? = null
    ) {
        request({
            joinGroupRequest(groupId, tenantId, members, inviteCode, userIds)
        }, joinGroupResult, true, "")
    }

    /**
     * 退出群聊
     */
    var exitGroupResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * The helper receives isDissolve before isQuit and tenantId last, so keep that order when
     * editing the call. Both flags default to false. members here are CreateGroupReq.MemberBean,
     * not the CreateTenantGroupReq type used by joinGroup.
     */
    fun exitGroup(
        groupId: String,
        tenantId: Int,
        members: List<CreateGroupReq.MemberBean>,
        isQuit: Boolean = false,
        isDissolve: Boolean = false,
    ) {
        request({
            exitGroupRequest(groupId, members, isDissolve, isQuit, tenantId)
        }, exitGroupResult, true, "")
    }

    /**
     * 获取群聊列表
     */
    var getMyGroupResult = UnPeekLiveData<ResultState<List<SGroupInfoBean>>>()
    fun getMyGroup(isShowDialog: Boolean) {
        request({
            getMyGroupRequest()
        }, getMyGroupResult, isShowDialog, "")
    }

    /**
     * 获取群成员列表
     */
    var getGroupUserResult = UnPeekLiveData<ResultState<MutableList<SGroupUserInfoBean>>>()
    /**
     * The tenant id is written into message before the request starts, so the bean passed along as
     * the trailing value already carries it. This overload calls the getGroupUser2 helper and the
     * one below calls getGroupUser. Neither shows a dialog, and both write to getGroupUserResult.
     */
    fun getGroupUser(groupIds: List<String>, myTenantId: Int, message: SystemMessageBean) {
        message.myTenantId = myTenantId
        request({
            getGroupUserMessageRequest(groupIds, myTenantId)
        }, getGroupUserResult, false, "", message)
    }

    /**
     * 获取群成员列表
     */
    fun getGroupUser(groupIds: List<String>, tenantId: Int) {
        request({
            getGroupUserRequest(groupIds, tenantId)
        }, getGroupUserResult, false, "")
    }

    /**
     * 群聊修改群名
     */
    var updateGroupNameResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * The helper takes tenantId before groupName. updateGroupAnnouncement also writes into
     * updateGroupNameResult.
     */
    fun updateGroupName(groupId: String, groupName: String, tenantId: Int) {
        request({
            updateGroupNameRequest(groupId, tenantId, groupName)
        }, updateGroupNameResult, true, "")
    }

    /**
     * 修改群头像
     */
    var updateGroupAvatarResult = UnPeekLiveData<ResultState<String>>()
    /**
     * The result is a String, unlike most setters here, which use ResultState<Any>.
     */
    fun updateGroupAvatar(
        groupId: String,
        path: String,
        tenantId: Int,
        isShowDialog: Boolean = true
    ) {
        request({
            updateGroupAvatarRequest(
                groupId,
                path, tenantId
            )
        }, updateGroupAvatarResult, isShowDialog, "")
    }

    /**
     * 群聊 修改群免打扰 true/false开启/关闭
     */
    fun updateGroupNoDisturb(groupId: String, tenantId: Int, noDisturb: Boolean) {
        // This overload and the imGroupId one below both accept (String, Int, Boolean). Kotlin
        // prefers the candidate that needs no default arguments, so a three-argument call always
        // lands here. The imGroupId version is reached only when isShowDialog is passed
        // explicitly. This one writes to updateGroupNoDisturbResult and always shows a dialog.
        request({
            updateGroupNoDisturbRequest(
                groupId, tenantId,
                noDisturb
            )
        }, updateGroupNoDisturbResult, true, "")

    }

    /**
     * 群聊/会话 修改群免打扰 true/false开启/关闭
     */
    var updateGroupNoDisturbResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * Filled only by the imGroupId overload of updateGroupNoDisturb. updateGroupNoDisturbResult
     * above is shared by the groupId overload and batchUpdateGroupNoDisturb.
     */
    var modifyNoDisturbResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 群聊 修改群免打扰 true/false开启/关闭
     */
    fun updateGroupNoDisturb(
        imGroupId: String,
        tenantId: Int,
        noDisturb: Boolean,
        isShowDialog: Boolean = true
    ) {
        request(
            {
                updateImGroupNoDisturbRequest(
                    imGroupId,
                    tenantId,
                    noDisturb
                )
            }, modifyNoDisturbResult, isShowDialog, ""
        )
    }

    /**
     * Shared by updateChannelType and updateGroupDissolution, so both channel edits report through
     * one stream.
     */
    var updateGroupDissolutionResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 更改频道类型
     */
    fun updateChannelType(groupId: String, tenantId: Int, isPrivate: Int) {
        request(
            {
                updateChannelTypeRequest(
                    groupId,
                    tenantId, isPrivate
                )
            }, updateGroupDissolutionResult, true, ""
        )
    }

    /**
     * 更改频道解散日期
     */
    fun updateGroupDissolution(groupId: String, date: String, tenantId: Int) {
        request(
            {
                // date is forwarded as the raw String; nothing here parses or checks it.
                updateGroupDissolutionRequest(
                    groupId,
                    date, tenantId
                )
            }, updateGroupDissolutionResult, true, ""
        )
    }

    /**
     * 更改群公告
     */
    fun updateGroupAnnouncement(groupId: String, announcement: String, tenantId: Int) {
        request(
            {
                // The result goes to updateGroupNameResult rather than a field of its own. To its
                // observers, an announcement save and a rename therefore look the same.
                updateGroupAnnouncementRequest(
                    groupId, tenantId,
                    announcement
                )
            }, updateGroupNameResult, true, ""
        )
    }

    /**
     * 更改频道介绍
     */
    fun updateChannelDescription(
        groupId: String,
        description: String,
        tenantId: Int
    ) {
        request(
            {
                // updateSubscriptionProfileResult is declared after this method. That works
                // because property initializers run when the instance is constructed, before any
                // method can be called.
                updateChannelDescriptionRequest(
                    groupId,
                    description, tenantId
                )
            }, updateSubscriptionProfileResult, true, ""
        )
    }

    /**
     * 更改频道介绍
     */
    var updateSubscriptionProfileResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 批量给会话置顶
     */
    var postChatTopResult = UnPeekLiveData<ResultState<String>>()
    var updateGroupAllowAutoJoinResult = UnPeekLiveData<ResultState<Any>>()
    /**
     * The helper takes isTop before the id list. This method shares postChatTopResult with
     * postChatTop.
     */
    fun batchPostChatTop(
        imGroupIds: List<String>,
        isTop: Boolean,
    ) {
        request({
            batchPostChatTopRequest(isTop, imGroupIds)
        }, postChatTopResult, true, "")
    }

    /**
     * 批量修改是否免打扰
     */
    fun batchUpdateGroupNoDisturb(
        groupIds: List<String>,
        isDisturb: Boolean
    ) {
        // The flag comes first in the helper call here too. The result lands in
        // updateGroupNoDisturbResult together with the single-group groupId overload.
        request({
            batchUpdateGroupNoDisturbRequest(isDisturb, groupIds)
        }, updateGroupNoDisturbResult
            ,
            true, "")

    }


    /**
     * 修改群是否可自动进群
     */
    fun updateGroupAllowAutoJoin(
        groupId: String,
        allowAutoJoin: Boolean,
        tenantId: Int
    ) {
        request({
            updateGroupAllowAutoJoinRequest(groupId, allowAutoJoin, tenantId)
        }, updateGroupAllowAutoJoinResult, true, "")
    }

    /**
     * 给单个会话置顶
     */
    fun postChatTop(
        groupId: String,
        myTenantId: Int,
        isTop: Boolean,
    ) {
        // Pins a single chat and reports through the same field as the batch version, always with
        // a dialog.
        request({
            postChatTopRequest(groupId, myTenantId, isTop)
        }, postChatTopResult, true, "")
    }

    var getUserInfoResult = UnPeekLiveData<ResultState<ContactUserBean>>()

    /**
     * 获取个人信息
     */
    fun getUserInfo(userId: Long, myTenantId: Int, type: Int) {
        // type goes both to the helper and to request as the trailing value. No dialog is shown.
        request({
            getUserInfoRequest(userId, myTenantId, type)
        }, getUserInfoResult,
            false, "", type)
    }

    /*
   * 设置企业用户
   * */
    fun setEnterpriseUserSettingDetail(bean: EnterpriseInfo) {
        // Writes into saveCompanyInfoResult, the only producer of that field in this class,
        // without a dialog.
        request({
            setEnterpriseUserSettingDetailRequest(bean)
        }, saveCompanyInfoResult, false, "")
    }

    /**
     * 保存企业信息
     */
    var saveCompanyInfoResult = UnPeekLiveData<ResultState<Any>>()

    /**
     * 保存企业订单
     */
    var saveCompanyOrderResult = UnPeekLiveData<ResultState<Any>>()
    fun saveCompanyOrder(
        bean: SaveCompanyOrderReq,
    ) {
        request({
            saveCompanyOrderRequest(bean)
        }, saveCompanyOrderResult, false, "")
    }

    /**
     * 获取文件助手
     */
    var getFileAssistantResult = UnPeekLiveData<ResultState<SGroupInfoBean>>()
    fun getFileAssistant(tenantId: Int) {
        // Shows a dialog. The result is a single SGroupInfoBean, not a list.
        request({
            getFileAssistantRequest(tenantId)
        }, getFileAssistantResult, true, "")
    }

    /**
     * 设置/取消群管理员
     */
    var setGroupManagerResult = UnPeekLiveData<ResultState<Any>>()
    fun setGroupManager(
        groupId: String,
        myTenantId: Int,
        members: List<AddGroupManagerReq.ManagerBean>,
        infobeans: List<SGroupUserInfoBean>
    ) {
        // Only the members list goes to the helper; infobeans is passed to request as the trailing
        // value. removeGroupManager writes to the same setGroupManagerResult but passes a single
        // SGroupUserInfoBean as that value instead of a list.
        request(
            {
                setGroupManagerRequest(groupId, myTenantId, members)
            }, setGroupManagerResult,
            true, "", infobeans
        )
    }

    /**
     * 取消群管理员
     */
    fun removeGroupManager(
        groupId: String,
        myTenantId: Int,
        members: List<AddGroupManagerReq.ManagerBean>,
        sGroupUserInfoBean: SGroupUserInfoBean
    ) {
        request({
            removeGroupManagerRequest(groupId, myTenantId, members)
        }, setGroupManagerResult, true, "", sGroupUserInfoBean)

    }

    /**
     * 设置群主
     */
    var setAsGroupLeaderResult = UnPeekLiveData<ResultState<Any>>()
    fun setAsGroupLeader(
        groupId: String,
        myTenantId: Int,
        userInfoBean: SGroupUserInfoBean
    ) {
        request({
            // userInfoBean is both sent to the helper and passed again as the trailing value.
            setAsGroupLeaderRequest(groupId, myTenantId, userInfoBean)
        }, setAsGroupLeaderResult, true, "", userInfoBean)
    }

    /**
     * 设置全员禁言或者是全员解禁
     */

    var updateGroupProhibitionResult = UnPeekLiveData<ResultState<Any>>()
    fun setGroupMuteStatus(groupId: String, myTenantId: Int, isMuted: Boolean) {
        // The helper takes isMuted before myTenantId, the reverse of this signature.
        request({
            setGroupMuteStatusRequest(
                groupId, isMuted,
                myTenantId
            )
        }, updateGroupProhibitionResult, true, "")
    }

    /**
     * 禁言群成员或者解禁群成员
     */

    var setGroupMemberMuteStatusResult = UnPeekLiveData<ResultState<Any>>()
    fun setGroupMemberMuteStatus(
        groupId: String,
        myTenantId: Int,
        isMuted: Boolean,
        mutedTime: Int,
        members: List<AddGroupManagerReq.ManagerBean>,
        infobeans: List<SGroupUserInfoBean>
    ) {
        request(
            {
                // mutedTime is forwarded exactly as given, with no range check. infobeans travels
                // only as the trailing value.
                setGroupMemberMuteStatusRequest(
                    groupId,
                    isMuted,
                    mutedTime, members, myTenantId
                )
            }, setGroupMemberMuteStatusResult,
            true, "", infobeans
        )
    }

    /**
     * 获取群公告列表
     */
    var getGroupAnnouncementResult = UnPeekLiveData<ResultState<GetGroupAnnouncementResp>>()
    /**
     * Paged: pageNo and pageSize go straight to the helper. Each page replaces the previous value
     * held in getGroupAnnouncementResult, so any merging of pages falls to the observer.
     */
    fun getGroupAnnouncement(groupId: String, tenantId: Int, pageNo: Int, pageSize: Int) {
        request({
            getGroupAnnouncementRequest(groupId, tenantId, pageNo, pageSize)
        }, getGroupAnnouncementResult, false, "")
    }

    /**
     * 邀请成员列表
     */
    var inviteGroupMemberInfoResult = UnPeekLiveData<ResultState<InviteGroupMemberBean>>()
    fun getInviteGroupMemberList(tenantId: Int, pageNo: Int, pageSize: Int) {
        request({
            getInviteGroupMemberListRequest(tenantId, pageNo, pageSize)
        }, inviteGroupMemberInfoResult, false, "")
    }

    /**
     * 同意邀请成员
     */
    var agreeInviteGroupMemberResult =
        UnPeekLiveData<ResultState<InviteGroupMemberAgreeBean>>()

    /**
     * Only groupNo and tenantId reach the helper; inviteId is passed as the trailing value.
     */
    fun agreeInviteGroupMember(groupNo: String, tenantId: Int, inviteId: Int) {
        request(
            {
                agreeInviteGroupMemberRequest(groupNo, tenantId)
            }, agreeInviteGroupMemberResult,
            true, "", inviteId
        )
    }

    /**
     * 删除邀请成员
     */
    var deleteInviteGroupMember = UnPeekLiveData<ResultState<InviteGroupMemberAgreeBean>>()
    /**
     * The property and this method share the name deleteInviteGroupMember. Kotlin allows this
     * because one is a property and the other a function. The helper is still reached through its
     * alias.
     */
    fun deleteInviteGroupMember(groupNo: String, tenantId: Int, inviteId: Int) {
        request(
            {
                deleteInviteGroupMemberRequest(groupNo, tenantId)
            }, deleteInviteGroupMember,
            true, "", inviteId
        )
    }

    /**
     * 获取群成员（邀请入群成员）
     */
    var joinGroupMembersDetailResult =
        UnPeekLiveData<ResultState<List<Member>>>()

    /**
     * bean is not sent to the helper; it is passed along only as the trailing value.
     */
    fun getJoinGroupMembersDetail(groupNo: String, bean: InviteInfoBean, tenantId: Int) {
        request(
            { getJoinGroupMembersDetailRequest(groupNo, tenantId) },
            joinGroupMembersDetailResult,
            true, "", bean
        )
    }


    /**
     * 获取全部星标
     */
    var getAllAsteriskResult =
        UnPeekLiveData<ResultState<List<PostChatStarReq.StarGroup>>>()

    /**
     * Takes no arguments and never shows a dialog.
     */
    fun getAllAsterisk() {
        request({ getAllAsteriskRequest() }, getAllAsteriskResult, false, "")
    }

    /**
     * 添加/修改星标
     */
    var postChatStarResult = UnPeekLiveData<ResultState<Boolean>>()
    /**
     * Only isStar and asteriskGroups reach the helper. starKey, postChatId and resourceType,
     * together with those same two values, are packed into a new SetStarParameters on each call
     * and passed as the trailing value.
     */
    fun updateAsterisk(
        asteriskGroups: List<PostChatStarReq.StarGroup>,
        isStar: Boolean,
        postChatId: Int,
        resourceType: Int,
        starKey: String,
        isShowDialog: Boolean = true
    ) {
        request(
            { updateAsteriskRequest(isStar, asteriskGroups) }, postChatStarResult,
            isShowDialog, "",
            SetStarParameters(
                isStar,
                starKey,
                postChatId,
                resourceType,
                asteriskGroups
            )
        )
    }

    var setMessageSelfDestructResult =
        UnPeekLiveData<ResultState<Any>>()


}
