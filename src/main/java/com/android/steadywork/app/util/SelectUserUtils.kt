/*
 * Provides the contact-selection screens with shared helpers for enterprise scoping, the
 * selected-member set, creating or joining groups, forwarding and leaving the page. Selection
 * state lives in caller-owned maps keyed "imUserId_tenantId" and in a SelectedContactsAdapter
 * tray. The set*SelectMap methods replay SelectContactsBus or ForwardSelectContactsBus events into
 * both, and the schedule helpers resolve, restore, clear and finally split that tray into Bundle
 * lists. Server replies for creating or joining a group go through setCreateToast, which either
 * shows one alert whose confirm runs the exit step or returns false so the caller exits at once.
 * Lookups read cached data in appViewModel, SGroupManager and GroupMemberManager, and results
 * leave through eventViewModel, EventBus and closing the page.
 */
package com.android.steadywork.app.util

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCreateGroupAlertDialog
import com.android.steadywork.app.ext.showInviteGroupMemberDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.widget.tagView.TagView
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.data.model.bean.bus.ForwardSelectContactsBus
import com.android.steadywork.data.model.bean.bus.SelectContactsBus
import com.android.steadywork.data.model.bean.calendar.CalendarDetail
import com.android.steadywork.data.model.bean.calendar.ScheduleDetailResp
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.contact.ForwardSelectedContactsBean
import com.android.steadywork.data.model.bean.contact.CancelSelectUserBean
import com.android.steadywork.data.model.bean.contact.SelectedContactsBean
import com.android.steadywork.data.model.bean.contact.SelectedUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.req.CreateTenantGroupReq
import com.android.steadywork.data.model.bean.resp.JoinGroupResp
import com.android.steadywork.data.model.bean.subscription.CreateGroupResp
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.adapter.calendar.SelectedContactsAdapter
import com.android.steadywork.ui.adapter.friend.BaseAdapter
import com.android.steadywork.ui.adapter.schedule.ScheduleBaseAdapter
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.yz.fastimage.FastImageView
import org.greenrobot.eventbus.EventBus
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/** 选择用户：选中限制/动作等工具 */
object SelectUserUtils {
    /** 外部企业标签颜色 */
    const val EXTERNAL_COMPANY_TAG_COLOR_HEX = "#99A1AF"

    /** 判断企业ID所属tenantId是否是自己所在一级企业 */
    fun isCompany(orgId: Int): Boolean {
        // Reads the cached enterprise list; when it has not loaded yet, the method returns false.
        val list = appViewModel.enterpriseList.value
        if (list != null) {
            for (enterpriseInfo in list) {
                // Tenant ids of zero or less are skipped. For each remaining tenant, the entry
                // stored in orgBeanTreeMap is compared, and orgId matches when it equals that
                // entry's orgId.
                if (enterpriseInfo.tenantId>0) {
                    val mapData = appViewModel.orgBeanTreeMap.get(enterpriseInfo.tenantId)
                    if (mapData != null && orgId==mapData.orgId){
                        return true
                    }
                }
            }
        }
        return false
    }

    /** [getMyAllTenantId] in property form */
    @get:JvmName("myAllTenantIds")
    val myAllTenantId: IntArray get() = getMyAllTenantId()

    /**
     * Builds a fresh IntArray on every call from the cached enterprise list, keeping only tenant
     * ids above zero in list order; for example, ids 3, 0, 7 give [3, 7]. A null list yields an
     * empty array. The myAllTenantId property calls this each time it is read, so it never holds a
     * cached array.
     */
    fun getMyAllTenantId():IntArray{
        val myAllEnterprise = appViewModel.enterpriseList.value
        if (myAllEnterprise != null) {
            val tenantIdList = myAllEnterprise.mapNotNull { it.tenantId.takeIf { tenantId -> tenantId > 0 } }
            return tenantIdList.toIntArray()
        }
        return intArrayOf()
    }

    /**
     * 选择页使用的企业ID列表：来源为 11 时优先取当前空间的企业ID，否则使用传入的 [tenantId]。
     */
    fun getTenantIds(fromTag: Int, tenantId: Int):List<Int>{
        // Always returns exactly one id. For fromTag 11 the current space tenant wins when it is
        // set: currentTenantId 8 with tenantId 5 gives [8]. If currentTenantId is null it falls
        // back to [5], as every other fromTag does.
        val tenantIds: MutableList<Int> = mutableListOf()
        if (fromTag== 11) {
            val spaceTenantId = appViewModel.currentTenantId.value
            if (spaceTenantId != null) {
                tenantIds.add(spaceTenantId)
            } else {
                tenantIds.add(tenantId)
            }
        }else{
            tenantIds.add(tenantId)
        }
        return tenantIds
    }

    /** 是否允许选择所有企业 */
    fun canCrossEnterprise(tenantId:Int, intersectionTenantIds: List<Int>):Boolean{
        // False only when the intersection holds exactly one id and that id is tenantId; otherwise
        // true. Examples: tenantId 5 with [5] gives false, with [3] gives true, with [3, 5] gives
        // true, and with an empty list gives true. The index is read only when the size is 1, so
        // it is in range. The result decides whether contacts from other tenants may be looked up
        // and picked.
        return (intersectionTenantIds.size!=1 || (intersectionTenantIds.size == 1 && tenantId != intersectionTenantIds[0]))
    }

