/*
 * Shows and edits the settings page of one group chat for one tenant. initView reads groupId and
 * myTenantId from the arguments and renders cached group info. initData renders cached members,
 * and onResume and network recovery fetch fresh data through RequestGroupViewModel. The observers
 * registered in createObserver write server results back to SGroupManager and GroupMemberManager
 * and update the bound GroupChatMoreViewModel. IM system messages (onEvent) and app-wide sync
 * events keep the page current while it is open. Taps are handled by ProxyClick: toggles flip the
 * view-model flag before the request, and the result observer flips it back on error.
 */
package com.android.steadywork.ui.fragment.chat

import android.content.Intent
import com.im.imsdk.v1.V2TIMCallback
import com.tencent.qcloud.tuicore.TUICore
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showCancelDisbandDialog
import com.android.steadywork.app.ext.showBirthdayDialog
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.getStringWithServerTimeStamp
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.SelectUserUtils
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.ReportSourceType
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.databinding.FragmentGroupChatMoreBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.PreviewPictureActivity
import com.android.steadywork.ui.adapter.chat.GroupUserAdapter
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.android.steadywork.ui.fragment.friend.ReportFragment
import com.android.steadywork.ui.fragment.group.GroupAnnouncementListFragment
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.GroupChatMoreViewModel
import com.im.imsdk.bean.type.SyncType
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.greendao.PinnedMessageDbController
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.SyncMessageBean
import com.im.imsdk.v1.V2TIMManager
import com.previewlibrary.GPreviewBuilder
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.manager.NetState
import org.json.JSONObject
import com.previewlibrary.ZoomMediaLoader

/**
 * 描述　: 群聊信息
 */
class GroupChatMoreFragment : BaseFragment<GroupChatMoreViewModel, FragmentGroupChatMoreBinding>() {

    /**
     * Fragment-scoped; every request it starts is answered through the LiveData observed in
     * createObserver, never by a return value.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Lazily created, so the first use is in initAdapter during initView.
     */
    private val groupUserAdapter: GroupUserAdapter by lazy { GroupUserAdapter() }

    /**
     * Holds every member in sorted order, as built by setData. The grid shows at most a truncated
     * copy, while addGroupUser and tvNumber use this full list.
     */
    private val sGroupUserList: MutableList<SGroupUserInfoBean> = mutableListOf()

    /**
     * Filled from the "groupId" argument in initView. Every cache lookup, request and event filter
     * uses it together with myTenantId.
     */
    var groupId = ""

    /**
     * The IM user id for myTenantId, resolved in initView. It is compared with member imUserIds
     * and with system message fromId/userInfos to detect changes that concern the current user.
     */
    private var myImUserId = ""

    /**
     * Cached group info. When it is null, setGroupInfo asks the server for it, and the
     * getBatchGroupResult observer fills it and renders again.
     */
    private var mSGroupInfoBean: SGroupInfoBean? = null

    /**
     * Path of the last cropped avatar picture. The avatar-upload observer applies the returned URL
     * only when this is non-empty.
     */
    private var imgPath = ""

    private var myTenantId = 0

    /**
     * With 5 columns and 3 rows (maxRows), the member grid holds 15 cells including the trailing
     * action placeholders added in setData.
     */
    private val spanCount = 5

    private val maxRows = 3

    /**
     * Written just before each updateGroupDissolution call: the chosen day when a date is set,
     * null when cancelling. The result observer reads it to tell the two cases apart.
     */
    private var selectedDate: Date? = null
    /**
     * Both observers are registered with observeForever, so they are kept here for onDestroy to
     * remove them; otherwise they would outlive the fragment.
     */
    private var syncEventObserver: Observer<SyncMessageBean>? = null
    private var backToChatEventObserver: Observer<Boolean>? = null

    /**
     * 邀请搜好友
     */
    private fun addGroupUser() {
        // Opens SelectUserFragment in JOIN_GROUP mode through the container activity to invite new
        // members.
        val bundle = Bundle()
        bundle.putSerializable("groupId", groupId)
        // Each current member becomes the key "imUserId_tenantId" (for example "u7_3"), so the
        // picker can treat existing members as must-selected.
        val mustSelectedContactsList =
            sGroupUserList.map { "${it.imUserId}_${it.tenantId}" }.toTypedArray()
        bundle.putStringArray(
            "MustSelectedContactsList",
            mustSelectedContactsList
        )

        bundle.putInt("type", FriendFragmentType.JOIN_GROUP.type)
        bundle.putInt("myTenantId", myTenantId)
        bundle.putInt("OrgId", 0)
        // Passes every tenant id the current user belongs to, from SelectUserUtils.
        bundle.putIntArray("intersectionTenantIds", SelectUserUtils.myAllTenantId)
        startContainerActivity(SelectUserFragment::class.java.canonicalName, bundle)
    }

