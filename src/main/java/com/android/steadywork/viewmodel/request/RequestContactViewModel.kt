/*
 * Exposes the contact, friend and friend-group endpoints of apiService as view-model methods, each
 * paired with its own UnPeekLiveData result holder. Every method builds a request object where the
 * endpoint needs one and hands a lambda calling apiService to the library's request extension,
 * along with the holder that receives the ResultState. The third argument is the loading flag: the
 * org, user, alias, add-friend and external-contact calls pass false, deleteFriend, the counts and
 * the group edits pass true, and the friend-request calls let the caller choose, defaulting to
 * true. Apart from these holders, the only shared state read is appViewModel.currentTenantId, in
 * getUserInfo.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.contact.ContactTreeOrgBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.AddFriendReq
import com.android.steadywork.data.model.bean.friend.AddGroupMembersReq
import com.android.steadywork.data.model.bean.friend.DeleteGroupReq
import com.android.steadywork.data.model.bean.friend.EditGroupReq
import com.android.steadywork.data.model.bean.friend.FriendRequestBean
import com.android.steadywork.data.model.bean.friend.GroupItemNode
import com.android.steadywork.data.model.bean.friend.NewGroupReq
import com.android.steadywork.data.model.bean.friend.SaveGroupReq
import com.android.steadywork.data.model.bean.friend.SubItemNode
import com.android.steadywork.data.model.bean.req.AgreeFriendReq
import com.android.steadywork.data.model.bean.req.DeleteFriendReq
import com.android.steadywork.data.model.bean.req.DeleteFriendRequestReq
import com.android.steadywork.data.model.bean.req.ModifyfriendaliasReq
import com.android.steadywork.data.model.bean.resp.AddFriendResp
import com.android.steadywork.data.model.bean.resp.ContactOrgResp

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState

class RequestContactViewModel : BaseViewModel() {

    /**
     * The holders are vars, but observers attach to the instance, so assigning a new holder would
     * leave existing observers on the old one.
     */
    var getOrgResult = UnPeekLiveData<ResultState<ContactOrgResp>>()
    var getAllOrgResult = UnPeekLiveData<ResultState<List<ContactOrgResp>>>()
    var getUserListResult = UnPeekLiveData<ResultState<List<ContactUserBean>>>()
    var getOrgTreeResult = UnPeekLiveData<ResultState<List<ContactTreeOrgBean>>>()
    var getUserInfoResult = UnPeekLiveData<ResultState<ContactUserBean>>()
    var modifyFriendAliasResult = UnPeekLiveData<ResultState<Any>>()
    var addFriendResult = UnPeekLiveData<ResultState<AddFriendResp>>()
    var friendRequestBeanResult = UnPeekLiveData<ResultState<List<FriendRequestBean>>>()
    var agreeFriendRequestResult = UnPeekLiveData<ResultState<ContactUserBean>>()
    var deleteFriendRequestResult = UnPeekLiveData<ResultState<Any>>()
    var friendResult = UnPeekLiveData<ResultState<List<ContactUserBean>>>()
    var externalFriendGroupResult = UnPeekLiveData<ResultState<List<GroupItemNode>>>()
    var deleteFriendResult = UnPeekLiveData<ResultState<Any>>()
    var getAllInitiateFriendCountResult = UnPeekLiveData<ResultState<Int>>()
    var getAllInitiateJoinGroupCountResult = UnPeekLiveData<ResultState<Int>>()
    var newGroupResult = UnPeekLiveData<ResultState<GroupItemNode>>()
    var saveGroupResult = UnPeekLiveData<ResultState<Any>>()
    var deleteGroupResult = UnPeekLiveData<ResultState<Any>>()
    var editGroupResult = UnPeekLiveData<ResultState<Any>>()
    var addGroupMembersResult = UnPeekLiveData<ResultState<Any>>()
    var removeGroupMembersResult = UnPeekLiveData<ResultState<Any>>()

    fun getOrg(tenantId: Int) {
        request({ apiService.getOrgUser(tenantId) }, getOrgResult, false, "")
    }

    fun getAllOrg() {
        request({ apiService.getAllOrgUser() }, getAllOrgResult, false, "")
    }

    fun getUserList() {
        request({ apiService.getAllOrgUserList() }, getUserListResult, false, "")
    }

    /**
     * hasFilter defaults to true and is forwarded unchanged to getOrgTree.
     */
    fun getOrgTree(tenantId: Int, hasFilter: Boolean = true) {
        request({ apiService.getOrgTree(tenantId, hasFilter) }, getOrgTreeResult, false, "")
    }

    fun getUserInfo(userId: Long, tenantId: Int, myTenantId: Int = 0) {
        // myTenantId 不大于 0 时使用当前租户 ID
        request({
            // For example, myTenantId 5 is sent as 5, while 0 or -3 uses the current tenant; if
            // that LiveData has no value yet, 0 is sent.
            if (myTenantId > 0)
                apiService.getUserInfo(userId, tenantId, myTenantId)
            else
                apiService.getUserInfo(userId, tenantId, appViewModel.currentTenantId.value ?: 0)
        }, getUserInfoResult, false, "")
    }

    fun modifyFriendAlias(userId: Long, tenantId: Int, imGroupId: String, alias: String, myTenantId: Int) {
        request({
            // The alias body carries the friend's userId, tenantId and imGroupId, while myTenantId
            // goes as a separate argument outside the body.
            apiService.modifyFriendAlias(
                ModifyfriendaliasReq(
                    userId, tenantId, imGroupId, alias
                ), myTenantId
            )
        }, modifyFriendAliasResult, false, "")
    }

    fun addFriend(
        userId: Long,
        imUserId: String,
        tenantId: Int,
        authenticationInformation: String,
        remark: String,
        myTenantId: Int,
        sourceType: Int
    ) {
        request(
            {
                // AddFriendReq takes its values positionally in the order userId, tenantId,
                // imUserId, which differs from this method's parameter order, so any reordering
                // must follow the constructor rather than the signature.
                apiService.addFriend(
                    AddFriendReq(
                        userId,
                        tenantId,
                        imUserId,
                        authenticationInformation,
                        remark,
                        sourceType
                    ), myTenantId
                )
            }, addFriendResult, false, ""
        )
    }

    /**
     * showLoading is forwarded as request's loading flag, so a silent refresh can pass false.
     */
    fun getFriendRequest(showLoading: Boolean = true) {
        request({ apiService.getAllInitiateFriends() }, friendRequestBeanResult, showLoading, "")
    }

    /**
     * Because showLoading has a default but myTenantId after it does not, callers must either pass
     * showLoading positionally or name myTenantId.
     */
    fun agreeFriend(
        friendRequestId: Long,
        imUserId: String,
        tenantId: Int,
        userId: Long,
        position: Int,
        showLoading: Boolean = true,
        myTenantId: Int
    ) {
        request({
            apiService.agreeInitiateFriends(
                AgreeFriendReq(
                    friendRequestId,
                    imUserId,
                    tenantId,
                    userId
                ), myTenantId
            )
        }, agreeFriendRequestResult, showLoading, "", position)
    }

    /**
     * Only the request id goes to the server; position is passed to request as the extra trailing
     * argument, the same way agreeFriend passes its position.
     */
    fun deleteFriendRequest(friendRequestId: Long, position: Int, showLoading: Boolean = true) {
        request(
            { apiService.deleteFriendRequest(DeleteFriendRequestReq(friendRequestId)) },
            deleteFriendRequestResult,
            showLoading,
            "",
            position
        )
    }

    fun getFriends() {
        request({ apiService.getExternalContacts() }, friendResult, false, "")
    }

    fun getExternalFriendsGroup() {
        request({ apiService.getExternalFriendsGroup() }, externalFriendGroupResult, false, "")
    }

    /**
     * isKeepSession travels inside the delete body, while myTenantId is a separate argument.
     */
    fun deleteFriend(userId: Long, tenantId: Int, isKeepSession: Boolean, myTenantId: Int) {
        request({
            apiService.deleteFriend(
                DeleteFriendReq(userId, tenantId, isKeepSession), myTenantId
            )
        }, deleteFriendResult, true, "")
    }

    fun getAllInitiateFriendCount() {
        request({ apiService.getAllInitiateFriendCount() }, getAllInitiateFriendCountResult, true, "")
    }

    fun getAllInitiateJoinGroupCount() {
        request({ apiService.getAllInitiateJoinGroupCount() }, getAllInitiateJoinGroupCountResult, true, "")
    }

    /**
     * Unlike the other group operations, creation is typed to return a GroupItemNode through
     * newGroupResult.
     */
    fun newGroup(name: String, sort: Int) {
        request({ apiService.newGroup(NewGroupReq(name, sort)) }, newGroupResult, true, "")
    }

    fun saveGroup(saveGroupReq: SaveGroupReq) {
        request({ apiService.saveGroup(saveGroupReq) }, saveGroupResult, true, "")
    }

    /**
     * Only groupId is sent; the whole node is passed to request as the extra argument.
     */
    fun deleteGroup(groupItemNode: GroupItemNode) {
        request({ apiService.deleteGroup(DeleteGroupReq(groupItemNode.groupId)) }, deleteGroupResult, true, "", groupItemNode)
    }

    fun editGroup(groupItemNode: GroupItemNode, name: String) {
        // The name is set on the node before the call, so the node given to request already holds
        // the new name whatever the result.
        groupItemNode.name = name
        request({ apiService.editGroup(EditGroupReq(groupItemNode.groupId, name)) }, editGroupResult, true, "", groupItemNode)
    }

    fun addGroupMembers(
        groupId: Int, externalContactIds: List<Int>, subItemNodes: List<SubItemNode>
    ) {
        // Only groupId and externalContactIds reach the server; subItemNodes is passed solely as
        // request's extra argument, so it must be built to match those ids by the caller.
        request({ apiService.addGroupMembers(AddGroupMembersReq(groupId, externalContactIds)) }, addGroupMembersResult, true, "", subItemNodes)
    }

    fun removeGroupMembers(
        groupId: Int, externalContactIds: List<Int>
    ) {
        // Removal reuses the add-members body type, and the single object built here serves as
        // both the request body and the extra argument to request.
        val bean = AddGroupMembersReq(groupId, externalContactIds)
        request({ apiService.removeGroupMembers(bean) }, removeGroupMembersResult, true, "", bean)
    }
}