    /** 校验转发目标群后发送转发事件，全部不可发送时提示 */
    fun checkForwardUserList(
        activity: FragmentActivity,
        list: List<ForwardUserBean>,
        forwardModel: Int,
        mLeaveMessage: String,
        fromForwardCheck: Int,
        fragmentId: String,
        controller: NavController? = null,
        isPopViewPage: Boolean = false,
        messageList: List<TUIMessageBean>
    ) {
        //不能发送消息的群
        val invalidGroupIds = mutableListOf<String>()
        for (bean in list) {
            val myImUserId = bean.getMyImUserId()
            val groupInfo = SGroupManager.getGroupInfo(bean.groupId, bean.myTenantId)
            if (groupInfo != null && groupInfo.imUserId != myImUserId && !groupInfo.managerIds.contains(myImUserId)) {
                // The checks run in order and stop at the first that applies. groupType 7 always
                // rejects. groupStatus 4 rejects unless memberStatus is 1, and in either case
                // skips the memberStatus 2 check. Otherwise memberStatus 2 rejects.
                if (groupInfo.groupType == 7) {
                    invalidGroupIds.add(groupInfo.groupId)
                    continue
                }
                if (groupInfo.groupStatus == 4) {
                    if (groupInfo.memberStatus != 1) {
                        invalidGroupIds.add(groupInfo.groupId)
                    }
                    continue
                }
                if (groupInfo.memberStatus == 2) {
                    invalidGroupIds.add(groupInfo.groupId)
                }
            }
        }
        // Filtering by groupId drops every target sharing a rejected id. For example, three
        // targets with one in a groupType 7 group post a ForwardEvent with the other two.
        val validList = list.filter { !invalidGroupIds.contains(it.groupId) }
        if (validList.isNotEmpty()) {
            EventBus.getDefault().post(ForwardEvent(validList.toMutableList(), forwardModel, mLeaveMessage, fromForwardCheck, fragmentId, messageList.toMutableList()))
            // On a pad with a controller and isPopViewPage set, only the nav back stack pops and
            // the activity stays open; otherwise the host activity finishes. Either way the method
            // returns here, so no toast follows a posted forward.
            if (App.instance.isPadDevice() && controller != null && isPopViewPage) {
                controller.popBackStack()
                return
            }
            activity.finish()
            return
        }
        // Reached only when every target was rejected. The mute toast is chosen only from the
        // first target: its groupType must be 1 and its cached memberStatus 2 or groupStatus 4.
        // All other cases get the generic send-failure toast.
        if (list[0].groupType == 1) {
            val groupInfo = SGroupManager.getGroupInfo(list[0].groupId, list[0].myTenantId)
            if (groupInfo != null && (groupInfo.memberStatus == 2 || groupInfo.groupStatus == 4)) {
                ToastUtil.showToast(R.string.you_have_been_mute)
                return
            }
        }
        ToastUtil.showToast(R.string.send_message_fail)
    }

    /** 取消选中日程成员（跨企业时包括同 steadyWorkId 的成员），返回被取消的已选数据 */
    fun <T, DB : ViewDataBinding> clearSchedulePersonDeselection(
        anchor: ContactUserBean,
        selectMap: MutableMap<String, ContactUserBean>,
        adapter: ScheduleBaseAdapter<T, DB>,
        selectedContactsAdapter: SelectedContactsAdapter,
        listContacts: Iterable<ContactUserBean>,
        isCrossEnterprise: Boolean
    ): List<SelectedContactsBean> {
        // Deselects the anchor and everything linked to it in one pass, updating selectMap, the
        // adapter's steadyWorkId map, the bottom tray and the visible list.
        val removedList = ArrayList<SelectedContactsBean>()
        anchor.isSelected = false
        val anchorKey = "${anchor.imUserId}_${anchor.tenantId}"
        // With cross-enterprise selection and a non-empty steadyWorkId, every selected entry
        // sharing that steadyWorkId is cleared, such as the same person picked under tenants 3 and
        // 7. Otherwise only the anchor's own "imUserId_tenantId" key is cleared.
        val keys = if (isCrossEnterprise && !anchor.steadyWorkId.isNullOrEmpty()) {
            selectMap.filter { it.value.steadyWorkId == anchor.steadyWorkId }.keys.toList()
        } else {
            listOf(anchorKey)
        }
        for (key in keys) {
            // When the anchor's key is missing from selectMap, the anchor itself stands in, so its
            // tray row is still removed and still reported. Keys in the steadyWorkId path all come
            // from selectMap, so this fallback only matters in the single-key path.
            val removed = selectMap.remove(key) ?: if (key == anchorKey) anchor else null
            if (removed != null) {
                removed.isSelected = false
                adapter.removeSteadyWorkIdMap(removed)
                removeFromSelectedContactsAdapter(selectedContactsAdapter, removed)
                // Each removed entry is reported as imUserId, tenantId, scheduleEmail and external
                // flag, so the caller can pass the deselection on.
                removedList.add(SelectedContactsBean(removed.imUserId, removed.tenantId, removed.scheduleEmail, removed.isExternalFriend))
            }
        }
        // The visible rows may be different objects from those in selectMap, so their flags are
        // reset with the same matching rule: by steadyWorkId in the cross-enterprise case,
        // otherwise by imUserId and tenantId together.
        for (contact in listContacts) {
            val isSame = if (isCrossEnterprise && !anchor.steadyWorkId.isNullOrEmpty()) {
                contact.steadyWorkId == anchor.steadyWorkId
            } else {
                contact.imUserId == anchor.imUserId && contact.tenantId == anchor.tenantId
            }
            if (isSame) {
                contact.isSelected = false
            }
        }
        return removedList
    }

    /** 加入群结果处理 */
    fun joinGroupParseState(
        fragment: BaseFragment<*, *>,
        resultState: ResultState<JoinGroupResp>,
        contactUserBeans: List<ContactUserBean>,
        mGroupId: String,
        tenantId: Int,
        actionType: Int,
        isRefreshMessage: Boolean
    ){
        // On success, setCreateToast decides the exit. When it shows an alert, posting the
        // optional empty SelectContactsBus and finishing wait for the user's confirm; when it
        // returns false, the same two steps run here at once. The last callback, passed after two
        // nulls, shows the same alert with an empty confirm, so that path never closes the page.
        fragment.parseState(resultState, { resp ->
            if (!setCreateToast(fragment,
                    isCreateGroup=false,
                    code = resp.joinGroupReturnErrorCode,
                    invalidEnterpriseImUserIds = resp.invalidEnterpriseImUserIds,
                    strangersImUserIds = resp.invalidUserRelationImUserIds,
                    notInFriendImUserIds = resp.invalidExternalContactImUserIds,
                    noChatPermissionImUserIds = resp.invalidOtherTenantImUserIds,
                    tenantId = tenantId) {
                    if (isRefreshMessage) {
                        EventBus.getDefault().post(SelectContactsBus(mutableListOf<SelectedContactsBean>(), false, true))
                    }
                    fragment.finish()
                }) {
                if (isRefreshMessage) {
                    EventBus.getDefault().post(SelectContactsBus(mutableListOf<SelectedContactsBean>(), false, true))
                }
                fragment.finish()
            }
        }, {
            // Error path: the toast is shown for every error, with the extra flag set for
            // JOIN_SUBSCRIPTION. Only errCode 80 also sends the back-to-chat and
            // message-page-finish events, posts the optional refresh bus and finishes; other
            // errors leave the page open.
            fragment.showToast(it, actionType == FriendFragmentType.JOIN_SUBSCRIPTION.type)
            if (it.errCode==80){
                eventViewModel.backToChatEvent.value = true
                appViewModel.messagePageFinish.value = true
                if (isRefreshMessage) {
                    EventBus.getDefault().post(SelectContactsBus(mutableListOf<SelectedContactsBean>(), false, true))
                }
                fragment.finish()
            }
        },null,null,{resp ->
            setCreateToast(fragment,
                isCreateGroup=false,
                code = resp.joinGroupReturnErrorCode,
                invalidEnterpriseImUserIds = resp.invalidEnterpriseImUserIds,
                strangersImUserIds = resp.invalidUserRelationImUserIds,
                notInFriendImUserIds = resp.invalidExternalContactImUserIds,
                noChatPermissionImUserIds = resp.invalidOtherTenantImUserIds,
                tenantId = tenantId) {

            }
        })
    }

