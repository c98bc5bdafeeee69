/*
 * Shows a group's members so the user can search them, pick people and start a group voice or
 * video call with them. initView reads the arguments into the view model first, then loads the
 * members into a full list and a filtered copy. The filtered copy backs the member list, and the
 * selected list backs the horizontal strip. Members passed in as pre-selected are locked in place,
 * and tapping any other member toggles it in both the member adapter's selection and the selected
 * list. okClick validates the selection, starts the call through GroupVoiceCallManger and, on
 * success, opens GroupVoiceCallActivity.
 */
package com.android.steadywork.ui.fragment.call

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.FragmentGroupVoiceCallInviteBinding
import com.android.steadywork.ui.activity.GroupVoiceCallActivity
import com.android.steadywork.ui.adapter.voice.GroupAllUserAdapter
import com.android.steadywork.ui.adapter.voice.GroupSelectedUserAdapter
import com.android.steadywork.viewmodel.state.GroupVoiceCallInviteViewModel
import com.im.imsdk.bean.req.ExtendValueBeans
import com.im.imsdk.bean.req.VoiceCallReceiverInfo
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.tencent.qcloud.tuicore.util.PinyinUtil

/**
 * 群聊-已选择用户列表
 */
class GroupVoiceCallInviteFragment :
    BaseFragment<GroupVoiceCallInviteViewModel, FragmentGroupVoiceCallInviteBinding>() {

    //群成员
    private var mAllGroupMemberList = mutableListOf<SGroupUserInfoBean>()

    //筛选的群成员
    private val mAllGroupMemberFilterList = mutableListOf<SGroupUserInfoBean>()

    //已选择群成员列表数据
    private val mSelectedGroupMemberList = mutableListOf<SGroupUserInfoBean>()

    //全部
    private val groupAllUserAdapter = GroupAllUserAdapter()

    //已选择列表
    private val groupSelectedUserAdapter = GroupSelectedUserAdapter()

    //邀请通话
    inner class ProxyClick() {
        // Builds the receiver list from the selected strip's data, not from
        // mSelectedGroupMemberList directly, so it relies on the strip having been given that list
        // by initView or the item click listener.
        fun okClick() {

            //已选择列表
            val selectedGroupMemberList = groupSelectedUserAdapter.data

            // With nothing selected, the tap does nothing and shows no message.
            if (selectedGroupMemberList.size == 0) {
                return
            }

            // The size limit applies only when callMemberLimit is above 1. For example, with a
            // limit of 9 and 10 selected, a toast is shown and the call stops, while a limit of 0
            // or 1 skips the check entirely.
            if (AppConfig.callMemberLimit > 1) {
                if (selectedGroupMemberList.size > AppConfig.callMemberLimit) {
                    val msg = getString(R.string.call_member_limit, AppConfig.callMemberLimit)
                    ToastUtil.showToast(msg)
                    return
                }
            }

            // Receivers who will actually be invited: selected members who are neither
            // pre-selected nor the current user.
            val voiceCallReceiverInfoList = mutableListOf<VoiceCallReceiverInfo>()//邀请

            // Pre-selected members are collected from the full member list, so they are found even
            // if the search filter currently hides them. This list is used only for the duplicate
            // check below.
            val inviteOwnVoiceCallReceiverInfoList =
                mutableListOf<VoiceCallReceiverInfo>() // 预选的成员

            if (!mViewModel.preSelectedUserIds.isNullOrEmpty()) {

                mAllGroupMemberList.forEach { item ->

                    if (mViewModel.preSelectedUserIds?.contains(item.imUserId) == true) {
                        val extendValueBeans = ExtendValueBeans()

                        extendValueBeans.apply {
                            avatar = item.avatar
                            nickName = item.nickName
                            imUserId = item.imUserId
                            // Microphone and video flags start as "0" for every receiver, and the
                            // group and inviter fields are left empty.
                            isOpenMic = "0"
                            isOpenVideo = "0"
                            steadyWorkUserId = item.steadyWorkUserId.toString()
                            tenantId = item.tenantId.toString()
                            groupid = ""
                            inviteuserid = ""
                            tenantName = item.tenantName
                        }

                        inviteOwnVoiceCallReceiverInfoList.add(
                            VoiceCallReceiverInfo(
                                item.imUserId,
                                item.nickName,
                                extendValueBeans
                            )
                        )
                    }
                }


            }

            // Skipping pre-selected members and the current user keeps them out of
            // voiceCallReceiverInfoList, which is the only list passed to callPhone.
            selectedGroupMemberList.forEach { item ->

                if (mViewModel.preSelectedUserIds?.contains(item.imUserId) != true &&
                    mViewModel.myImUserId.get() != item.imUserId
                ) {
                    val extendValueBeans = ExtendValueBeans()

                    extendValueBeans.apply {
                        avatar = item.avatar
                        nickName = item.nickName
                        imUserId = item.imUserId
                        isOpenMic = "0"
                        isOpenVideo = "0"
                        steadyWorkUserId = item.steadyWorkUserId.toString()
                        tenantId = item.tenantId.toString()
                        groupid = ""
                        inviteuserid = ""
                        tenantName = item.tenantName
                    }

                    voiceCallReceiverInfoList.add(
                        VoiceCallReceiverInfo(
                            item.imUserId,
                            item.nickName,
                            extendValueBeans
                        )
                    )
                }

            }

            // union keeps distinct elements by equality, so an entry that is equal in both lists
            // is counted once before grouping.
            val units = inviteOwnVoiceCallReceiverInfoList.union(voiceCallReceiverInfoList)
                .toMutableList()


            // A duplicate means two receivers share one steadyWorkUserId under different IM
            // entries. For example, two members with steadyWorkUserId 7 form a group of size 2,
            // and that blocks the call.
            val groupedByFirstField = units.groupBy { it.extendValue.steadyWorkUserId }

            val duplicateGroup = groupedByFirstField.values.firstOrNull { it.size > 1 }

            // 检查是否存在重复项
            if (duplicateGroup != null) {
                // If the current user's own IM id is in the duplicate group, the message names the
                // user's own tenant and nickname. Otherwise it names the first entry of the group.
                val myselfGroup =
                    duplicateGroup.firstOrNull { it.userId == mViewModel.myImUserId.get() }
                if (myselfGroup != null ) {
                    val msg = getString(
                        R.string.group_call_invite_you_repeat,
                        myselfGroup.extendValue.tenantName,
                        myselfGroup.nickName
                    )
                    showToast(msg)
                    return
                } else {
                    val msg = getString(
                        R.string.group_call_invite_other_repeat,
                        duplicateGroup[0].extendValue.tenantName,
                        duplicateGroup[0].nickName
                    )
                    showToast(msg)
                    return
                }
            }

            val firstDuplicateGroup1 =
                groupedByFirstField.values.firstOrNull { it.size > 1 }

            if (firstDuplicateGroup1 != null) {
                if (firstDuplicateGroup1.first() != null) {
                    return
                }
            }

            //主动呼叫
            if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.START) {
                // If the fragment has no context, for example after it is detached, nothing
                // further happens.
                context?.let {

                    // A call already running on the system phone blocks the group call: a
                    // single-button dialog is shown and the pager is closed when the button is
                    // pressed.
                    if (AppUtil.isSystemTelephonyCalling(it)) {
                        val msg = getString(R.string.system_telephony_calling)
                        showSingleButtonDialog(msg) {
                            closePager()
                        }
                        return
                    }

                    // Set before callPhone and reset only from the success callback, one second
                    // after the call screen is launched.
                    GroupVoiceCallManger.instance.isCallHandling = true

                    //呼叫名称
                    val myUserInfo = appViewModel.getMyUserInfo(mViewModel.myImUserId.get())
                    // Falls back to an empty invite name when no user info exists for the current
                    // IM id.
                    val inviteName = if (myUserInfo != null) myUserInfo.nickName else ""

                    // Only callType 1 selects voice; any other value, including the default 0 when
                    // the argument is absent, selects video. These CallManager values are global
                    // and must be set before callPhone.
                    if (mViewModel.callType.get() == 1) {
                        //语音通话
                        CallManager.mBusinessID = "steady_message_voicecall"
                        CallManager.mChannelType = UserCallStatusBean.ChannelType.GROUP_VOICE.type
                    } else {//视频通话
                        CallManager.mBusinessID = "message_videocall"
                        CallManager.mChannelType = UserCallStatusBean.ChannelType.GROUP_VIDEO.type
                    }

                    //显示加载框
                    showLoading()

                    //发起群聊音视频
                    GroupVoiceCallManger.instance.callPhone(
                        inviteName,
                        mViewModel.myTenantId.get(),
                        mViewModel.groupId.get(),
                        voiceCallReceiverInfoList,

                        {
                            // Runs once the call has started. The activity receives the call-out
                            // type, the group id and the tenant id before this picker is closed.
                            dismissLoading()

                            val intent = Intent(it, GroupVoiceCallActivity::class.java)

                            //呼叫
                            intent.putExtra("type", CallStatusType.CALL_OUT.type)
                            intent.putExtra("groupId", mViewModel.groupId.get())
                            intent.putExtra("myTenantId", mViewModel.myTenantId.get().toInt())

                            startActivity(intent)

                            //关闭 选择列表 分页
                            closePager()

                            // Keeps isCallHandling true for one more second on the main looper,
                            // after the activity has been launched.
                            Handler(Looper.getMainLooper()).postDelayed({
                                GroupVoiceCallManger.instance.isCallHandling = false
                            }, 1000)
                        },

                        { code, errorMsg ->

                            dismissLoading()

                            // Each handled code shows the message of its string resource: a toast
                            // for 1002 and 50, and a dialog that closes the pager for 41 and 49.
                            // Any other code only dismisses the loading indicator.
                            when (code.toInt()) {

                                1002 -> {
                                    //网络异常
                                    ToastUtil.showToast(R.string.voice_call_net_error)
                                }

                                41 -> {
                                    val msg = getString(
                                        R.string.chat_group_call_failed
                                    )

                                    showSingleButtonDialog(msg
                                    ) {
                                        //关闭分页
                                        closePager()
                                    }
                                }

                                49 -> {
                                    val msg = getString(
                                        R.string.chat_group_call_not_in_group
                                    )

                                    showSingleButtonDialog(msg
                                    ) {
                                        //关闭分页
                                        closePager()
                                    }
                                }

                                50 -> {
                                    ToastUtil.showToast(R.string.chat_group_calling)
                                }
                            }
                        }
                    )
                }
            } else if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.ADD) {
            }
        }
    }


    override fun createObserver() {
        super.createObserver()

        // Reapplies the chat watermark to this page whenever the watermark event fires.
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.instance
                .setView(WaterMarkManager.CHAT, mDatabind.waterView)
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {

        // Without arguments, the view model keeps its defaults and the member list is loaded with
        // whatever groupId those defaults hold.
        arguments?.let {
            mViewModel.callType.set(it.getInt("callType"))

            // The group and tenant ids set here are read again by okClick and passed to
            // GroupVoiceCallActivity.
            mViewModel.groupId.set(it.getString("groupId"))

            mViewModel.myTenantId.set(
                it.getInt(
                    "myTenantId",
                    0
                )
            )

            // The current user's IM id is derived from the tenant id. The self-exclusion and
            // duplicate checks in okClick depend on it.
            mViewModel.myImUserId.set(appViewModel.getMyImUserIdByTenantId(mViewModel.myTenantId.get()))

            // May be set to null when no user info exists for this tenant.
            mViewModel.mySteadyWorkUserId.set(
                appViewModel.getMyUserInfo(
                    mViewModel.myTenantId.get().toInt()
                )?.steadyWorkUserId
            )

            // getStringArray returns null when the key is absent, which the null-safe checks
            // elsewhere treat as "no pre-selected users".
            mViewModel.preSelectedUserIds = it.getStringArray("selectedUserIds")

            // A missing key defaults to START. The stored ordinal is used as an array index, so an
            // ordinal outside the enum's range throws.
            mViewModel.inviteType =
                GroupVoiceCallInviteViewModel.InviteType.values()[it.getInt(
                    "inviteTypeOrdinal",
                    GroupVoiceCallInviteViewModel.InviteType.START.ordinal
                )]
        }

        // The layout's own binding and the title button each use their own ProxyClick instance.
        // okClick reads only fragment state, so they behave the same.
        mDatabind.click = ProxyClick()

        WaterMarkManager.instance.setView(WaterMarkManager.CHAT, mDatabind.waterView)


        //联系人
        mDatabind.recyclerViewMembers.apply {
            init(
                LinearLayoutManager(this@GroupVoiceCallInviteFragment.context),
                groupAllUserAdapter
            )
        }

        //已选择
        mDatabind.recyclerViewSelected.apply {
            init(
                LinearLayoutManager(
                    this@GroupVoiceCallInviteFragment.context,
                    RecyclerView.HORIZONTAL,
                    false
                ),
                groupSelectedUserAdapter
            )
        }

        // The right-action lambda is empty, and the title's right text gets its click listener
        // separately below.
        mDatabind.titleLayout.titleLayout.initRightText(
            mDatabind.titleLayout.titleLayout.context.getString(R.string.select_group_member),
            "navi_back_white.png", "",
            { // Left Action
                closePager()
            },
            { // Right Action

            }).also {
            mDatabind.titleLayout.rightText.setOnClickListener {
                ProxyClick().okClick()
            }
        }

        //搜索框点击事件
        mDatabind.editText.initSearch(mActivity, true, 0) { s ->

            val searchStr = s.trim().toString()
            // The adapter is told the trimmed query before the list is rebuilt, including when the
            // query is empty.
            groupAllUserAdapter.setSearchKey(searchStr)

            // An empty query restores the full member list into the filtered list.
            if (TextUtils.isEmpty(searchStr)) {
                mAllGroupMemberFilterList.clear()
                mAllGroupMemberFilterList.addAll(mAllGroupMemberList)
                groupAllUserAdapter.notifyDataSetChanged()
                return@initSearch
            }

            // The filtered list is edited in place rather than replaced, because it is the same
            // object later given to groupAllUserAdapter, which then needs notifyDataSetChanged.
            mAllGroupMemberFilterList.clear()
            mAllGroupMemberList.forEach {
                val contactInfo =
                    appViewModel.getContactUserInfo(
                        it.imUserId,
                        it.myTenantId
                    )
                // For a known contact, the alias or nickname is matched either as a
                // case-insensitive substring or through PinyinUtil. For an unknown contact, only
                // the member's own nickname is checked.
                if (contactInfo != null) {
                    if (contactInfo.userAlias?.contains(
                            searchStr,
                            ignoreCase = true
                        ) == true ||
                        contactInfo.nickName.contains(
                            searchStr,
                            ignoreCase = true
                        ) ||
                        PinyinUtil.match(searchStr, contactInfo.userAlias) ||
                        PinyinUtil.match(searchStr, contactInfo.nickName)
                    ) {
                        mAllGroupMemberFilterList.add(it)
                    }
                } else {
                    if (it.nickName.contains(
                            searchStr,
                            ignoreCase = true
                        ) ||
                        PinyinUtil.match(
                            searchStr,
                            it.nickName
                        )
                    ) {
                        mAllGroupMemberFilterList.add(it)
                    }
                }

            }
            groupAllUserAdapter.notifyDataSetChanged()
        }

        // Loaded after the search callback is registered. This works because the callback reads
        // the field each time it runs, so it sees this reassigned list.
        mAllGroupMemberList = GroupMemberManager.searchByGroupId(
            mViewModel.groupId.get(),
            appViewModel.getMyTenantIdByImUserId(mViewModel.myImUserId.get())
        ).toMutableList()

        // The filtered list starts as a full copy, so the member list is unfiltered until the user
        // types.
        mAllGroupMemberFilterList.clear()
        mAllGroupMemberFilterList.addAll(mAllGroupMemberList)

        // Pre-selected members are marked in the member adapter in both modes. Only in START mode
        // are they also added to the selected strip and counted toward the button.
        if (!mViewModel.preSelectedUserIds.isNullOrEmpty()) {

            mAllGroupMemberList.forEach {

                if (mViewModel.preSelectedUserIds?.contains(it.imUserId) == true) {
                    groupAllUserAdapter.putPreMap(it)

                    //主动呼叫
                    if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.START) {
                        mSelectedGroupMemberList.add(it)
                    }
                }
            }
        }

        //列表点击事件
        groupAllUserAdapter.setOnItemClickListener { adapterV, v, position ->

            val sGroupUserInfoBean = groupAllUserAdapter.data[position] as SGroupUserInfoBean

            // Pre-selected members ignore taps, so they cannot be removed from the selection.
            if (mViewModel.preSelectedUserIds?.contains(sGroupUserInfoBean.imUserId) == true) {
                return@setOnItemClickListener
            }

            // Toggles the member in the adapter's selection and in mSelectedGroupMemberList
            // together, so the two stay matched. Removal uses equality to find the entry.
            if (groupAllUserAdapter.containsSelectContactsMapKey(sGroupUserInfoBean)) {//已存在
                groupAllUserAdapter.removeSelectContactsMap(sGroupUserInfoBean)
                mSelectedGroupMemberList.remove(sGroupUserInfoBean)
            } else {
                groupAllUserAdapter.putSelectContactsMap(sGroupUserInfoBean)
                mSelectedGroupMemberList.add(sGroupUserInfoBean)
            }

            //刷新当前选中项
            groupAllUserAdapter.notifyItemChanged(position)

            // The strip is given the same mSelectedGroupMemberList object again and fully redrawn
            // on every tap.
            groupSelectedUserAdapter.apply {
                setNewInstance(mSelectedGroupMemberList)

                notifyDataSetChanged()
            }

            //主动呼叫
            if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.START) {
                //更新 按钮显示
                if (groupSelectedUserAdapter.data.size > 1) {
                    mDatabind.titleLayout.rightText
                        .text = (resources.getString(R.string.yes) + "(" +
                            groupSelectedUserAdapter.data.size + ")")
                    mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                } else {
                    mDatabind.titleLayout.rightText.text = (resources.getString(R.string.yes)
                        )
                    mDatabind.titleLayout.rightText.visibility = View.GONE
                }
            } else {

                // In other modes, any single selection already shows the button with its count.
                if (groupSelectedUserAdapter.data.size > 0) {
                    mDatabind.titleLayout.rightText
                        .text = (resources.getString(R.string.yes) + "(" +
                            groupSelectedUserAdapter.data.size + ")")
                    mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                } else {
                    mDatabind.titleLayout.rightText.text = (resources.getString(R.string.yes)
                        )
                    mDatabind.titleLayout.rightText.visibility = View.GONE
                }

            }


        }

        // Both adapters receive their backing lists last, after pre-selection has filled
        // mSelectedGroupMemberList and the filtered list holds all members.
        groupSelectedUserAdapter.setNewInstance(mSelectedGroupMemberList)
        groupAllUserAdapter.setNewInstance(mAllGroupMemberFilterList)
    }

}