    private fun initAdapter() {
        groupUserAdapter.myTenantId = myTenantId
        mDatabind.rvList.init(GridLayoutManager(context, spanCount), groupUserAdapter)
        // Positions are mapped to actions because setData appends empty placeholder cells. Owners
        // and admins (memberType 1 and 2) get two trailing cells, add then remove; other members
        // get one, add. Taps do nothing while mSGroupInfoBean is null.
        groupUserAdapter.setOnItemClickListener { _, _, i ->
            mSGroupInfoBean?.let {
                // Example for an owner with 3 members: the list size is 5, index 4 removes, index
                // 3 adds, and indexes 0–2 open member info. For a plain member with 3 members, the
                // size is 4, index 3 adds and index 2 is a real member.
                if (i == groupUserAdapter.data.size - 1) {
                    //列表最后一个(群主和管理员为删除群成员)
                    if (mViewModel.myMemberType.get() == 1 || mViewModel.myMemberType.get() == 2) {
                        removeGroupUser()
                    } else {
                        addGroupUser()
                    }
                } else if (i == groupUserAdapter.data.size - 2) {
                    //列表倒数第二个(群主和管理员为添加群成员)
                    if (mViewModel.myMemberType.get() == 1 || mViewModel.myMemberType.get() == 2) {
                        addGroupUser()
                    } else {
                        //普通成员查看好友名片
                        context?.let { ctx ->
                            ChatUtils.seeGroupMemberInfo(
                                ctx,
                                groupUserAdapter.data[i],
                                if (App.instance.isPadDevice()) this.nav() else null,
                                R.id.OthersHomePageFragment
                            )
                        }
                    }
                } else {
                    context?.let { ctx ->
                        ChatUtils.seeGroupMemberInfo(
                            ctx,
                            groupUserAdapter.data[i],
                            if (App.instance.isPadDevice()) this.nav() else null,
                            R.id.OthersHomePageFragment
                        )
                    }
                }
            }
        }
    }

    /**
     * 移除群成员
     */
    private fun removeGroupUser() {
        // Same screen as ProxyClick.viewAll, but with type 2 instead of 1. When group info is
        // missing, groupType falls back to 1 and isExternalGroup to false.
        val bundle = Bundle()
        bundle.putString("groupId", groupId)
        bundle.putInt("myTenantId", myTenantId)
        bundle.putInt("type", 2)
        bundle.putString("leaderImUserId", mSGroupInfoBean?.imUserId)
        bundle.putInt("groupType", mSGroupInfoBean?.groupType ?: 1)
        bundle.putBoolean("isExternalGroup", mSGroupInfoBean?.isExternalGroup ?: false)
        startFragmentJump(
            R.id.GroupAllUserFragment,
            GroupAllUserFragment::class.java.canonicalName,
            bundle
        )
    }

    override fun createObserver() {
        super.createObserver()

        // Reapplies the chat watermark whenever the shared watermark setting emits.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance()
                .setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        }

        requestGroupViewModel.getGroupUserResult.observe(this) {
            // The fresh member list is merged into the local member cache before the grid is
            // rebuilt, so later cache reads in initData match the screen.
            parseState(it, { list ->
                GroupMemberManager.insertWithDiff(groupId, list, myTenantId)
                setData(list)
            }, { error ->
                showToast(error)
            })
        }

        requestGroupViewModel.updateGroupAvatarResult.observe(this) {
            // The success value is used as the new avatar URL. It is shown and persisted only when
            // a local picture was chosen in setAvatar.
            parseState(it, { result ->
                if (imgPath.length > 0) {
                    mDatabind.ivAvatar.setGroupImageHeaderUrl(result)
                    mSGroupInfoBean?.let { bean ->
                        bean.groupAvatar = result
                        SGroupManager.savaSGroupInfo(bean, isSaveDb = true)
                    }
                }
            }, { error ->
                showToast(error)
            })
        }
        requestGroupViewModel.getBatchGroupResult.observe(this) {
            // The reply can hold entries for several tenants. Only the entry whose tenantId equals
            // myTenantId becomes mSGroupInfoBean, but the whole list is saved. With an empty list
            // or no matching entry, nothing changes and no member fetch follows.
            parseState(it, { list ->
                if (list.isNotEmpty()
                ) {
                    val myTenantGroup = (list.find { bean -> bean.tenantId == myTenantId })
                    myTenantGroup?.let { bean ->
                        mSGroupInfoBean = bean
                        SGroupManager.savaSGroupInfo(list, isSaveDb = true)
                        setGroupInfo()
                        // So every successful group refresh (onResume, network recovery, system
                        // messages) is followed by a member refresh.
                        requestGroupViewModel.getGroupUser(mutableListOf(bean.groupId), myTenantId)
                    }
                }
            }, { error ->
                showToast(error)
            })
        }
        // On success, local traces of the group are removed first: group cache, member cache,
        // stored messages and the IM conversation. Then the conversation list and message page are
        // told through shared events, and the page closes.
        requestGroupViewModel.exitGroupResult.observe(this) { resultState ->
            parseDone(resultState, onError = {
                showToast(it)
            }, onDone = {
                SGroupManager.deleteGroup(groupId, myTenantId)
                GroupMemberManager.removeByGroupId(groupId, myTenantId)
                GroupMessageDbController.getInstance().delete(groupId, myImUserId)
                V2TIMManager.getConversationManager().removeConversation(groupId, myTenantId)
                eventViewModel.deleteConversation.value = ConversationDeleteKey(groupId, myTenantId, true)
                eventViewModel.removeGroupFromList.value = ConversationKey(groupId, myTenantId)
                appViewModel.messagePageFinish.value = true
                closePager()
            })
        }