    /* 创建群回调处理 */
    fun handleCreateGroupCallBack(
        fragment: BaseFragment<*, *>,
        it: CreateGroupResp,
        tenantId: Int,
        groupName: String,
        myImUserId:String,
        isRefreshMessage: Boolean,
        isPopViewPage: Boolean=false,
        // 是否需要关闭消息界面
        mIsHasMessageUI: Boolean=false
    ){
        // The bean is always created, but it is only filled, saved and given a conversation when
        // currentUserNumber is above 0. Only then is it used to open the chat.
        val groupInfoBean = SGroupInfoBean()
        if (it.currentUserNumber>0) {
            groupInfoBean.groupId= it.groupId
            groupInfoBean.groupType= it.groupType
            groupInfoBean.maxUserNumber= it.maxUserNumber
            groupInfoBean.currentUserNumber= it.currentUserNumber
            groupInfoBean.groupName= groupName
            // Avatar and announcement are set to empty strings locally. groupName comes from the
            // caller, for example as built by createGroup.
            groupInfoBean.groupAvatar = ""
            groupInfoBean.announcement = ""
            groupInfoBean.imUserId = myImUserId
            groupInfoBean.tenantId = tenantId
            SGroupManager.savaSGroupInfo(groupInfoBean,true)
            //如果会话列表没有此会话，则创建会话
            if (!ConversationManager.getInstance().mapConversation.containsKey(it.groupId)) {
                ConversationManager.getInstance().createConversation(
                    groupInfoBean.groupKey,
                    groupInfoBean.groupName,
                    groupInfoBean.groupAvatar,
                    groupInfoBean.groupType,
                    myImUserId,
                    false,
                    null,
                    null
                )
            }
        }
        // The invalid-member lists are passed to setCreateToast in its parameter order:
        // enterprise, user relation, external contact, then other tenant.
        val joinGroupReturnErrorCode = it.joinGroupReturnErrorCode
        val invalidEnterpriseImUserIds = it.invalidEnterpriseImUserIds
        val strangersImUserIds = it.invalidUserRelationImUserIds
        val notInFriendImUserIds = it.invalidExternalContactImUserIds
        val noChatPermissionImUserIds = it.invalidOtherTenantImUserIds
        // When an alert is shown, opening the chat waits for its confirm; otherwise it happens at
        // once. With currentUserNumber 0 neither branch navigates, so the page stays open after
        // any alert.
        if (!setCreateToast(fragment,
                true,
                joinGroupReturnErrorCode,
                invalidEnterpriseImUserIds,
                strangersImUserIds,notInFriendImUserIds,
                noChatPermissionImUserIds,
                tenantId) { //开始聊天界面聊天后相关页面finish
                if (it.currentUserNumber>0) {
                    finishActivity(fragment,groupInfoBean,isRefreshMessage,isPopViewPage,mIsHasMessageUI)
                }
            }) {
            //未提示信息
            if (it.currentUserNumber > 0) {
                finishActivity(fragment, groupInfoBean,isRefreshMessage,isPopViewPage,mIsHasMessageUI)
            }
        }
    }

    /* 转发时创建群回调处理 */
    fun handleForwardCreateGroupCallBack(
        fragment: BaseFragment<*, *>,
        it: CreateGroupResp,
        tenantId: Int,
        groupName: String,
        myImUserId:String,
        isRefreshMessage: Boolean,
        mForwardModel:Int,
        leaveMessage:String,
        mFromForwardcheck:Int,
        fragmentId:String,
        isPopViewPage: Boolean
    ){
        // Does the same local saving and conversation creation as handleCreateGroupCallBack, but
        // the new group then becomes the only forward target.
        val groupInfoBean = SGroupInfoBean()
        if (it.currentUserNumber>0) {
            groupInfoBean.groupId= it.groupId
            groupInfoBean.groupType= it.groupType
            groupInfoBean.maxUserNumber= it.maxUserNumber
            groupInfoBean.currentUserNumber= it.currentUserNumber
            groupInfoBean.groupName= groupName
            groupInfoBean.groupAvatar = ""
            groupInfoBean.announcement = ""
            groupInfoBean.imUserId = myImUserId
            groupInfoBean.tenantId = tenantId
            SGroupManager.savaSGroupInfo(groupInfoBean,true)
            //如果会话列表没有此会话，则创建会话
            if (!ConversationManager.getInstance().mapConversation.containsKey(it.groupId)) {
                ConversationManager.getInstance().createConversation(
                    groupInfoBean.groupKey,
                    groupInfoBean.groupName,
                    groupInfoBean.groupAvatar,
                    groupInfoBean.groupType,
                    myImUserId,
                    false,
                    null,
                    null
                )
            }
            // The target carries the new group's avatar, name, id and tenant. The ForwardEvent is
            // posted before any alert, so it goes out even if an alert shown below is never
            // confirmed.
            val forwardUserChooseBean = ForwardUserBean(
                groupInfoBean?.groupAvatar ?: "",
                groupInfoBean?.groupName ?: "",
                "",
                true,
                groupInfoBean.groupId ?: "",
                "", 0, groupInfoBean.tenantId
            )
            val data = mutableListOf(forwardUserChooseBean)
            EventBus.getDefault().post(ForwardEvent(
                data,
                mForwardModel,leaveMessage, mFromForwardcheck,
                fragmentId))
        }
        val joinGroupReturnErrorCode = it.joinGroupReturnErrorCode
        val invalidEnterpriseImUserIds = it.invalidEnterpriseImUserIds
        val strangersImUserIds = it.invalidUserRelationImUserIds
        val notInFriendImUserIds = it.invalidExternalContactImUserIds
        val noChatPermissionImUserIds = it.invalidOtherTenantImUserIds
        // Closing the forward flow waits for the alert's confirm when one is shown and happens at
        // once otherwise, in both cases only when the group has members.
        if (!setCreateToast(fragment,
                true,
                joinGroupReturnErrorCode,
                invalidEnterpriseImUserIds,
                strangersImUserIds,notInFriendImUserIds,
                noChatPermissionImUserIds,
                tenantId) { //开始聊天界面聊天后相关页面finish
                if (it.currentUserNumber>0) {
                    finishForwardActivity(fragment,isRefreshMessage,isPopViewPage)
                }
            }) {
            //未提示信息
            if (it.currentUserNumber > 0) {
                finishForwardActivity(fragment, isRefreshMessage,isPopViewPage)
            }
        }
    }

