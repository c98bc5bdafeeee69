/*
 * Shows and edits one subscription group's settings for the current user in one tenant: the member
 * grid, avatar, name, announcement, type, star, no-disturb, scheduled disband, report and leaving.
 * initView reads groupId and myTenantId from the arguments and loads the cached group info from
 * SGroupManager, and initData fills the grid from the GroupMemberManager cache. onResume and
 * network recovery then call getBatchGroup, whose result stores fresh info and chains to
 * getGroupUser, which redraws the grid. createObserver handles every request result plus two
 * forever observers that onDestroy removes, and onEvent refreshes or closes the page on IM system
 * notices. The shared state is sGroupInfoBean, sGroupUserList and the observable fields on
 * mViewModel, which the layout gets together with ProxyClick.
 */
package com.android.steadywork.ui.fragment.subscription

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.formatServerTimeToOther
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showBirthdayDialog
import com.android.steadywork.app.ext.showCancelDisbandDialog
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showDeleteDialog
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showSelectPicture
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.toTimeStampString
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.app.util.SelectPicUtil
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.me.PreviewPictureInfo
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.enums.FriendFragmentType
import com.android.steadywork.data.model.enums.ReportSourceType
import com.android.steadywork.data.model.enums.UpdateAvatarType
import com.android.steadywork.databinding.FragmentPublisherMoreBinding
import com.android.steadywork.ui.activity.PreviewPictureActivity
import com.android.steadywork.ui.activity.SubscriptionQRCodeActivity
import com.android.steadywork.ui.adapter.subscription.SubscriptionUserAdapter
import com.android.steadywork.ui.fragment.calendar.SelectUserFragment
import com.android.steadywork.ui.fragment.chat.GroupAllUserFragment
import com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment
import com.android.steadywork.ui.fragment.chat.UpdateGroupNameFragment
import com.android.steadywork.ui.fragment.friend.ReportFragment
import com.android.steadywork.ui.fragment.me.PreviewPictureFragment
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.PublisherMoreViewModel
import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.SyncMessageBean
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.ZoomMediaLoader
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.manager.NetState
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class PublisherMoreFragment : BaseFragment<PublisherMoreViewModel, FragmentPublisherMoreBinding>() {

    /**
     * Scoped to this fragment; every network call on this page goes through it, and its results
     * arrive in the observers registered in createObserver.
     */
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    // 同步事件监听
    private var syncEventObserver: Observer<SyncMessageBean>? = null

    // 返回聊天页事件监听
    private var backToChatEventObserver: Observer<Boolean>? = null

    //选择的日期
    private var selectedDate: Date? =null

    /**
     * Created lazily on first use, which is initAdapter in initView, before setData gives it any
     * items.
     */
    private val subscriptionUserAdapter: SubscriptionUserAdapter by lazy {
        SubscriptionUserAdapter()
    }

    //群用户列表
    private val sGroupUserList: MutableList<SGroupUserInfoBean> = mutableListOf()

    /**
     * Read from the arguments in initView, defaulting to 0; every request, cache lookup and event
     * filter on this page is keyed by groupId together with this tenant.
     */
    private var myTenantId: Int = 0

    /**
     * Set from the arguments in initView; onEvent and the sync observer ignore anything whose
     * group differs from it.
     */
    private var groupId: String = ""

    /**
     * True between onPause and onResume; onEvent notice 25 only navigates away while this is
     * false, and otherwise refetches instead.
     */
    private var isPause = false

    /**
     * Derived from myTenantId through TenantImUserIdMapping; comparing it with member, sender and
     * manager ids is how the page works out the user's own role.
     */
    private var myImUserId = ""

    /**
     * Null until the cache or a batch result supplies it; most click handlers and setGroupInfo do
     * nothing while it is null.
     */
    private var sGroupInfoBean: SGroupInfoBean? = null

    /**
     * Holds the last cropped image path picked in setAvatar; the avatar result handler only
     * updates the header when this is non-empty.
     */
    private var imgPath: String = ""

    /**
     * Grid columns; together with maxRows this gives 5 * 3 = 15 cells, of which setData keeps two
     * for the add and remove buttons.
     */
    private val spanCount = 5
    private val maxRows = 3

    override fun createObserver() {
        super.createObserver()
        // 群组用户数据返回
        requestGroupViewModel.getGroupUserResult.observe(this, Observer { resultState ->
            parseState(resultState, { list ->
                GroupMemberManager.insertWithDiff(groupId, list, myTenantId)
                // GroupMemberManager.insertWithDiff updates the local member cache first, then the
                // list is copied into a mutable list because setData sorts it in place before
                // redrawing.
                setData(list.toMutableList())
            }, { error ->
                showToast(error)
            })
        })

        //群更新头像返回
        requestGroupViewModel.updateGroupAvatarResult.observe(this, Observer { resultData ->
            parseState(resultData, { it ->
                if (imgPath.isNotEmpty()) {
                    // The success value is the new avatar path; the placeholder text is cleared
                    // before the image is shown, and the path is also written into sGroupInfoBean
                    // and persisted.
                    mDatabind.bvAvatar.setRightText("")
                    mDatabind.bvAvatar.setRightImageHeader(it)
                    mDatabind.bvAvatar.isShowRightIcon(View.VISIBLE)
                    sGroupInfoBean?.apply {
                        groupAvatar = it
                        SGroupManager.savaSGroupInfo(this, true)
                    }
                }
            }, { error ->
                showToast(error)
            })
        })


        requestGroupViewModel.getBatchGroupResult.observe(this, Observer { resultData ->
            parseState(resultData, { it ->
                if (it.isNotEmpty()) {
                    // A batch result can hold entries for several tenants; only the one with
                    // myTenantId is used, and if none matches, nothing on the page changes.
                    val sGroupInfoBean = it.find { it.tenantId == myTenantId }
                    sGroupInfoBean?.apply {
                        this@PublisherMoreFragment.sGroupInfoBean = this
                        SGroupManager.savaSGroupInfo(this, true)
                        setGroupInfo()
                        // Chaining the member fetch here means every group info refresh (onResume,
                        // reconnect, notices 24 and 25) also reloads and re-sorts the member grid.
                        requestGroupViewModel.getGroupUser(arrayListOf(this.groupId), this@PublisherMoreFragment.myTenantId)
                    }
                }
            }, { error ->
                showToast(error)
            })
        })

        // 退出 群返回
        requestGroupViewModel.exitGroupResult.observe(this, Observer { resultData ->
            parseState(
                resultData,
                { },
                { error ->
                    showToast(error)
                },
                {

                },
                {
                    //delete group
                    SGroupManager.deleteGroup(groupId, myTenantId)
                    //delete group user
                    GroupMemberManager.removeByGroupId(groupId, myTenantId)
                    //delete group message
                    GroupMessageDbController.getInstance()
                        .delete(groupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))
                    //finish message page and conversation page
                    appViewModel.messagePageFinish.value=true
                    // Runs after the group, its members and its stored messages for this tenant
                    // are deleted locally; both keys are posted on the shared eventViewModel and
                    // then the page closes.
                    eventViewModel.deleteConversation.value= ConversationDeleteKey(groupId, myTenantId,true)
                    eventViewModel.removeGroupFromList.value = ConversationKey(groupId, myTenantId)
                    // close
                    closePager()
                })
        })

        // Set automatic disbanding of the group
        requestGroupViewModel.updateGroupDissolutionResult.observe(this, Observer { resultData ->
            parseState(
                resultData,
                { },
                { error ->
                    showToast(error)
                },
                {},
                { response ->
                    val groupInfo = sGroupInfoBean ?: return@parseState
                    // selectedDate tells the shared handler which request this was:
                    // scheduleDisbandGroup sets it to null before a cancel and to the picked date
                    // before a set.
                    if (selectedDate != null) {
                        // Turn on the scheduled disband state
                        groupInfo.hasDissolution = true
                        // Stored with toTimeStampString's default pattern, then reformatted to
                        // yyyy-MM-dd for the row text and the toast.
                        groupInfo.dissolutionDate = selectedDate!!.toTimeStampString()
                        mDatabind.scheduleDisbandGroup.setRightText(
                            groupInfo.dissolutionDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd") ?: ""
                        )
                        ToastUtil.showToast(
                            getString(
                                R.string.group_auto_disband_set_success,
                                groupInfo.dissolutionDate.formatServerTimeToOther(outPattern = "yyyy-MM-dd")
                            )
                        )
                    } else {
                        // Turn off the scheduled disband status
                        groupInfo.hasDissolution = false
                        // Cleared so setGroupInfo shows the off text, because hasDissolution is
                        // false.
                        groupInfo.dissolutionDate = ""
                        mDatabind.scheduleDisbandGroup.setRightText(getString(R.string.schedule_disband_group_off))
                        ToastUtil.showToast(getString(R.string.cancelled_success))
                    }
                    // Persisted in both branches, so the cache matches what the row now shows.
                    SGroupManager.savaSGroupInfo(groupInfo, true)

                })
        })

        // The attached parameters are the SetStarParameters built by updateAsterisk from setStar,
        // whose starKey is groupId_tenantId; setStar already flipped isStar before the request, so
        // onError flips it back.
        requestGroupViewModel.postChatStarResult.observe(this, Observer { resultData ->
            parseStateAndRequestAttachedParameters(resultData, onSuccess = { _, paramObject ->
                val extra: SetStarParameters = paramObject as SetStarParameters
                if (extra.isAsterisk) {
                    // Adding only a non-empty key keeps blank entries out of starList; removal
                    // happens unconditionally when unstarring.
                    if (!TextUtils.isEmpty(extra.starKey)) {
                        eventViewModel.starList.add(extra.starKey)
                    }
                } else {
                    eventViewModel.starList.remove(extra.starKey)
                }
                if (extra.asteriskGroups.isNotEmpty()) {
                    // setStar always sends exactly one StarGroup, so syncing only the first one
                    // covers this page's request.
                    val starGroup = extra.asteriskGroups.first()
                    SyncManager.syncConversationStarMessage(
                        starGroup.imGroupId,
                        TenantImUserIdMapping.getImUserIdByTenantId(starGroup.tenantId),
                        extra.isAsterisk
                    )
                }
            }, onError = { _, _ ->
                mViewModel.isStar.set(!mViewModel.isStar.get())
            })
        })

        // 设置免打扰返回
        requestGroupViewModel.updateGroupNoDisturbResult.observe(this, Observer { resultData ->
            parseState(
                resultData,
                { },
                { error ->
                    showToast(error)
                    // doDisturb toggled isNoDisturb before the request, so a failure restores the
                    // previous value.
                    mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
                },
                {},
                { response ->
                    sGroupInfoBean?.apply {
                        // The value is read back from the view model, which holds the
                        // already-toggled state from doDisturb, then it is synced to the user's
                        // other sessions via SyncManager and persisted.
                        this.isNoDisturb = mViewModel.isNoDisturb.get()
                        SyncManager.syncDisturbChangeMessage(this.isNoDisturb, this.groupId, myImUserId = this.myImUserId)
                        SGroupManager.savaSGroupInfo(this, true)
                    }

                })
        })

        // Each branch acts only when the message is for this groupId and myTenantId; types 8 and 9
        // parse syncContent as JSON and skip entries carrying an imUserId key, while 16 and 17
        // compare syncContent directly with groupId and require applicationType 0.
        syncEventObserver = Observer {
            when (it.syncType) {
                // 开启免打扰
                8 -> {
                    val json = JSONObject(it.syncContent)
                    // Entries with an imUserId key are ignored, so only group-level no-disturb
                    // changes update the switch here.
                    if (json.has("groupId") && json.getString("groupId") == groupId && it.myTenantId == myTenantId && !json.has(
                            "imUserId"
                        )
                    ) {
                        mViewModel.isNoDisturb.set(true)
                    }
                }

                // 关闭免打扰
                9 -> {
                    val json = JSONObject(it.syncContent)
                    if (json.has("groupId") && json.getString("groupId") == groupId && it.myTenantId == myTenantId && !json.has(
                            "imUserId"
                        )
                    ) {
                        mViewModel.isNoDisturb.set(false)
                    }
                }

                // 设置星标
                16 -> {
                    // For star syncs the whole syncContent is the group id, unlike types 8 and 9.
                    if (it.applicationType == 0 && it.syncContent == groupId && it.myTenantId == myTenantId) {
                        mViewModel.isStar.set(true)
                    }
                }

                // 取消星标
                17 -> {
                    if (it.applicationType == 0 && it.syncContent == groupId && it.myTenantId == myTenantId) {
                        mViewModel.isStar.set(false)
                    }
                }
            }
        }
        // observeForever is not tied to the lifecycle, which is why the observer is kept in a
        // field and removed in onDestroy.
        eventViewModel.syncEvent.observeForever(syncEventObserver!!)

        // A true value closes this page; onEvent notice 5 posts true here, so that path also ends
        // in closePager.
        backToChatEventObserver = Observer {
            if (it)
                closePager()
        }
        // Registered forever as well and removed in onDestroy.
        eventViewModel.backToChatEvent.observeForever(backToChatEventObserver!!)

    }

    private fun initAdapter() {
        // The grid uses spanCount columns; setData limits how many cells are filled.
        mDatabind.rvList.init(
            GridLayoutManager(context, spanCount),
            subscriptionUserAdapter
        )
        // The mapping relies on setData always appending two placeholder beans, the last for
        // remove and the second-last for add. Example: 3 members give 5 items, so positions 0 to 2
        // open member info, 3 adds and 4 removes.
        subscriptionUserAdapter.setOnItemClickListener { adapter, view, position ->
            sGroupInfoBean ?: return@setOnItemClickListener
            // With one item or none, any click goes to add.
            if (subscriptionUserAdapter.itemCount <= 1) {
                addGroupUser()
            } else if (position == subscriptionUserAdapter.data.size - 1) {
                removeGroupUser()
            } else if (position == subscriptionUserAdapter.data.size - 2) {
                addGroupUser()
            } else {
                context?.let {
                    // The fragment's nav controller is passed only on pad devices, null otherwise,
                    // together with the action to the other user's home page.
                    ChatUtils.seeGroupMemberInfo(
                        it,
                        subscriptionUserAdapter.data[position],
                        if (App.instance.isPadDevice()) nav() else null,
                        R.id.PublisherMoreFragment_to_OthersHomePageFragment
                    )
                }
            }
        }
    }

    /**
     * 添加群成员
     */
    private fun addGroupUser() {
        // Opens the user picker for joining this subscription, scoped to myTenantId.
        val bundle = Bundle()
        bundle.putSerializable("groupId", groupId)
        bundle.putInt("type", FriendFragmentType.JOIN_SUBSCRIPTION.type)
        // Every current member is passed as an imUserId_tenantId string under
        // MustSelectedContactsList.
        val mustSelectedContactsList = sGroupUserList.map { it.imUserId + "_" + it.tenantId }
        bundle.putStringArray(
            "MustSelectedContactsList",
            mustSelectedContactsList.toTypedArray()
        )
        bundle.putInt("myTenantId", myTenantId)
        // OrgId is only put in the bundle when appViewModel has an org entry for this tenant.
        val contactOrgBean = appViewModel.orgBeanTreeMap[myTenantId]
        if (contactOrgBean != null) {
            bundle.putInt("OrgId", contactOrgBean.orgId)
        }
        // The intersection holds only myTenantId.
        bundle.putIntArray("intersectionTenantIds", intArrayOf(myTenantId))
        // Opened in a container activity rather than through a navigation action.
        this.startContainerActivity(
            SelectUserFragment::class.java.canonicalName, bundle
        )
    }


    /**
     * 删除群成员
     */
    private fun removeGroupUser() {
        val bundle = Bundle()
        bundle.putString("groupId", groupId)
        bundle.putInt("myTenantId", myTenantId)
        // Type 2 here versus type 1 in viewAll is the only difference between the two ways this
        // page opens GroupAllUserFragment.
        bundle.putInt("type", 2)
        // groupType falls back to 1 when no group info is loaded.
        bundle.putInt("groupType", sGroupInfoBean?.groupType ?: 1)
        bundle.putString("leaderImUserId", sGroupInfoBean?.imUserId)
        this.startFragmentJump(
            R.id.PublisherMoreFragment_to_GroupAllUserFragment,
            GroupAllUserFragment::class.java.canonicalName, bundle
        )
    }

    /**
     * 设置群成员数据
     */
    @SuppressLint("SetTextI18n")
    private fun setData(list: MutableList<SGroupUserInfoBean>) {
        // 群主、管理员在前，其余按昵称拼音和加入时间排序
        list.sortWith(
            compareBy<SGroupUserInfoBean> { it.memberType != 1 }
                .thenBy { it.memberType != 2 }
                .thenBy { StrUtil.toPinyin(it.nickName) }
                .thenBy { it.creationDate }
        )
        // sGroupUserList keeps the full sorted list, which the member count and addGroupUser use
        // even when the grid is truncated.
        sGroupUserList.clear()
        sGroupUserList.addAll(list)
        // The role is reset to 0 and only raised to 1 or 2 if the user's own imUserId appears with
        // that memberType, so it stays 0 for ordinary members or when the user is absent.
        mViewModel.myMemberType.set(0)
        for (sGroupUserInfoBean in list) {
            when (sGroupUserInfoBean.memberType) {
                1 -> {
                    if (myImUserId == sGroupUserInfoBean.imUserId)
                        mViewModel.myMemberType.set(1)
                }

                2 -> {
                    if (myImUserId == sGroupUserInfoBean.imUserId)
                        mViewModel.myMemberType.set(2)
                }

                else -> {
                }
            }
        }
        // Called after the role is settled so the button label follows the new role.
        mViewModel.setBtnName()

        mDatabind.tvNumber.text = sGroupUserList.size.toString()
        // 最多显示 maxRows 行，末尾留两个位置给添加和删除按钮
        val showList = mutableListOf<SGroupUserInfoBean>()
        // The grid holds at most 15 - 2 = 13 members. Example: 20 members show the first 13 plus
        // two placeholders, while tvNumber still reads 20.
        if (sGroupUserList.size > spanCount * maxRows - 2) {
            showList.addAll(sGroupUserList.subList(0, spanCount * maxRows - 2))
        } else {
            showList.addAll(sGroupUserList)
        }
        // Two empty beans fill the add and remove slots that the click listener in initAdapter
        // maps by position.
        showList.add(SGroupUserInfoBean())
        showList.add(SGroupUserInfoBean())
        subscriptionUserAdapter.setList(showList)
    }

    /**
     * 设置群资料
     */
    private fun setGroupInfo() {
        // Does nothing while sGroupInfoBean is null; otherwise it copies every displayed field
        // from the bean.
        sGroupInfoBean?.apply {
            if (!this.groupAvatar.isNullOrEmpty()) {
                // The avatar row is only touched when an avatar exists, so an empty value leaves
                // the header as it was.
                mDatabind.bvAvatar.setRightGroupImageHeader(this.groupAvatar, 7)
                mDatabind.bvAvatar.isShowRightIcon(View.VISIBLE)
            }
            if (!this.groupName.isNullOrEmpty()) {
                // An isDefaultName of 0 shows the not-set text instead of the stored name; setName
                // passes an empty name in the same case.
                if (this.isDefaultName == 0)
                    mDatabind.bvName.setRightText(getString(R.string.not_set_name))
                else
                    mDatabind.bvName.setRightText(this.groupName)
                mDatabind.bvName.isShowRightIcon(View.VISIBLE)
            }
            mDatabind.tvDescription.text = if (this.announcement.isNullOrEmpty())
                getString(R.string.not_set)
            else
                this.announcement
            // channelType 2 shows the privacy text; any other value shows the public text.
            val text =
                if (this.channelType == 2) getString(R.string.privacy) else getString(R.string.public_text)
            mDatabind.bvGroupType.setRightText(text)

            // The date is shown as yyyy-MM-dd, or as empty text when formatting returns null.
            if (this.hasDissolution) {
                mDatabind.scheduleDisbandGroup.setRightText(
                    this.dissolutionDate.formatServerTimeToOther(
                        outPattern = "yyyy-MM-dd"
                    ) ?: ""
                )
            } else {
                mDatabind.scheduleDisbandGroup.setRightText(getString(R.string.schedule_disband_group_off))
            }

            mDatabind.bvGroupId.setRightText(this.channelId)
            // True when either groupStatus or memberStatus is 3; setAvatar and announcement read
            // this flag to decide what they offer or pass on.
            mViewModel.isVisMoreView.set(
                this.groupStatus == 3 || this.memberStatus == 3
            )
            // Keeps the no-disturb switch in line with the bean each time info is reapplied.
            mViewModel.isNoDisturb.set(this.isNoDisturb)
        }


    }

    /**
     * Fills the page from the local caches so it is not empty while the requests from onResume are
     * in flight.
     */
    override fun initData() {
        super.initData()
        setGroupInfo()
        // The member grid is drawn from GroupMemberManager's cache for this group and tenant.
        setData(GroupMemberManager.searchByGroupId(groupId, myTenantId).toMutableList())
    }

    /**
     * The preview loader is cast to PreviewZoomMediaLoader so it can get the subscription default
     * avatar.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (ZoomMediaLoader.getInstance().getLoader() as PreviewZoomMediaLoader).setDefultHeader(R.drawable.subscription_avatar)
        mDatabind.titleLayout.titleLayout.initClose(this, resources.getString(R.string.more))
        mDatabind.viewModel = mViewModel
        // ProxyClick methods are the layout's click handlers.
        mDatabind.click = ProxyClick()
        initAdapter()
        arguments?.apply {
            // groupId, myTenantId and myImUserId must be set here before setGroupInfo and any
            // request or event filter uses them.
            groupId = this.getString("groupId").toString()
            myTenantId = this.getInt("myTenantId", 0)
            myImUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId)
            // The star state comes from the shared starList under groupId_myTenantId, the same key
            // setStar builds.
            mViewModel.isStar.set(eventViewModel.starList.contains(groupId + "_" + myTenantId))
            sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
            setGroupInfo()
        }
        // Registration is what makes onEvent receive IM system messages; onDestroy unregisters it.
        IMEventManager.register(this)
    }

    /**
     * Removes what this page added to shared objects: the IM event registration and both forever
     * observers.
     */
    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)
        backToChatEventObserver?.let {
            eventViewModel.backToChatEvent.removeObserver(it)
        }
        syncEventObserver?.let {
            eventViewModel.syncEvent.removeObserver(it)
        }
    }

    /**
     * Events for any other group or tenant are dropped at once.
     */
    fun onEvent(event: SystemMessageEvent) {
        if (this@PublisherMoreFragment.groupId != event.groupId || this@PublisherMoreFragment.myTenantId != event.myTenantId) return
        val systemMessageBean = event.systemMessageBean
        when (systemMessageBean.noticeType) {
            // Closes the page when the user's own IM id is among the notice's users.
            19, 20 -> {
                if (systemMessageBean.isUserInfoContains(myImUserId)) {
                    closePager()
                }
            }

            // When the user is among the notice's users, the role becomes 2 and the button label
            // is updated; group info is refetched either way.
            24 -> {
                if (systemMessageBean.isUserInfoContains(myImUserId)) {
                    this@PublisherMoreFragment.mViewModel.myMemberType.set(2)
                    this@PublisherMoreFragment.mViewModel.setBtnName()
                }
                requestGroupViewModel.getBatchGroup(arrayListOf(this@PublisherMoreFragment.groupId), myTenantId, false)
            }

            // If the user is named and the page is in the foreground, it jumps to
            // SubscriberMoreFragment and finishes on phones; otherwise it just refetches group
            // info.
            25 -> {
                val userInfos = systemMessageBean.userInfos!!
                if (!isPause && userInfos.any { it.userId == myImUserId }) {
                    val bundle = Bundle()
                    bundle.putString("imUserId", myImUserId)
                    bundle.putString("groupId", this@PublisherMoreFragment.groupId)
                    bundle.putInt("myTenantId", myTenantId)
                    this.startFragmentJump(
                        R.id.SubscriberMoreFragment, SubscriberMoreFragment::class.java.canonicalName, bundle
                    )
                    if (!App.instance.isPadDevice()) this.finish()
                } else
                    requestGroupViewModel.getBatchGroup(arrayListOf(this@PublisherMoreFragment.groupId), myTenantId, false)
            }

            // Handled on mainHandler by onGroupChangeNotice, which may close the page or reload
            // info.
            1, 3 -> {
                mainHandler?.post {
                    onGroupChangeNotice(systemMessageBean)
                }
            }

            // Members are refetched right away, while the cached group info is reapplied on
            // mainHandler.
            2, 4 -> {
                requestGroupViewModel.getGroupUser(arrayListOf(this@PublisherMoreFragment.groupId), myTenantId)
                mainHandler?.post {
                    reloadGroupInfo()
                }
            }

            // If the user's role is already 1 the page closes; if the user is named, the role
            // becomes 1 and backToChatEvent is posted, whose observer also closes the page.
            5 -> {
                if (this@PublisherMoreFragment.mViewModel.myMemberType.get() == 1) {
                    closePager()
                } else if (systemMessageBean.isUserInfoContains(myImUserId)) {
                    mViewModel.myMemberType.set(1)
                    mViewModel.setBtnName()
                    eventViewModel.backToChatEvent.value = true
                }
            }

            // The new name updates only the row and the in-memory bean; it is not saved through
            // SGroupManager here.
            6 -> {
                mainHandler?.post {
                    mDatabind.bvName.setRightText(systemMessageBean.extendValue.groupName)
                    mDatabind.bvName.isShowRightIcon(View.VISIBLE)
                    sGroupInfoBean?.groupName = systemMessageBean.extendValue.groupName
                }
            }

            // Same as for the name: the view and the in-memory bean get the new avatar and nothing
            // is persisted here.
            7 -> {
                mainHandler?.post {
                    mDatabind.bvAvatar.setRightGroupImageHeader(systemMessageBean.extendValue.groupAvatar, 7)
                    mDatabind.bvAvatar.isShowRightIcon(View.VISIBLE)
                    sGroupInfoBean?.groupAvatar = systemMessageBean.extendValue.groupAvatar
                }
            }

            // The announcement is written into the bean and shown, with the not-set text when it
            // is empty.
            8 -> {
                mainHandler?.post {
                    sGroupInfoBean?.apply {
                        this.announcement = systemMessageBean.extendValue.groupAnnouncement
                        mDatabind.tvDescription.text = if (this.announcement.isNullOrEmpty())
                            getString(R.string.not_set)
                        else
                            this.announcement
                    }
                }
            }

        }
    }

    /**
     * Reacts on the main thread to group change notices 1 and 3.
     */
    private fun onGroupChangeNotice(it: SystemMessageBean) {
        // 自己发起的变更直接关闭页面
        if (it.fromId == myImUserId) {
            // When the change came from the user's own IM id, the page closes without reloading
            // anything.
            closePager()
            return
        }
        // Only notice 3 also refetches members; both notices then reapply the cached group info.
        if (it.noticeType == 3)
            requestGroupViewModel.getGroupUser(arrayListOf(groupId), myTenantId)

        sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
        setGroupInfo()
    }

    /**
     * Rereads only the local cache and sends no request; the member request for notices 2 and 4 is
     * made by onEvent.
     */
    private fun reloadGroupInfo() {
        sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
        setGroupInfo()
    }

    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        // On reconnect the group info is fetched again, which also chains to a member refresh.
        if (netState.isSuccess) {
            requestGroupViewModel.getBatchGroup(arrayListOf(groupId), myTenantId, false)
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    /**
     * If the cached info shows the user is neither the imUserId holder nor in managerIds, it jumps
     * to SubscriberMoreFragment and finishes on phones; the batch request at the end runs in both
     * cases.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
        SGroupManager.getGroupInfo(groupId, myTenantId)?.let {
            if (it.imUserId != myImUserId && !it.managerIds
                    .contains(myImUserId)
            ) {
                val bundle = Bundle()
                bundle.putString("imUserId", myImUserId)
                bundle.putString("groupId", groupId)
                bundle.putInt("myTenantId", myTenantId)
                this.startFragmentJump(
                    R.id.PublisherMoreFragment_to_SubscriberMoreFragment,
                    SubscriberMoreFragment::class.java.canonicalName, bundle
                )
                if (!App.instance.isPadDevice()) {
                    this.finish()
                }
            }
        }
        requestGroupViewModel.getBatchGroup(arrayListOf(groupId), myTenantId, false)
    }

    /**
     * The layout calls these handlers through mDatabind.click; each reads the fragment's current
     * groupId, tenant, role and sGroupInfoBean.
     */
    inner class ProxyClick {

        //查看所有
        fun viewAll() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            bundle.putInt("type", 1)
            bundle.putInt("groupType", sGroupInfoBean?.groupType ?: 1)
            bundle.putString("leaderImUserId", sGroupInfoBean?.imUserId)
            startFragmentJump(
                R.id.PublisherMoreFragment_to_GroupAllUserFragment,
                GroupAllUserFragment::class.java.canonicalName, bundle
            )
        }

        //点击头像
        fun setAvatar() {
            // Needs both group info and an attached activity: with an avatar it opens a
            // full-screen preview, without one it lets members whose role is not 0 pick and upload
            // an image.
            val activity = this@PublisherMoreFragment.activity
            if (sGroupInfoBean != null && activity != null) {
                if (!sGroupInfoBean?.groupAvatar.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt("myTenantId", myTenantId)
                    bundle.putInt("from", UpdateAvatarType.GroupAvatar.type)
                    bundle.putString("groupId", groupId)
                    bundle.putInt(
                        "groupType",
                        7
                    )
                    // The preview's right button is shown only when isVisMoreView is false and the
                    // role is 1 or 2.
                    if (mViewModel.isVisMoreView.get()) {
                        bundle.putBoolean("hasRightBtn", false)
                    } else {
                        if (mViewModel.myMemberType.get() == 1 || mViewModel.myMemberType.get() == 2) {
                            bundle.putBoolean("hasRightBtn", true)
                        } else {
                            bundle.putBoolean("hasRightBtn", false)
                        }
                    }
                    // The preview URL is UrlConfig.avatarUrl followed by the stored avatar path.
                    GPreviewBuilder.from(activity)
                        .to(
                            PreviewPictureActivity::class.java,
                            bundle
                        )
                        .setSingleData(
                            PreviewPictureInfo(
                                UrlConfig.avatarUrl + sGroupInfoBean!!.groupAvatar
                            )
                        )
                        .setUserFragment(PreviewPictureFragment::class.java).setSingleFling(false).setCurrentIndex(0).setFullscreen(true)
                        .setType(GPreviewBuilder.IndicatorType.Dot).start()
                } else {
                    // With role 0 nothing happens, since the picker is skipped.
                    if (mViewModel.myMemberType.get() != 0)
                        activity.run {
                            showSelectPicture(this) { type ->
                                when (type) {
                                    // Choice 1 uses photographCrop and choice 2 selectSingleCrop;
                                    // both store the path in imgPath before uploading, so the
                                    // result handler knows an upload took place.
                                    1 -> {
                                        SelectPicUtil.photographCrop(this) { path ->
                                            imgPath = path
                                            requestGroupViewModel.updateGroupAvatar(
                                                groupId = groupId,
                                                path = path,
                                                tenantId = myTenantId,
                                            )
                                        }
                                    }

                                    2 -> {
                                        SelectPicUtil.selectSingleCrop(this) { path ->
                                            imgPath = path
                                            requestGroupViewModel.updateGroupAvatar(
                                                groupId = groupId,
                                                path = path,
                                                tenantId = myTenantId,
                                            )
                                        }
                                    }


                                    else -> {
                                    }
                                }
                            }
                        }
                }
            }
        }

        //点击群名称
        fun setName() {
            // Ignored while there is no group info; a default name is passed as empty text so the
            // editor starts blank.
            sGroupInfoBean?.apply {
                val bundle = Bundle()
                bundle.putString("groupId", groupId)
                bundle.putString("groupName", if (this.isDefaultName == 0) "" else this.groupName)
                bundle.putBoolean("isVisMoreView", false)
                bundle.putBoolean("isChannel", true)
                bundle.putInt("myTenantId", this@PublisherMoreFragment.myTenantId)
                startFragmentJump(
                    R.id.PublisherMoreFragment_to_UpdateGroupNameFragment,
                    UpdateGroupNameFragment::class.java.canonicalName,
                    bundle
                )
            }
        }

        //群类型
        fun toUpdateType() {
            val bundle = Bundle()
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            // The elvis return leaves the method before navigation when there is no group info to
            // read channelType from.
            bundle.putInt(
                "channelType", sGroupInfoBean?.channelType ?: return
            )
            startFragmentJump(
                R.id.PublisherMoreFragment_to_SubscriptionTypeFragment,
                SubscriptionTypeFragment::class.java.canonicalName, bundle
            )
        }

        //二维码
        fun qrcode() {
            val bundle = Bundle()
            // The bundle gets sGroupInfoBean as it currently is, including when it is null.
            bundle.putParcelable("groupInfo", sGroupInfoBean)
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            val intent = Intent(requireActivity(), SubscriptionQRCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        //设置星标
        fun setStar() {
            // The switch is flipped before the request; postChatStarResult restores it on error.
            mViewModel.isStar.set(!mViewModel.isStar.get())
            val groupId = this@PublisherMoreFragment.groupId
            val star = groupId + "_" + myTenantId
            // The request stars when the key is missing from starList. Example: groupId g1 and
            // tenant 5 give key g1_5; if starList contains it, isAsterisk is false and the request
            // unstars.
            val isAsterisk =
                eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(star)
            val chatStarGroupReqList = mutableListOf<PostChatStarReq.StarGroup>()
            chatStarGroupReqList.add(PostChatStarReq.StarGroup(groupId, myTenantId))
            requestGroupViewModel.updateAsterisk(
                asteriskGroups = chatStarGroupReqList,
                isStar = isAsterisk,
                postChatId = 0,
                resourceType = 0,
                starKey = star,
            )
        }

        //搜索聊天记录
        fun searchHistory() {
            val bundle = Bundle()
            bundle.putParcelable("groupInfo", sGroupInfoBean)
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.PublisherMoreFragment_to_MessageSearchRecordFragment,
                MessageSearchRecordFragment::class.java.canonicalName, bundle
            )
        }

        // 定时解散群
        fun scheduleDisbandGroup() {
            // The dialog offers cancelling only when hasDissolution is true; cancel sends an empty
            // date and clears selectedDate, so the result handler turns the state off.
            val groupInfo = sGroupInfoBean ?: return
            showCancelDisbandDialog(
                showDisband = groupInfo.hasDissolution,
                disbandText = getString(R.string.cancel_schedule_delete),
                listener1 = { _ ->
                    //取消定时解散
                    selectedDate = null;
                    requestGroupViewModel.updateGroupDissolution(
                        groupInfo.groupId,
                        "",
                        myTenantId
                    )
                },
                listener2 = { dialog ->
                    val startDate = Calendar.getInstance().apply {
                        // The date picker starts tomorrow, and its initial date is one year ahead.
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                    val selectedDate = Calendar.getInstance().apply {
                        add(Calendar.YEAR, 1)
                    }
                    val endDate = Calendar.getInstance().apply {
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                    showBirthdayDialog(
                        getString(R.string.choose_date),
                        startDate,
                        selectedDate,
                        endDate,
                        { date, v ->
                            //定时解散群时间
                            this@PublisherMoreFragment.selectedDate = date;
                            // The field is set just before this request so
                            // updateGroupDissolutionResult can show and store the picked date; the
                            // request itself sends it as yyyy-MM-dd.
                            requestGroupViewModel.updateGroupDissolution(
                                groupInfo.groupId,
                                date!!.toTimeStampString("yyyy-MM-dd"),
                                myTenantId,
                            )
                            dialog?.dismiss()
                        })
                },
            )
        }

        fun clickReport() {
            val bundle = Bundle()
            // Ignored without group info; the report targets this group's id and tenant, with the
            // Group source type.
            sGroupInfoBean?.apply {
                bundle.putString("target_id_key", sGroupInfoBean!!.groupId)
                bundle.putInt("target_tenant_id_key", sGroupInfoBean!!.tenantId)
                bundle.putInt("report_source_key", ReportSourceType.Group.type)
                bundle.putInt("myTenantId", this@PublisherMoreFragment.myTenantId)
                startFragmentJump(
                    R.id.PublisherMoreFragment_to_ReportFragment,
                    ReportFragment::class.java.canonicalName, bundle
                )
            }
        }


        //设置退出
        fun signOut() {
            // Does nothing when appViewModel has no user info for this tenant.
            val userInfo = appViewModel.getMyUserInfo(myTenantId) ?: return
            // Role 1 confirms and then sends exitGroup with isDissolve; any other role confirms
            // unsubscribing and sends it with isQuit. The local cleanup happens in
            // exitGroupResult.
            if (mViewModel.myMemberType.get() == 1) {
                val userId = userInfo.userId
                val imUserId = userInfo.imUserId
                showDeleteDialog(
                    resources.getString(
                        R.string.confirm_delete_subscription
                    ), arrayOf(resources.getString(R.string.ok))
                , action = { i ->
                    val member = ArrayList<CreateGroupReq.MemberBean>()
                    member.add(CreateGroupReq.MemberBean(userId, imUserId!!))
                    requestGroupViewModel.exitGroup(
                        groupId = groupId,
                        tenantId = myTenantId,
                        members = member,
                        isDissolve = true
                    )
                })
            } else {
                (activity as AppCompatActivity).showCommonAlertDialog(
                    title = getString(R.string.unsubscribe),
                    content = getString(R.string.unsubscribe_dialog),
                    confirmListener = {
                        val member = ArrayList<CreateGroupReq.MemberBean>()
                        member.add(CreateGroupReq.MemberBean(userInfo.userId, userInfo.imUserId))
                        requestGroupViewModel.exitGroup(
                            groupId = groupId,
                            tenantId = myTenantId,
                            members = member,
                            isQuit = true
                        )
                    },
                )
            }
        }

        //公告
        fun announcement() {
            // Passes the current role and the isVisMoreView flag along with the announcement,
            // empty when none is set.
            sGroupInfoBean?.apply {
                val bundle = Bundle()
                bundle.putString("groupId", this.groupId)
                bundle.putInt("groupMember", mViewModel.myMemberType.get())
                bundle.putBoolean("isVisMoreView", mViewModel.isVisMoreView.get())
                bundle.putString("groupAnnouncement", if (this.announcement.isNullOrEmpty()) "" else this.announcement)
                bundle.putInt("myTenantId", this@PublisherMoreFragment.myTenantId)
                startFragmentJump(
                    R.id.PublisherMoreFragment_to_UpdateSubscriptionProfileFragment,
                    UpdateSubscriptionProfileFragment::class.java.canonicalName,
                    bundle
                )
            }
        }


        //设置群管理员
        fun publishManager() {
            // Opens the manager page with the user's role, group and tenant.
            val bundle = Bundle()
            bundle.putInt("groupMember", mViewModel.myMemberType.get())
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(
                R.id.PublisherMoreFragment_to_SubscriberManagerFragment,
                SubscriberManagerFragment::class.java.canonicalName, bundle
            )
        }

        //点击免扰
        fun doDisturb() {
            // The switch is flipped first and the new value is sent; updateGroupNoDisturbResult
            // flips it back on error and persists it on success.
            mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
            showLoadingExt()
            requestGroupViewModel.updateGroupNoDisturb(groupId, myTenantId, mViewModel.isNoDisturb.get())

        }

    }
}