        requestGroupViewModel.updateGroupNoDisturbResult.observe(this) {
            // On error, undoes the toggle that doDisturb applied before sending. On success,
            // copies the toggle into the cached group, sends a sync message to the user's other
            // sessions and saves the group to the database.
            parseDone(it, onError = { message ->
                showToast(message)
                mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get()!!)
            }, onDone = {
                mSGroupInfoBean?.apply {
                    this.isNoDisturb = mViewModel.isNoDisturb.get()!!

                    SyncManager.syncDisturbChangeMessage(
                        this.isNoDisturb,
                        this.groupId,
                        myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
                    )

                    SGroupManager.savaSGroupInfo(
                        mSGroupInfoBean!!,
                        isSaveDb = true
                    )
                }
            })
        }

        requestGroupViewModel.postChatStarResult.observe(this) {
            // The request carries its SetStarParameters through to the result. On success the
            // shared starList is updated with starKey ("groupId_tenantId"); on failure only the
            // local isStar flag flips back, and starList stays untouched.
            parseStateAndRequestAttachedParameters(it, { _, attachedObj ->
                val parameters = attachedObj as SetStarParameters
                if (parameters.isAsterisk) {
                    // 添加加星列表
                    if (!TextUtils.isEmpty(parameters.starKey)) {
                        eventViewModel.starList.add(parameters.starKey)
                    }
                } else {
                    eventViewModel.starList.remove(parameters.starKey)
                }

                // Only the first starred group is synced; its IM user id is looked up from that
                // group's tenantId.
                if (parameters.asteriskGroups.isNotEmpty()) {
                    val starGroup = parameters.asteriskGroups.first()
                    val imGroupId: String = starGroup.imGroupId
                    val toImUserId: String = TenantImUserIdMapping.getImUserIdByTenantId(starGroup.tenantId)

                    SyncManager.syncConversationStarMessage(
                        imGroupId,
                        toImUserId,
                        parameters.isAsterisk
                    )
                }
            }, { _, _ ->
                mViewModel.isStar.set(!mViewModel.isStar.get()!!)
            })
        }

        requestGroupViewModel.updateGroupDissolutionResult.observe(this) {
            // After success, a non-null selectedDate means a disband date was set: it is stored as
            // a timestamp string and shown as yyyy-MM-dd. A null selectedDate means the schedule
            // was cancelled: the flag is cleared, the date is emptied and the "off" text is shown.
            // The bean is saved to the database in both cases.
            parseDone(it, onError = { message ->
                showToast(message)
            }, onDone = {
                mSGroupInfoBean?.apply {
                    if(selectedDate != null){
                        this.hasDissolution = true
                        this.dissolutionDate = selectedDate!!.toTimeStampString()
                        mDatabind.scheduleDisbandGroup.setRightText(this.dissolutionDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd")?:"")
                        ToastUtil.showToast(getString(R.string.group_auto_disband_set_success,this.dissolutionDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd")))
                    }else {
                        this.hasDissolution = false
                        this.dissolutionDate = ""
                        mDatabind.scheduleDisbandGroup.setRightText(getString(R.string.schedule_disband_group_off))
                        ToastUtil.showToast(getString(R.string.cancelled_success))
                    }
                    SGroupManager.savaSGroupInfo(
                        mSGroupInfoBean!!,
                        isSaveDb = true
                    )
                }
            })
        }

        // Applies no-disturb and star changes that arrive from other devices or pages as
        // SyncMessageBean. Events for other groups or tenants are ignored.
        syncEventObserver = Observer {
            when (it.syncType) {
                SyncType.Undisturb, SyncType.Disturb -> {
                    // For these sync types, syncContent must be a JSON object string; org.json
                    // throws JSONException for anything else.
                    val json = JSONObject(it.syncContent)
                    if (json.has("groupId") &&
                        json.getString("groupId") == groupId &&
                        it.myTenantId == myTenantId &&
                        !json.has("imUserId")
                    ) {
                        // Undisturb turns no-disturb on and Disturb turns it off. Only messages for
                        // this group and tenant that carry no imUserId are applied.
                        mViewModel.isNoDisturb.set(it.syncType == SyncType.Undisturb)
                    }
                }
                SyncType.MarkStar -> {
                    if (it.applicationType == 0) {
                        // For star events, syncContent is the bare groupId rather than JSON.
                        if (it.syncContent == groupId && it.myTenantId == myTenantId) {
                            // This branch only runs for MarkStar, so it always stars the group.
                            // MarkUnStar below unstars it. Both require applicationType 0.
                            mViewModel.isStar.set(it.syncType == SyncType.MarkStar)
                            return@Observer
                        }
                    }
                }
                SyncType.MarkUnStar -> {
                    if (it.applicationType == 0) {
                        if (it.syncContent == groupId && it.myTenantId == myTenantId) {
                            mViewModel.isStar.set(false)
                            return@Observer
                        }
                    }
                }
            }
        }
        // Not lifecycle-bound, so it also receives events while the view is stopped; it is removed
        // in onDestroy.
        syncEventObserver?.let { observer ->
            eventViewModel.syncEvent.observeForever(observer)
        }

        eventViewModel.groupSetSystemMsg.observe(this) {
            // Notice types 2 and 4 reload group info from the local cache and render it on the
            // main thread; other types are ignored here.
            when (it?.noticeType) {

                2, 4 -> {
                    mainHandler?.post {
                        mSGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                        setGroupInfo()
                    }
                }
            }
        }
        // When another page signals a return to the chat, this settings page closes itself.
        backToChatEventObserver = Observer {
            if (it) {
                closePager()
            }
        }
        backToChatEventObserver?.let { observer ->
            eventViewModel.backToChatEvent.observeForever(observer)
        }

        requestGroupViewModel.postChatTopResult.observe(this) {
            // Mirrors the no-disturb flow: the error path reverts the toggle made by setTop. The
            // success path saves isTop, posts a Stick/Unstick SyncMessageBean onto the in-app sync
            // event, and then syncs the change to other devices.
            parseDone(it, onError = { message ->
                showToast(message)
                mViewModel.isTop.set(!mViewModel.isTop.get()!!)
            }, onDone = {
                mSGroupInfoBean?.apply {
                    this.isTop = mViewModel.isTop.get()!!

                    SGroupManager.savaSGroupInfo(
                        mSGroupInfoBean!!,
                        isSaveDb = true
                    )

                    // 1=置顶 2=取消置顶
                    val cmd = if (mViewModel.isTop.get()!!) SyncType.Stick else SyncType.Unstick
                    // This local value shadows the myImUserId field and is resolved through
                    // appViewModel for myTenantId.
                    val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
                    val syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(cmd, myImUserId, this.groupId)
                    eventViewModel.syncEvent.postValue(syncMessageBean)

                    SyncManager.syncConversationTopMessage(
                        this.groupId,
                        myImUserId,
                        mViewModel.isTop.get()!!
                    )
                }
            })
        }
    }

    private fun setData(list: List<SGroupUserInfoBean>) {
        // Sort keys in order: owner first (memberType 1), then admins (2), then the uppercase
        // pinyin of target, then creationDate. Booleans sort false before true, so a matching
        // memberType comes first. Example: plain "b", admin "a", owner "c" become c, a, b.
        list.sortedWith(
            compareBy(
                { it.memberType != 1 },
                { it.memberType != 2 },
                { StrUtil.toPinyin(it.target ?: "").uppercase() },
                { it.creationDate }
            )
        ).let {
            sGroupUserList.clear()
            sGroupUserList.addAll(it)
        }
        // The user's role is recomputed from the fresh list each time. It is reset to 0 first, so
        // it stays 0 when the user's own imUserId appears as neither owner nor admin.
        mViewModel.myMemberType.set(0)
        list.forEach {
            when (it.memberType) {
                1 -> {
                    if (myImUserId == it.imUserId) {
                        mViewModel.myMemberType.set(1)
                    }
                }
                2 -> {
                    if (myImUserId == it.imUserId) {
                        mViewModel.myMemberType.set(2)
                    }
                }
            }
        }

        //群主添加群解散时间
        mSGroupInfoBean?.apply {
            // Only the owner sees the disband date or the "off" label on this row.
            if(mViewModel.myMemberType.get() == 1){
                if(this.hasDissolution){
                    mDatabind.scheduleDisbandGroup.setRightText(this.dissolutionDate.getStringWithServerTimeStamp(outPattern = "yyyy-MM-dd")?:"")
                }else {
                    mDatabind.scheduleDisbandGroup.setRightText(getString(R.string.schedule_disband_group_off))
                }
            }
        }

        // Counts every member, including those cut from the grid.
        mDatabind.tvNumber.text = sGroupUserList.size.toString()

        val tmpList = mutableListOf<SGroupUserInfoBean>()

        /**
         * 群主和管理员显示：＋、__按钮
         * 群成员显示：＋按钮
         * */
        when (mViewModel.myMemberType.get()) {
            1, 2 -> {
                // With 15 cells, owners and admins show at most 13 members plus two placeholders,
                // and others at most 14 plus one. Example: an owner of a 20-member group sees 13
                // members followed by add and remove.
                if (sGroupUserList.size > (spanCount * maxRows) - 2) {
                    tmpList.addAll(sGroupUserList.subList(0, (spanCount * maxRows) - 2))
                } else {
                    tmpList.addAll(sGroupUserList)
                }
                // An empty bean serves as the remove placeholder; it is never sent to the server.
                tmpList.add(SGroupUserInfoBean())

            }
            else -> {
                if (sGroupUserList.size > (spanCount * maxRows) - 1) {
                    tmpList.addAll(sGroupUserList.subList(0, (spanCount * maxRows) - 1))
                } else {
                    tmpList.addAll(sGroupUserList)
                }
            }
        }
        // The add placeholder, always last for plain members and second last for owners and
        // admins.
        tmpList.add(SGroupUserInfoBean())
        groupUserAdapter.setMyMemberType(mViewModel.myMemberType.get()!!)
        // The group counts as external when any entry in tmpList has a tenantId other than 0 and
        // other than myTenantId. Members beyond the grid cut-off are not checked.
        groupUserAdapter.isExternalGroup = (tmpList.any { (it.tenantId != 0) && it.tenantId != myTenantId })
        groupUserAdapter.setList(tmpList)

    }

    private fun setGroupInfo() {
        // Renders the cached group into the view model and labels. When no group is cached, it
        // starts a server fetch, and that result calls this method again.
        mSGroupInfoBean?.let {
            mViewModel.groupStatus.set(it.groupStatus)
            mViewModel.memberStatus.set(it.memberStatus)

            if (!it.groupAvatar.isNullOrEmpty()) {
                mDatabind.ivAvatar.setGroupInfo(it)
                mDatabind.ivAvatarNext.visibility = View.VISIBLE
            }
            if (!it.groupName.isNullOrEmpty()) {
                // An isDefaultName of 0 shows the placeholder text. setName sends an empty name in
                // the same case, so the edit screen starts blank.
                if (it.isDefaultName == 0) {
                    mDatabind.bvName.setRightText(getString(R.string.not_set_name))
                } else {
                    mDatabind.bvName.setRightText(it.groupName)
                }
                mDatabind.bvName.isShowRightIcon(View.VISIBLE)
            }

            // The button reads "exit" unless an App-level flag is on and the group's imUserId
            // equals the bean's myImUserId, in which case it reads "disband".
            mDatabind.button.text = getString(R.string.exit_group)
            if (App.isReviewVersion && it.imUserId.equals(it.myImUserId))
                mDatabind.button.text = getString(R.string.disband_the_group_chat)

            mDatabind.tvAnnouncement.text = if (!it.announcementMessage.isNullOrEmpty()) {
                TUIChatUtils.attachmentTextToGroupNotice(it.announcementMessage)
            } else {
                getString(R.string.not_set)
            }

            mViewModel.isNoDisturb.set(it.isNoDisturb)

            // isVisMoreView turns on when either the group status or the member's status equals 3.
            // setAvatar, setName and announcement pass it on or use it.
            mViewModel.isVisMoreView.set(it.groupStatus == 3 || it.memberStatus == 3)

            // The star state comes from the shared starList, keyed as "groupId_tenantId".
            mViewModel.isStar.set(eventViewModel.starList.contains("${it.groupId}_$myTenantId"))

            mViewModel.isTop.set(it.isTop)
        } ?: run {
            requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, true)
        }
    }

    override fun initData() {
        // Paints cached data first, so the page is filled before the onResume fetch returns.
        super.initData()

        setGroupInfo()
        GroupMemberManager.searchByGroupId(groupId, myTenantId).let {
            setData(it)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

        // The cast requires that the installed ZoomMediaLoader is a PreviewZoomMediaLoader; any
        // other loader throws ClassCastException here.
        val mediaLoader = ZoomMediaLoader.getInstance().getLoader() as PreviewZoomMediaLoader
        mediaLoader.setDefultHeader(R.drawable.group_default_avatar)
        mDatabind.titleLayout.titleLayout.init(
            resources.getString(R.string.more),
            "navi_back_white.png",
            "",
            { closePager() }, {

            })


        // Binds the view model and ProxyClick, whose methods the layout calls on taps.
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()

        //水印
        WaterMarkManager.getInstance().setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)

        initAdapter()

        arguments?.run {
            groupId = getString("groupId").toString()
            myTenantId = getInt("myTenantId", 0)
            myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId)
            mSGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
            // Sets the star state even when no group is cached, because setGroupInfo only does so
            // when a bean exists.
            mViewModel.isStar.set(eventViewModel.starList.contains("${groupId}_$myTenantId"))
            setGroupInfo()
        }

        // Registers for SystemMessageEvent delivery to onEvent; the matching unregister is in
        // onDestroy.
        IMEventManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the two observeForever observers need manual removal; the others were registered
        // with this fragment as owner.
        IMEventManager.unregister(this)

        syncEventObserver?.let { observer ->
            eventViewModel.syncEvent.removeObserver(observer)
        }

        backToChatEventObserver?.let { observer ->
            eventViewModel.backToChatEvent.removeObserver(observer)
        }
    }

    /**********************************IM回调**********************************/

    /**
     * 系统消息
     */
    fun onEvent(event: SystemMessageEvent) {
        // Only events for this group under this tenant are handled. Branches that touch views post
        // to mainHandler first.
        if (event.groupId == groupId && event.myTenantId == myTenantId) {
            val systemMessage = event.systemMessageBean
            when (systemMessage.noticeType) {
                // If the current user sent the event, the page closes. Otherwise, type 3 also
                // refetches members, and both types refetch the group and repaint at once from the
                // cache.
                1, 3 -> {

                    mainHandler?.post {
                        if (systemMessage.fromId == myImUserId) {
                            closePager()
                        } else {
                            if (systemMessage.noticeType == 3) {
                                requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                            }
                            requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
                            mSGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                            setGroupInfo()
                        }
                    }
                }
                // Only refetches; the result observers update the view.
                2, 4 -> {
                    //拉取群成员
                    requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                    //更新群信息
                    requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
                }
                5 -> { //5=转让群主
                    // The user who handed over ownership drops to 0, and a user listed in
                    // userInfos becomes 1. The server refresh then brings in the rest.
                    if (myImUserId == systemMessage.fromId) {
                        mViewModel.myMemberType.set(0)
                    } else {
                        systemMessage.userInfos.any { it.userId == myImUserId }.let {
                            if (it) {
                                mViewModel.myMemberType.set(1)
                            }
                        }
                    }
                    //更新群信息
                    requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
                }
                6 -> { //6=更改群名称
                    // Only the in-memory bean and the label change; nothing is saved to
                    // SGroupManager here.
                    mainHandler?.post {
                        val groupName = systemMessage.extendValue.groupName
                        mDatabind.bvName.setRightText(groupName)
                        mDatabind.bvName.isShowRightIcon(View.VISIBLE)
                        mSGroupInfoBean?.let {
                            it.groupName = systemMessage.extendValue.groupName
                        }
                    }
                }

                7 -> { //7=更改群头像
                    mainHandler?.post {
                        // Like the rename case, this updates the view and the in-memory bean
                        // without saving.
                        mDatabind.ivAvatar.setGroupImageHeaderUrl(systemMessage.extendValue.groupAvatar)
                        mDatabind.ivAvatarNext.visibility = View.VISIBLE
                        mSGroupInfoBean?.let {
                            it.groupAvatar = systemMessage.extendValue.groupAvatar
                        }
                    }
                }
                8 -> { //8=更改群公告
                    mainHandler?.post {
                        // The label is rewritten only while a bean is cached; with no bean the
                        // text stays as it was.
                        mDatabind.tvAnnouncement.let {
                            mSGroupInfoBean?.let { sGroupIfo ->
                                sGroupIfo.announcement = systemMessage.extendValue.groupAnnouncement
                                it.text = if (!sGroupIfo.announcement.isNullOrEmpty()) {
                                    TUIChatUtils.attachmentTextToGroupNotice(sGroupIfo.announcement)
                                } else {
                                    getString(R.string.not_set)
                                }
                            }
                        }
                    }
                }
                19, 20 -> {
                    // The page closes when the current user is among the listed users, or when the
                    // list is null or empty. Otherwise members and group info are refetched.
                    if (systemMessage.userInfos != null && systemMessage.userInfos.isNotEmpty()) {
                        //判断被移出的是否是自己
                        if (systemMessage.userInfos.any { it.userId == myImUserId }) {
                            closePager()
                        } else {
                            //更新群成员和群信息
                            requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                            requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
                        }
                    } else {
                        closePager()
                    }
                }
                24 -> { //24=添加群管理员
                    // The role becomes admin (2) at once when the current user is listed, without
                    // waiting for the server.
                    systemMessage.userInfos.any { it.userId == myImUserId }.let {
                        if (it) {
                            mViewModel.myMemberType.set(2)
                        }
                    }
                    requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
                }
                25 -> { //25=移除群管理员
                    // A listed current user drops to plain member (0) at once; the refetch that
                    // follows updates the rest.
                    systemMessage.userInfos.any { it.userId == myImUserId }.let {
                        if (it) {
                            mViewModel.myMemberType.set(0)
                        }
                    }
                    requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
                }
            }
        }
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        // Refetches group info when the connection comes back, which also triggers a member fetch
        // through getBatchGroupResult.
        if (netState.isSuccess) {
            requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the page becomes visible, so changes made on the sub-pages opened
        // below show up on return.
        requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
    }

    /**
     * Bound to the layout as "click"; each method answers one row or button.
     */
    inner class ProxyClick {

        /**
         * 5.查看全部群成员
         */
        fun viewAll() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            bundle.putInt("type", 1)
            bundle.putString("leaderImUserId", mSGroupInfoBean?.imUserId)
            bundle.putInt("groupType", mSGroupInfoBean?.groupType ?: 1)
            bundle.putBoolean("isExternalGroup", mSGroupInfoBean?.isExternalGroup ?: false)
            startFragmentJump(
                R.id.GroupAllUserFragment,
                GroupAllUserFragment::class.java.canonicalName,
                bundle
            )
        }

        /**
         * 设置群名称
         */
        fun setName() {
            mSGroupInfoBean?.let {
                val bundle = Bundle()
                bundle.putString("groupId", it.groupId)
                // The name is sent empty when isDefaultName is 0, matching the placeholder shown
                // in setGroupInfo.
                bundle.putString("groupName",if(it.isDefaultName==0) "" else it.groupName)
                // Plain members (role 0) always get true; owners and admins get the current
                // isVisMoreView value.
                bundle.putBoolean(
                    "isVisMoreView",
                    if (mViewModel.myMemberType.get() == 0) true else mViewModel.isVisMoreView.get()!!
                )
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(
                    R.id.UpdateGroupNameFragment,
                    UpdateGroupNameFragment::class.java.canonicalName,
                    bundle
                )
            }
        }

        /**
         * 6.群设置
         */
        fun groupManager() {
            val bundle = Bundle()
            // Passes the role value 0, 1 or 2 so the settings screen can limit what it offers.
            bundle.putInt("groupMember", mViewModel.myMemberType.get()!!)
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.GroupManagerFragment,
                GroupManagerFragment::class.java.canonicalName,
                bundle
            )
        }

        /**
         * 查看或设置群头像
         */
        fun setAvatar() {
            // With an avatar, the picture opens in a full-screen preview. Without one, only owners
            // and admins (role not 0) may pick a new picture; plain members get no response.
            mSGroupInfoBean?.let { it ->
                activity?.let { activity ->
                    if (!it.groupAvatar.isNullOrEmpty()) {
                        val bundle = Bundle()
                        bundle.putInt("myTenantId", myTenantId)
                        bundle.putInt("from", UpdateAvatarType.GroupAvatar.type)
                        bundle.putString("groupId", groupId)
                        bundle.putInt("groupType", 1)

                        // The preview's right button is hidden while isVisMoreView is on, and
                        // otherwise shown only to owners and admins.
                        if (mViewModel.isVisMoreView.get()!!) {
                            bundle.putBoolean("hasRightBtn", false)
                        } else {
                            //普通成员
                            if (mViewModel.myMemberType.get() != 1 && mViewModel.myMemberType.get() != 2)
                                bundle.putBoolean("hasRightBtn", false)
                            else //群主或者群管理员
                                bundle.putBoolean("hasRightBtn", true)
                        }

                        GPreviewBuilder.from(activity)
                            .to(PreviewPictureActivity::class.java, bundle)
                            .setSingleData(PreviewPictureInfo(it.avatar))
                            .setUserFragment(PreviewPictureFragment::class.java)
                            .setSingleFling(false)
                            .setCurrentIndex(0)
                            .setFullscreen(true)
                            .setType(GPreviewBuilder.IndicatorType.Dot)
                            .start()

                    } else if (mViewModel.myMemberType.get() != 0) { //群主和管理员可以设置群头像
                        // Type 1 takes a photo and type 2 picks from the gallery; both crop. The
                        // cropped path is kept in imgPath before the upload, so the result
                        // observer accepts the reply.
                        showSelectPicture(activity) { type ->
                            when (type) {
                                1 -> SelectPicUtil.photographCrop(activity) { path ->
                                    imgPath = path
                                    requestGroupViewModel.updateGroupAvatar(groupId, path, myTenantId)
                                }
                                2 -> SelectPicUtil.selectSingleCrop(activity) { path ->
                                    imgPath = path
                                    requestGroupViewModel.updateGroupAvatar(groupId, path, myTenantId)
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 7.群公告
         */
        fun announcement() {
            mSGroupInfoBean?.let {
                val bundle = Bundle()
                bundle.putString("groupId", it.groupId)
                bundle.putInt("groupMember", mViewModel.myMemberType.get()!!)
                bundle.putBoolean(
                    "isVisMoreView",
                    mViewModel.isVisMoreView.get()!!
                )
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(
                    R.id.GroupAnnouncementListFragment,
                    GroupAnnouncementListFragment::class.java.canonicalName,
                    bundle
                )
            }
        }


        /**
         * 置顶消息
         */
        fun clickPin() {
            val intent = Intent(requireContext(), ContainerActivity::class.java)
            intent.putExtra("fragment", PinMessageFragment::class.java.canonicalName)
            val bundle = Bundle()
            // Collects the message ids of the messages pinned in this group from the local
            // pinned-message store.
            val ids = PinnedMessageDbController.getInstance().getList(groupId)
                .let { list ->
                    ArrayList<Long>(list.size).apply { list.forEach { add(it.messageId) } }
                }
            bundle.putLongArray("msgIds", ids.toLongArray())
            bundle.putInt("myTenantId", myTenantId)
            bundle.putInt("groupType", 1)
            bundle.putString("groupId", groupId)
            bundle.putString("myImUserId", myImUserId)
            intent.putExtra("bundle", bundle)
            // On a tablet the pin list opens inside the current navigation graph with isChat set;
            // otherwise the prepared intent starts ContainerActivity.
            if (AppUtil.isPad(requireContext())){
                bundle.putBoolean("isChat",true)
                nav().navigateAction(R.id.PinMessageFragment,bundle)
            }else{
                startActivity(intent)
            }
        }

        /**
         * 清空消息记录
         */
        fun deleteChatHistory() {
            activity?.let {
                // The group owner (group imUserId equal to myImUserId) gets two options, and
                // option index 0 clears the history for everyone. Every other member gets only the
                // "for me" option.
                if (mSGroupInfoBean?.imUserId == myImUserId) {
                    showDeleteDialog(resources.getString(R.string.confirm_delete_all_message),
                        arrayOf(
                            resources.getString(R.string.delete_for_everyone),
                            resources.getString(R.string.delete_for_me)
                        )
                    , action = {
                        val isDeleteAll = it == 0
                        V2TIMManager.getMessageManager().clearGroupHistoryMessage(
                            groupId,
                            myImUserId,
                            isDeleteAll,
                            appViewModel.getMyUserInfo(myTenantId)?.nickName,
                            object : V2TIMCallback {
                                override fun onError(code: Int, desc: String?) {
                                    showToast(desc ?: "")
                                }
                                override fun onSuccess() {
                            // After clearing, the chat UI is notified, the conversation is
                            // removed, and the list and message page are signalled. The back stack
                            // then pops to ChatFragment, which stays open.
                            TUICore.notifyEvent("eventGroup", "eventSubKeyGroupClearMessage", mutableMapOf<String, Any>("groupId" to groupId))
                            V2TIMManager.getConversationManager().removeConversation(groupId, myTenantId)
                            eventViewModel.deleteConversation.value =
                                ConversationDeleteKey(groupId, myTenantId, true)
                            eventViewModel.removeGroupFromList.value =
                                ConversationKey(groupId, myTenantId)
                            appViewModel.messagePageFinish.value = true
                            nav().popBackStack(R.id.ChatFragment, inclusive = false)
                                }
                            })
                    })
                } else {
                    // Same flow as the owner branch, but isDeleteAll is fixed to false.
                    showDeleteDialog(resources.getString(R.string.confirm_delete_all_message),
                        arrayOf(
                            resources.getString(R.string.delete_for_me)
                        )
                    , action = {
                        val isDeleteAll = false
                        V2TIMManager.getMessageManager().clearGroupHistoryMessage(
                            groupId,
                            myImUserId,
                            isDeleteAll,
                            appViewModel.getMyUserInfo(myTenantId)?.nickName,
                            object : V2TIMCallback {
                                override fun onError(code: Int, desc: String?) {
                                    showToast(desc ?: "")
                                }
                                override fun onSuccess() {
                            TUICore.notifyEvent("eventGroup", "eventSubKeyGroupClearMessage", mutableMapOf<String, Any>("groupId" to groupId))
                            V2TIMManager.getConversationManager().removeConversation(groupId, myTenantId)
                            eventViewModel.deleteConversation.value =
                                ConversationDeleteKey(groupId, myTenantId, true)
                            eventViewModel.removeGroupFromList.value =
                                ConversationKey(groupId, myTenantId)
                            appViewModel.messagePageFinish.value = true
                            nav().popBackStack(R.id.ChatFragment, inclusive = false)
                                }
                            })
                    })
                }
            }
        }

        /**
         * 退出群聊
         */
        fun signOut() {
            // Nothing happens when the user info for myTenantId is missing.
            appViewModel.getMyUserInfo(myTenantId)?.let {
                // This branch needs both the owner role and the App-level flag; everyone else gets
                // the plain exit confirmation below.
                if (mViewModel.myMemberType.get() == 1 && App.isReviewVersion) {
                    val userId = it.userId
                    val imUserId = it.imUserId
                    showDeleteDialog(resources.getString(R.string.confirm_disband_group_and_clear_message),
                        arrayOf(
                            resources.getString(R.string.only_dismiss_group),
                            resources.getString(R.string.disband_and_clear)
                        )
                    , action = {
                        val memberList = mutableListOf<CreateGroupReq.MemberBean>()
                        memberList.add(CreateGroupReq.MemberBean(userId, imUserId!!))
                        requestGroupViewModel.exitGroup(
                            groupId,
                            myTenantId,
                            memberList,
                            it == 0,
                            true
                        )
                    })
                } else {
                    (activity as AppCompatActivity).showCommonAlertDialog(getString(R.string.hint), getString(R.string.exit_group_alert)) {
                        val memberList = mutableListOf<CreateGroupReq.MemberBean>()
                        memberList.add(CreateGroupReq.MemberBean(it.userId, it.imUserId))
                        // Sends only the current user as the leaving member; exitGroupResult does
                        // the local cleanup.
                        requestGroupViewModel.exitGroup(
                            groupId,
                            myTenantId,
                            memberList
                        )
                    }
                }
            }
        }

        /**
         * 搜索消息记录
         */
        fun searchHistory() {

            // mSGroupInfoBean is passed as-is, so the search screen can receive null group info.
            startFragmentJump(
                R.id.MessageSearchRecordFragment,
                MessageSearchRecordFragment::class.java.canonicalName,
                bundleOf(
                    "groupInfo" to mSGroupInfoBean,
                    "groupId" to groupId,
                    "myTenantId" to myTenantId
                )
            )
        }

        /**
         * 消息免打扰
         */
        fun doDisturb() {
            // The switch flips before the request, and the new value is sent.
            // updateGroupNoDisturbResult flips it back if the request fails.
            mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get()!!)
            showLoadingExt()
            requestGroupViewModel.updateGroupNoDisturb(
                groupId,
                myTenantId,
                mViewModel.isNoDisturb.get()!!
            )

        }

        /**
         * 跳转举报页面
         */
        fun clickReport() {
            mSGroupInfoBean?.let {
                // Reports the group by its groupId and its own tenantId, with the Group source
                // type.
                val bundle = bundleOf(
                    "target_id_key" to it.groupId,
                    "target_tenant_id_key" to it.tenantId,
                    "report_source_key" to ReportSourceType.Group.type,
                    "myTenantId" to myTenantId
                )
                startFragmentJump(
                    R.id.ReportFragment,
                    ReportFragment::class.java.canonicalName,
                    bundle
                )
            }
        }


        /**
         * 定时解散群
         */
        fun scheduleDisbandGroup() {
            // The dialog is told whether a disband date already exists. Its first callback opens
            // the date picker; its second cancels the schedule.
            mSGroupInfoBean?.let { bean ->
                showCancelDisbandDialog(bean.hasDissolution, getString(R.string.cancel_schedule_disband_group),{ dialog ->
                    val maxYear = Calendar.getInstance()
                    val minDay = Calendar.getInstance()
                    val currDay = Calendar.getInstance()
                    // If today is day D, the picker allows D+1 up to the same day one year later,
                    // and starts on D+1.
                    minDay.add(Calendar.DATE, 1)
                    maxYear.add(Calendar.YEAR, 1)
                    currDay.add(Calendar.DATE, 1)

                    val title = getString(R.string.choose_date)

                    showBirthdayDialog(title,minDay,maxYear,currDay){ date, _ ->
                        selectedDate = date
                        // selectedDate is stored before the request so the result observer can
                        // show the chosen day. The date is sent as yyyy-MM-dd.
                        requestGroupViewModel.updateGroupDissolution(bean.groupId,date!!.toTimeStampString("yyyy-MM-dd"),myTenantId)
                        dialog?.dismiss()
                    }

                }, {
                    // Clearing selectedDate and sending an empty date lets the result observer
                    // take its cancel branch.
                    selectedDate = null
                    requestGroupViewModel.updateGroupDissolution(bean.groupId,"",myTenantId)
                })
            }
        }

        /**
         *  加星标
         */
        fun setStar() {
            // Flips the switch at once. Whether to star or unstar is decided from the shared
            // starList, not from the flag: star when "groupId_tenantId" is absent, unstar when
            // present.
            mViewModel.isStar.set(!mViewModel.isStar.get()!!)
            val starKey = "${groupId}_$myTenantId"
            val requestStar = eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(starKey)
            requestGroupViewModel.updateAsterisk(
                mutableListOf(PostChatStarReq.StarGroup(groupId, myTenantId)), requestStar, 0, 0, starKey
            )
        }

        /**
         *  置顶
         */
        fun setTop() {
            // Nothing happens without cached group info. Otherwise the flipped value is sent, and
            // postChatTopResult reverts it on error.
            mSGroupInfoBean?.let { groupInfo ->
                mViewModel.isTop.set(!mViewModel.isTop.get()!!)
                requestGroupViewModel.postChatTop(groupInfo.groupId, myTenantId, mViewModel.isTop.get()!!)
            }
        }
    }
}