    /** 根据选择人员模式创建群或加入群 */
    fun createGroup(
        fragment: Fragment,
        contactUserBeans: List<ContactUserBean>,
        tenantId: Int,
        fromTag: Int,
        mustSelectedContacts: List<String>,
        mGroupId: String,
        createListener: (String, List<CreateTenantGroupReq.MemberBean>)->(Unit),
        joinListener: (String, List<CreateTenantGroupReq.MemberBean>)->(Unit),
        isRefreshMessage: Boolean
    ){
        // Members are collected in order: for CREATE_GROUP the must-select ids come first, then
        // every picked contact. The same order drives the default group name.
        val tenantGroupJoinList = mutableListOf<CreateTenantGroupReq.MemberBean>()
        // The default name starts with my nickname and adds "、" before each member's nickname, for
        // example "Me、Ann、Bob".
        val groupName = StringBuffer()//创建群使用名称
        var myImUserId = ""
        val myUserInfo: ContactUserBean? = appViewModel.getMyUserInfo(tenantId)
        if (myUserInfo!=null){
            myImUserId = myUserInfo.imUserId
            groupName.append(myUserInfo.nickName)
        }
        if (fromTag == FriendFragmentType.CREATE_GROUP.type) {
            if (mustSelectedContacts.isNotEmpty()){
                for (id in mustSelectedContacts){
                    if (id.isNotEmpty()){
                        // Each must-select id is split on "_" and its first part is looked up as
                        // an imUserId under tenantId. For example, "u9_5" looks up "u9" in
                        // tenantId, not in tenant 5. Empty ids and unknown users are skipped.
                        val userInfo = appViewModel.getContactUserInfo(id.split("_")[0], tenantId)
                        if (userInfo != null) {
                            tenantGroupJoinList.add(CreateTenantGroupReq.MemberBean(userInfo.userId, userInfo.imUserId, userInfo.tenantId))
                            groupName.append("、").append(userInfo.nickName)
                        }
                    }
                }
            }
        }
        for (bean in contactUserBeans){
            tenantGroupJoinList.add(CreateTenantGroupReq.MemberBean(bean.userId, bean.imUserId, bean.tenantId))
            groupName.append("、").append(bean.nickName)
        }
        if (fromTag==FriendFragmentType.CREATE_GROUP.type){
            //创建群
            var myGroupName = groupName.toString()
            if (myGroupName.length>30){
                val prefix = myGroupName.substring(0, 29)
                myGroupName = "$prefix..."
            }
            createListener(myGroupName,tenantGroupJoinList)
        } else if (fromTag == FriendFragmentType.JOIN_GROUP.type || fromTag == FriendFragmentType.JOIN_SUBSCRIPTION.type) {
            //选择人员加入群或订阅号
            val groupInfo = SGroupManager.getGroupInfo(mGroupId,tenantId)
            if (groupInfo != null) {
                if (groupInfo.isAllowAutoJoin) {
                    //允许自动加入群
                    joinListener("",tenantGroupJoinList)
                } else {
                    //不允许自动加入群,先查询我的成员类型
                    val groupMemberBean = GroupMemberManager.searchByGroupIdAndImUserId(mGroupId, myImUserId, tenantId)
                    if (groupMemberBean != null) {
                        if (groupMemberBean.memberType != 1 && groupMemberBean.memberType != 2) {
                            //我不是群主也不是管理员,走申请流程
                            fragment.showInviteGroupMemberDialog {
                                joinListener(it,tenantGroupJoinList)
                            }
                        } else {
                            //群主或管理员直接加入
                            joinListener("",tenantGroupJoinList)
                        }
                    }
                }
            } else {
                //群不存在
                //提示暂不支持加入此聊天室或已被解散
                ToastUtil.showToast(R.string.E80)
                // When the group is not cached, the page shows a toast, optionally posts the empty
                // refresh bus and closes the host activity.
                if (isRefreshMessage) {
                    EventBus.getDefault().post(SelectContactsBus(mutableListOf<SelectedContactsBean>(), false, true))
                }
                fragment.activity?.finish()
            }
        }
    }

    /**
     * Opens the new group's chat, then fires the ChatMoreFragment finish event and the optional
     * refresh before leaving. isFinishPage, fed from isPopViewPage, picks FinishForwardBus plus an
     * empty ForwardSelectContactsBus over the empty SelectContactsBus. A pad with mIsHasMessageUI
     * closes the pager instead of finishing.
     */
    private fun finishActivity(
        fragment: BaseFragment<*, *>,
        groupInfoBean: SGroupInfoBean,
        isRefreshMessage: Boolean,
        isFinishPage: Boolean=false,
        mIsHasMessageUI: Boolean=false
    ){
        fragment.startChatActivity(
            chatId = groupInfoBean.groupId,
            groupType = groupInfoBean.groupType,
            createId = groupInfoBean.tenantId,
            chatName = groupInfoBean.groupName)
        //结束消息主页面
        eventViewModel.finishActivity.value = ChatMoreFragment::class.java.simpleName
        if (isRefreshMessage) {
            if (isFinishPage) {
                EventBus.getDefault().post(FinishForwardBus(true))
                EventBus.getDefault().post(ForwardSelectContactsBus(mutableListOf<ForwardSelectedContactsBean>(), false, true))
            } else {
                EventBus.getDefault().post(SelectContactsBus(mutableListOf<SelectedContactsBean>(), false, true))
            }
        }
        if (mIsHasMessageUI && App.instance.isPadDevice()){
            fragment.closePager()
        }else{
            fragment.finish()
        }
    }

    /**
     * FinishForwardBus is posted before the page closes, and the optional refresh bus after it.
     */
    private fun finishForwardActivity(
        fragment: BaseFragment<*, *>,
        isRefreshMessage: Boolean,
        isPopViewPage: Boolean
    ){
        EventBus.getDefault().post(FinishForwardBus(true))//关闭多选状态
        if (App.instance.isPadDevice() && isPopViewPage){
            fragment.closePager()
        }else{
            fragment.finish()
        }
        if (isRefreshMessage) {
            EventBus.getDefault().post(ForwardSelectContactsBus(mutableListOf<ForwardSelectedContactsBean>(), false, true))
        }
    }

    /**
     * Returns false when the contact's imUserId is already in selectedUsers or appears in any of
     * the reply's four invalid lists. A null list counts as not containing it.
     */
    private fun shouldAdd(bean: ContactUserBean, resp: JoinGroupResp, selectedUsers: MutableList<String>):Boolean{
        if (selectedUsers.contains(bean.imUserId)) {
            return false
        }
        if (resp.invalidEnterpriseImUserIds?.contains(bean.imUserId) == true) {
            return false
        }
        if (resp.invalidUserRelationImUserIds?.contains(bean.imUserId) == true) {
            return false
        }
        if (resp.invalidExternalContactImUserIds?.contains(bean.imUserId) == true) {
            return false
        }
        if (resp.invalidOtherTenantImUserIds?.contains(bean.imUserId) == true) {
            return false
        }
        return true
    }

    /**
     * Builds the display string of rejected invitees. Each id is first looked up as a non-external
     * contact in each of my tenants in order, stopping at the first hit. Failing that, it is
     * looked up under tenantId, and ids found nowhere are left out. Each name gets a leading
     * space, and entries after the first are preceded by a comma, so Ann and Bob give " Ann, Bob".
     * getMyAllTenantId is rebuilt for every id.
     */
    private fun getUserNames(
        invalidUserListImUserIds: List<String>,
        tenantId:Int
    ): String {
        var name=""
        for (imUserId in invalidUserListImUserIds){
            var usersAdded = false
            for (id in getMyAllTenantId()){
                val userBean = appViewModel.getContactUserInfoNotExternal(imUserId, id)
                if (userBean!=null) {
                    usersAdded = true
                    name += (if (name.isEmpty()) { "" } else { "," }) + " " + ContactUtil.getUserAliasOrNickNameByImUserId(
                        userBean.imUserId,
                        userBean.nickName,
                        id
                    )
                    break
                }
            }

            if (!usersAdded) {
                val userBean = appViewModel.getContactUserInfo(imUserId, tenantId)
                if (userBean != null) {
                    name += (if (name.isEmpty()) {
                        ""
                    } else {
                        ","
                    }) + " " + ContactUtil.getUserAliasOrNickNameByImUserId(
                        userBean.imUserId,
                        userBean.nickName,
                        tenantId
                    )
                }
            }
        }
        return name

    }

    /**
     *根据invalidUserListImUserIds的非法原因判断底部提示
     **/
    fun setCreateToast(
        fragment: Fragment,
        isCreateGroup:Boolean,//创建群true，加入群false
        code: JoinGroupResp.JoinGroupReturnErrorCode?,
        invalidEnterpriseImUserIds:List<String>?=null,
        strangersImUserIds:List<String>?=null,
        notInFriendImUserIds:List<String>?=null,
        noChatPermissionImUserIds:List<String>?=null,
        tenantId: Int,
        onConfirm:()->Unit
    ): Boolean {
        // Builds one alert text from every reason present and shows it as a single dialog. It
        // returns true when the dialog is shown. It returns false when there is nothing to say,
        // and then onConfirm is not called, so the caller must do the follow-up itself.
        val message = StringBuffer()
        var enterpriseUserName = ""
        var strangersUserName = ""
        // Enterprise and stranger names come only from contacts under tenantId, using showName.
        // Unknown ids are dropped, and if none resolve, that reason adds nothing. The format
        // matches getUserNames: " Ann, Bob".
        if (invalidEnterpriseImUserIds!=null) {
            for (id in invalidEnterpriseImUserIds) {
                val bean = appViewModel.getContactUserInfo(id, tenantId)
                if (bean != null) {
                    enterpriseUserName += (if (enterpriseUserName.isEmpty()) { "" } else { "," }) + " " + bean.showName
                }
            }
        }
        if (strangersImUserIds!=null) {
            for (id in strangersImUserIds) {
                val bean = appViewModel.getContactUserInfo(id, tenantId)
                if (bean != null) {
                    strangersUserName += (if (strangersUserName.isEmpty()) { "" } else { "," }) + " " + bean.showName
                }
            }
        }
        if (enterpriseUserName.isNotEmpty()) {
            message.append(fragment.getString(R.string.enterprise_deactivating_unsel, enterpriseUserName))
        }
        if (strangersUserName.isNotEmpty()) {
            message.append(fragment.getString(R.string.is_stranger_unsel, strangersUserName))
        }
        // The newline separates the name-based reasons from the rest and is added only when one of
        // them produced text.
        if (message.isNotEmpty()) {
            message.append("\n")
        }
        // Empty lists count as absent. The create and join wordings differ only in the string
        // resource used.
        if (notInFriendImUserIds!=null && notInFriendImUserIds.isNotEmpty()){
            if (isCreateGroup){//创建群
                message.append(fragment.getString(R.string.not_in_friend_list,notInFriendImUserIds))
            }else{//加入群
                message.append(fragment.getString(R.string.not_in_friend_list_join_group,notInFriendImUserIds))
            }
        }
        if (noChatPermissionImUserIds!=null && noChatPermissionImUserIds.isNotEmpty()){
            if (isCreateGroup){//创建群
                message.append(fragment.getString(R.string.dont_have_chat_permisson))
            }else{//加入群
                message.append(fragment.getString(R.string.dont_have_chat_permisson_join_group))
            }
        }

        // A null code adds nothing. Statuses 2, 4 and 5 name the users in invalidUserListImUserIds
        // through getUserNames, status 3 adds a fixed line, and any other status adds nothing.
        code?.run {
            when(status) {
                2 -> {
                    message.append(fragment.getString(R.string.group_not_invite_per, getUserNames(invalidUserListImUserIds, tenantId)))
                }
                3 -> {
                    message.append(fragment.getString(R.string.cant_invite))
                }
                4, 5 -> {
                    message.append(fragment.getString(R.string.invite_faile, getUserNames(invalidUserListImUserIds, tenantId)))
                }
            }
        }
        if (message.isNotEmpty()) {
            fragment.showCreateGroupAlertDialog(message.toString(),onConfirm)
            return true
        } else {
            return false
        }
    }

    /**
     * Replaces the activity's key listener. BACK posts a CancelSelectUserBean with fromTag through
     * postValue, which LiveData delivers later on the main thread; it then finishes the activity
     * and consumes the key. Other keys return false so they are handled normally.
     */
    fun onKeyDown(activity: ContainerActivity, fromTag: Int) {
        activity.setOnKeyDownListener(object : BaseActivity.OnKeyDownListener {
            override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    eventViewModel.cancelSelectUser.postValue(CancelSelectUserBean(true, fromTag))
                    activity.finish()
                    return true
                }
                return false
            }
        })
    }

    /** 选择参与人后分发结果并关闭页面 */
    fun selectParticipants(
        fragment: Fragment,
        isCalendarSelect: Boolean,
        isBusySelect: Boolean,
        contactUserBeans: List<ContactUserBean>,
        isRefreshMessage: Boolean,
        source: Int,
        fromTag: Int,
        existMemberCount: Int
    ) {
        // Only the video-chat join path is capped, and only when callMemberLimit is above 1. For
        // example, 3 existing plus 6 picked is 9, so with a limit of 8 a toast appears and the
        // page stays open without publishing anything.
        if (fromTag == FriendFragmentType.JOIN_VIDEO_CHAT.type) {
            //通话人数上限
            val totalCount = existMemberCount + contactUserBeans.size
            if (AppConfig.callMemberLimit > 1 && totalCount > AppConfig.callMemberLimit) {
                ToastUtil.showToast(App.instance.getString(R.string.call_member_limit, AppConfig.callMemberLimit))
                return
            }
        }
        // Exactly one result is published, with the flags checked in order: calendar users; the
        // busy-view contacts marked selected; or else the contacts with isShowInBottom, paired
        // with source.
        if (isCalendarSelect) {
            val list = mutableListOf<CalendarDetail.User>()
            for (bean in contactUserBeans) {
                // Each calendar user carries avatar, tenant, nickname, userId and imUserId, with
                // the fixed values 2 and 1 in between.
                list.add(CalendarDetail.User(bean.avatar, bean.tenantId, bean.nickName, 2, 1, bean.userId, bean.imUserId))
            }
            eventViewModel.selectCalendarUser.value = list
        } else if (isBusySelect) {
            for (bean in contactUserBeans) {
                bean.isSelected = true
            }
            eventViewModel.selectContactsBusy.value = contactUserBeans
        } else {
            val list = contactUserBeans.filter { it.isShowInBottom }.toMutableList()
            eventViewModel.selectUserList.value = SelectedUserBean(list, source)
        }
        // The optional empty refresh bus is posted before the host activity closes.
        if (isRefreshMessage) {
            EventBus.getDefault().post(SelectContactsBus(mutableListOf<SelectedContactsBean>(), false, true))
        }
        fragment.activity?.finish()
    }

    fun <T, DB : ViewDataBinding> setScheduleSelectMap(
        event: SelectContactsBus,
        selectMap: MutableMap<String, ContactUserBean>,
        tenantId: Int,
        intersectionTenantIds: List<Int>,
        contactsAdapter: ScheduleBaseAdapter<T, DB>,
        selectedContactsAdapter: SelectedContactsAdapter
    ) {
        // Replays a schedule selection event into selectMap, the steadyWorkId map and the bottom
        // tray. Keys are "imUserId_tenantId", for example "u1_5".
        for (bean in event.selectedUsers) {
            val key = "${bean.imUserId}_${bean.tenantId}"
            if (event.isSelect) {
                // Rows with an email never enter selectMap; they are only synced into the tray.
                if (bean.email.isEmpty()) {
                    // A new contact is added only when it resolves locally and either
                    // noSelectedOrMyself accepts it or cross-enterprise selection is off. Keys
                    // already present are ignored, so repeated events add no duplicates.
                    if (!selectMap.containsKey(key)) {
                        val contactUserBean = resolveContactUserForScheduleSelect(bean, tenantId, intersectionTenantIds)
                        if (contactUserBean != null) {
                            if (contactsAdapter.noSelectedOrMyself(contactUserBean) || !canCrossEnterprise(tenantId, intersectionTenantIds)) {
                                contactUserBean.isSelected = true
                                selectMap[key] = contactUserBean
                                ScheduleBottomTrayUtils.addIfNeeded(contactUserBean, contactsAdapter, selectedContactsAdapter, canCrossEnterprise(tenantId, intersectionTenantIds))
                                contactsAdapter.putSteadyWorkIdMap(contactUserBean)
                            }
                        }
                    }
                } else {
                    syncSelectedAdapterForEmailBusRow(bean, add = true, selectedContactsAdapter)
                }
            } else {
                if (bean.email.isEmpty()) {
                    val canCross = canCrossEnterprise(tenantId, intersectionTenantIds)
                    // When the key is not in selectMap, the contact is resolved anyway, so its
                    // steadyWorkId is still known for the linked removal below.
                    val toRemove = selectMap[key] ?: resolveContactUserForScheduleSelect(bean, tenantId, intersectionTenantIds)
                    // In the cross-enterprise case a steadyWorkId removes every selected entry
                    // sharing it, such as the same person under tenants 3 and 7. The keys are
                    // copied first because the map changes inside the loop.
                    if (toRemove != null && canCross && !toRemove.steadyWorkId.isNullOrEmpty()) {
                        val steadyWorkIdMap = selectMap.filter {
                            it.value.steadyWorkId == toRemove.steadyWorkId
                        }
                        for (steadyWorkKey in steadyWorkIdMap.keys.toList()) {
                            selectMap.remove(steadyWorkKey)?.let {
                                it.isSelected = false
                                selectedContactsAdapter.remove(it)
                                contactsAdapter.removeSteadyWorkIdMap(it)
                            }
                        }
                    } else {
                        // Otherwise only the exact key is cleared; a missing key does nothing.
                        selectMap[key]?.let {
                            it.isSelected = false
                            selectedContactsAdapter.remove(it)
                            contactsAdapter.removeSteadyWorkIdMap(it)
                        }
                        selectMap.remove(key)
                    }
                } else {
                    syncSelectedAdapterForEmailBusRow(bean, add = false, selectedContactsAdapter)
                }
            }
        }
    }

    fun setForwardSelectMap(
        event: ForwardSelectContactsBus,
        selectMap: HashMap<String, ContactUserBean>,
        tenantId: Int,
        selectedContactsAdapter: SelectedContactsAdapter
    ) {
        // Forward selection keeps no steadyWorkId links and no email rows, and new entries go
        // straight into the tray.
        for (bean in event.selectedUsers) {
            val key = "${bean.imUserId}_${bean.tenantId}"
            if (event.isSelect) {
                if (!selectMap.containsKey(key)) {
                    val imUserId = key.split("_")[0]
                    // The key is split back into its parts: "u1_5" gives imUserId "u1" and, for
                    // non-external friends, tenant 5. External friends are looked up under the
                    // current tenantId instead.
                    val lookupTenantId = if (bean.isExternalFriend) {
                        tenantId
                    } else {
                        key.split("_")[1].toInt()
                    }
                    val contactUserBean = appViewModel.getContactUserInfo(imUserId, lookupTenantId)
                    if (contactUserBean != null) {
                        contactUserBean.isSelected = true
                        selectMap[key] = contactUserBean
                        selectedContactsAdapter.addData(contactUserBean)
                    }
                }

            } else {
                // Deselecting removes the tray row and the map entry by exact key.
                selectMap[key]?.let {
                    selectedContactsAdapter.remove(it)
                }
                selectMap.remove(key)
            }
        }
    }

    /**
     *
     * 设置已选中暂存数据
     *
     * @param [event]
     * @param [selectMap]
     * @param [tenantId]
     * @param [contactsAdapter]
     */
    fun <T, DB : ViewDataBinding> setSelectMap(
        event: SelectContactsBus,
        selectMap: HashMap<String, ContactUserBean>,
        tenantId: Int,
        intersectionTenantIds: List<Int>,
        contactsAdapter: BaseAdapter<T, DB>,
        selectedContactsAdapter: SelectedContactsAdapter
    ) {
        // Follows the same flow as setScheduleSelectMap for the general contact list. The
        // differences are that deselection clears only the exact key, and lookups call
        // getContactUserInfo directly instead of the schedule resolver.
        for (bean in event.selectedUsers) {
            val key = "${bean.imUserId}_${bean.tenantId}"
            if (event.isSelect) {
                if (bean.email.isEmpty()) {
                    if (!selectMap.containsKey(key)) {
                        val imUserId = key.split("_")[0]
                        val canCross = canCrossEnterprise(tenantId, intersectionTenantIds)
                        // In the cross-enterprise case, non-external contacts are looked up in
                        // their own tenant taken from the key. External friends, and every contact
                        // when cross-enterprise is off, are looked up in the current tenantId.
                        val lookupTenantId = if (canCross && !bean.isExternalFriend) {
                            key.split("_")[1].toInt()
                        } else {
                            tenantId
                        }
                        val contactUserBean = appViewModel.getContactUserInfo(imUserId, lookupTenantId)
                        if (contactUserBean != null) {
                            if (contactsAdapter.noSelectedOrMyself(contactUserBean) || !canCross) {
                                contactUserBean.isSelected = true
                                selectMap[key] = contactUserBean
                                selectedContactsAdapter.addData(contactUserBean)
                                contactsAdapter.putSteadyWorkIdMap(contactUserBean)
                            }
                        }
                    }
                } else {
                    syncSelectedAdapterForEmailBusRow(bean, add = true, selectedContactsAdapter)
                }
            } else {
                if (bean.email.isEmpty()) {
                    selectMap[key]?.let {
                        selectedContactsAdapter.remove(it)
                        contactsAdapter.removeSteadyWorkIdMap(it)
                    }
                    selectMap.remove(key)
                } else {
                    syncSelectedAdapterForEmailBusRow(bean, add = false, selectedContactsAdapter)
                }
            }
        }
    }

    /** 邮箱行：已存在则移除，选中且不存在时添加 */
    private fun syncSelectedAdapterForEmailBusRow(
        bean: SelectedContactsBean,
        add: Boolean,
        selectedContactsAdapter: SelectedContactsAdapter
    ) {
        // Email rows are matched by scheduleEmail in the tray, and only the first match is
        // touched.
        val email = bean.email
        if (email.isEmpty()) return
        val existingIndex = selectedContactsAdapter.data.indexOfFirst { it.scheduleEmail == email }
        if (add) {
            if (existingIndex >= 0) {
                selectedContactsAdapter.removeAt(existingIndex)
                return
            }
            // A new email row is a ContactUserBean built from the email alone.
            selectedContactsAdapter.addData(ContactUserBean(email))
        } else {
            if (existingIndex >= 0) {
                selectedContactsAdapter.removeAt(existingIndex)
            }
        }
    }

    /**
     * 还原日程已选成员：无 imUserId 时按邮箱添加，否则解析成员后写入 [selectMap] 与底部已选列表。
     */
    fun restoreScheduleSelectedContact(
        bean: SelectedContactsBean,
        tenantId: Int,
        intersectionTenantIds: List<Int>,
        selectMap: MutableMap<String, ContactUserBean>,
        selectedContactsAdapter: SelectedContactsAdapter,
        onResolved: ((ContactUserBean) -> Unit)? = null
    ) {
        // Rows without an imUserId are email-only and go to the tray, not to selectMap. With
        // neither an imUserId nor an email, nothing is added.
        if (bean.imUserId.isEmpty()) {
            if (bean.email.isNotEmpty()) {
                selectedContactsAdapter.addData(ContactUserBean(bean.email))
            }
            return
        }
        val contactUserBean = resolveContactUserForScheduleSelect(bean, tenantId, intersectionTenantIds)
        if (contactUserBean != null) {
            contactUserBean.isSelected = true
            // The key uses the resolved contact's own imUserId and tenantId, which can differ from
            // bean.tenantId when the lookup fell back to another tenant. onResolved runs only
            // after the map and tray are updated, and not at all when resolution fails.
            selectMap["${contactUserBean.imUserId}_${contactUserBean.tenantId}"] = contactUserBean
            selectedContactsAdapter.addData(contactUserBean)
            onResolved?.invoke(contactUserBean)
        }
    }

    /**
     * 从底部已选列表移除对应成员：有邮箱时按邮箱匹配，否则按 imUserId 与企业ID匹配。
     */
    fun removeFromSelectedContactsAdapter(selectedContactsAdapter: SelectedContactsAdapter, contactUserBean: ContactUserBean) {
        // Rows with a scheduleEmail match only by email and ignore the ids; other rows need both
        // imUserId and tenantId to be equal. Only the first matching row is removed, and nothing
        // happens when none match.
        val row = selectedContactsAdapter.data.firstOrNull { row ->
            if (contactUserBean.scheduleEmail.isNotEmpty()) {
                return@firstOrNull row.scheduleEmail == contactUserBean.scheduleEmail
            }
            row.imUserId == contactUserBean.imUserId && row.tenantId == contactUserBean.tenantId
        }
        row?.let { selectedContactsAdapter.remove(it) }
    }

    /**
     * 在 [tenantId] 下解析日程已选成员，无法在本地解析时返回 `null`。
     */
    fun resolveContactUserForScheduleSelect(
        selectedContactsBean: SelectedContactsBean, tenantId: Int, intersectionTenantIds: List<Int>
    ): ContactUserBean? {
        // canCrossEnterprise is computed here so the resolver knows whether to use the selected
        // row's own tenant.
        return resolveContactUserForScheduleSelectEvent(
            bean = selectedContactsBean,
            tenantId = tenantId,
            tenantIds = intersectionTenantIds,
            crossEnterprise = canCrossEnterprise(tenantId, intersectionTenantIds),
        )
    }

    /**
     * 外部好友依次按当前企业、各交集企业、外部好友缓存、全部企业查找；
     * 其他成员在可跨企业时按其自身企业查找，找不到再按当前企业查找。
     */
    private fun resolveContactUserForScheduleSelectEvent(
        bean: SelectedContactsBean,
        tenantId: Int, tenantIds: List<Int>, crossEnterprise: Boolean
    ): ContactUserBean? {
        val imUserId = bean.imUserId
        // An empty imUserId always resolves to null.
        if (imUserId.isEmpty()) return null
        if (bean.isExternalFriend) {
            appViewModel.getContactUserInfo(imUserId, tenantId)?.let { return it }
            // Intersection ids are deduplicated and those of zero or less are skipped; the first
            // tenant that knows the imUserId wins.
            for (tid in tenantIds.distinct()) {
                if (tid <= 0) continue
                appViewModel.getContactUserInfo(imUserId, tid)?.let { return it }
            }
            appViewModel.externalFriendKeyIMUserIdMap.values.firstOrNull { it.imUserId == imUserId }?.let { return it }
            return appViewModel.getUserForAllEnterprise(imUserId)
        }
        // For non-external rows the second lookup differs from the first only when crossEnterprise
        // is true. For example, row tenant 7 with current tenant 5 tries 7, then 5.
        val lookupTenant = if (crossEnterprise) bean.tenantId else tenantId
        return appViewModel.getContactUserInfo(imUserId, lookupTenant) ?: appViewModel.getContactUserInfo(imUserId, tenantId)
    }

    /**
     *
     * 设置bundle数据
     *
     * @param [bundle]
     * @param [selectedContactsAdapter]
     */
    fun setBundleData(bundle: Bundle, selectedContactsAdapter: SelectedContactsAdapter) {
        // Splits the tray into resolvable or email rows and unknown members, then stores both
        // lists under the keys "SelectedContactsList" and "notInContactAndExternalList". The
        // reading side must use the same keys.
        val pair = partitionContactRowsForScheduleSelect(selectedContactsAdapter.data)
        val selectedContactsList = pair.first
        val notInContactAndExternalList = pair.second
        bundle.putSerializable("SelectedContactsList", selectedContactsList)
        bundle.putSerializable("notInContactAndExternalList", notInContactAndExternalList)
    }

    /**
     * 将已选成员拆分为：能在本地解析或有邮箱的已选数据，以及不在通讯录中的成员。
     */
    fun partitionContactRowsForScheduleSelect(
        rows: Iterable<ContactUserBean>
    ): Pair<ArrayList<SelectedContactsBean>, ArrayList<ScheduleDetailResp.Member>> {
        // Rows are sorted into the two lists in tray order.
        val selectedContactsList = arrayListOf<SelectedContactsBean>()
        val notInContactOrExternal = arrayListOf<ScheduleDetailResp.Member>()
        rows.forEach { contact ->
            //邮箱行直接加入已选
            if (contact.scheduleEmail.isNotEmpty()) {
                // Email rows are always kept as selected, whatever their ids. The selected entries
                // carry myTenantId, not tenantId.
                selectedContactsList.add(
                    SelectedContactsBean(contact.imUserId, contact.myTenantId, contact.scheduleEmail, contact.isExternalFriend)
                )
                return@forEach
            }
            // A row counts as known when any of three lookups succeeds, tried in turn: tenantId
            // with userId, then imUserId with tenantId, then the external-friend cache by
            // imUserId.
            val contactUserBeanDto = appViewModel.getContactUserInfo(contact.tenantId, contact.userId)
                ?: appViewModel.getContactUserInfo(contact.imUserId, contact.tenantId)
                ?: appViewModel.externalFriendKeyIMUserIdMap.values.firstOrNull { it.imUserId == contact.imUserId }
            //本地能解析到成员
            if (contactUserBeanDto != null) {
                selectedContactsList.add(
                    SelectedContactsBean(contact.imUserId, contact.myTenantId, contact.scheduleEmail, contact.isExternalFriend)
                )
                return@forEach
            }
            //本地无此成员
            notInContactOrExternal.add(
                ScheduleDetailResp.Member(
                    imUserId = contact.imUserId,
                    name = contact.nickName,
                    picture = contact.avatar,
                    userId = contact.userId,
                    tenantId = contact.tenantId,
                    isMeetingRemind = contact.isMeetingRemindSelect
                )
            )
        }
        // Both lists are copied into new ArrayLists, which are Serializable for
        // Bundle.putSerializable.
        return Pair(ArrayList(selectedContactsList), ArrayList(notInContactOrExternal))
    }

    /** 用户是否在选择列表中显示（未离职、未隐藏、未被过滤且企业可选） */
    fun shouldDisplayUser(
        user: ContactUserBean,
        tenantId: Int,
        hideUserIds: ArrayList<String>,
        intersectionTenantIds: List<Int>
    ): Boolean {
        // Hidden ids are keyed by userId rather than imUserId, plus tenantId, for example "42_5".
        val key = "${user.userId}_${user.tenantId}"
        // A user is shown only when not on leave-office status, not in hideUserIds and not hidden.
        // The user must also either belong to the current tenant by myTenantId, or
        // cross-enterprise selection must be allowed.
        if (user.workStatus != WorkStatusEnum.LeaveOffice.type && !hideUserIds.contains(key)
            && (user.myTenantId == tenantId || canCrossEnterprise(tenantId, intersectionTenantIds)) && !user.isHide) {
            // The filter tool's removal set for the user's tenant must also not hold its userId; a
            // tenant with no set removes nobody.
            val removeUserIds = SWContactsFilterTool.getInstance().setSearchRemoveUserIds[user.tenantId]
            if (removeUserIds == null || !removeUserIds.contains(user.userId)) {
                return true
            }
        }
        return false
    }

    /**
     * 处理显示企业标签
     *
     * @param [tenantId] 企业ID
     * @param [showAll] 是否展示全部
     * @param [tagView] 标签
     * @param [ivTag] 标签图片
     * @param [isShowData] 是否显示标签图片
     */
    fun showTagView(
        tenantId: Int,
        showAll: Boolean,
        tagView: TagView,
        ivTag: FastImageView?,
        isShowData: Boolean = true
    ) {
        // Both views are reset to hidden first, so a tag from an earlier call is cleared when
        // nothing matches. The image shows only when showAll and isShowData are both true, whether
        // or not a tag matched.
        ivTag?.visibility = View.GONE
        if (showAll && isShowData) {
            ivTag?.visibility = View.VISIBLE
        }
        tagView.visibility = View.GONE
        // With showAll, every matching enterprise is applied in turn, so the last match sets the
        // color and text; otherwise only the first match is used. Nothing shows when the
        // enterprise list has not loaded.
        if (showAll) {
            appViewModel.enterpriseList.value?.let { enterpriseList ->
                //显示对应企业标签
                for (info in enterpriseList) {
                    if (info.tenantId==tenantId) {
                        tagView.visibility = View.VISIBLE
                        tagView.setTagColor(info.color)
                        tagView.setTagText(info.showName)
                    }
                }
            }
        } else {
            appViewModel.enterpriseList.value?.let { enterpriseList ->
                //显示第一个对应企业标签
                enterpriseList.stream().filter { it.tenantId==tenantId }.findFirst().ifPresent {
                    tagView.visibility = View.VISIBLE
                    tagView.setTagColor(it.color)
                    tagView.setTagText(it.showName)
                }
            }
        }
    }
}
