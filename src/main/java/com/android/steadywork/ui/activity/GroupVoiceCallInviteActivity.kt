/*
 * Lets the user pick group members for a group call, either to start a new voice or video call or
 * to invite more people into the current one, as chosen by the inviteTypeOrdinal extra. initView
 * copies the intent extras into the view model, loads the group's members, copies them into the
 * filter list the member adapter shows, and marks the ids passed as selectedUserIds as fixed.
 * Member taps toggle entries in the member adapter's selection map and in
 * mSelectedGroupMemberList, which backs the horizontal selected strip and the confirm button.
 * ProxyClick.okClick turns the selection into VoiceCallReceiverInfo objects and stops on a
 * repeated steadyWorkUserId. Otherwise it either starts the call through GroupVoiceCallManger or
 * sends an invite through V2TIMManager.
 */
package com.android.steadywork.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.ext.initSearch
import com.android.steadywork.app.ext.showSingleButtonDialog
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.util.AppUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.databinding.ActivityGroupVoiceCallInviteBinding
import com.android.steadywork.ui.adapter.voice.GroupAllUserAdapter
import com.android.steadywork.ui.adapter.voice.GroupSelectedUserAdapter
import com.android.steadywork.viewmodel.state.GroupVoiceCallInviteViewModel
import com.im.imsdk.bean.req.VoiceCallReceiverInfo
import com.android.steadywork.app.manger.CallManager
import com.im.imsdk.bean.req.ExtendValueBeans
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import java.util.Locale

class GroupVoiceCallInviteActivity :
    BaseActivity<GroupVoiceCallInviteViewModel, ActivityGroupVoiceCallInviteBinding>() {
    /**
     * Every member of the group as returned by GroupMemberManager. It is replaced once in initView
     * and afterwards only read, as the source that both the search filter and okClick walk.
     */
    private var mAllGroupMemberList: MutableList<SGroupUserInfoBean> = mutableListOf()
    /**
     * The list the member adapter shows. The search callback clears and refills this same object
     * rather than assigning a new one, because this object is the one handed to the adapter at the
     * end of initView.
     */
    private val mAllGroupMemberFilterList: MutableList<SGroupUserInfoBean> = mutableListOf()
    /**
     * Members currently chosen, in tap order. It backs the selected strip, and in START mode it
     * also holds the pre-selected members from the beginning.
     */
    private val mSelectedGroupMemberList: MutableList<SGroupUserInfoBean> = mutableListOf()
    private val groupAllUserAdapter: GroupAllUserAdapter = GroupAllUserAdapter()
    private val groupSelectedUserAdapter: GroupSelectedUserAdapter = GroupSelectedUserAdapter()

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setDarkMode(this)
        //点击事件绑定
        mDatabind.click = ProxyClick()
        mViewModel.groupId.set(intent.getStringExtra("groupId"))
        mViewModel.myTenantId.set(intent.getIntExtra("myTenantId", 0))
        mViewModel.myImUserId.set(appViewModel.getMyImUserIdByTenantId(mViewModel.myTenantId.get()))
        mViewModel.mySteadyWorkUserId.set(appViewModel.getMyUserInfo(mViewModel.myTenantId.get()!!)?.steadyWorkUserId)
        // Ids compared against each member's imUserId. A member whose id is here cannot be toggled
        // by tapping, and is counted as already part of the call when okClick checks for
        // duplicates.
        mViewModel.preSelectedUserIds = intent.getStringArrayExtra("selectedUserIds")
        mViewModel.callType.set(intent.getIntExtra("callType", 0))
        // The ordinal must be a valid InviteType index or the array lookup below throws. Without
        // the extra, the screen behaves as START.
        val inviteTypeOrdinal = intent.getIntExtra(
            "inviteTypeOrdinal", GroupVoiceCallInviteViewModel.InviteType.START.ordinal
        )
        mViewModel.inviteType = GroupVoiceCallInviteViewModel.InviteType.values()[inviteTypeOrdinal]
        mDatabind.recyclerViewMembers.init(
            LinearLayoutManager(baseContext), groupAllUserAdapter
        )
        mDatabind.recyclerViewSelected.init(
            LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false),
            groupSelectedUserAdapter
        )
        mDatabind.titleLayout.titleLayout.initRightText(mDatabind.titleLayout.titleLayout.context.getString(R.string.select_group_member),
            "navi_back_white.png",
            "",
            leftClick = { finish() },
            rightClick = {})
        // The title's right text acts as the confirm button and runs okClick. Its label and
        // visibility change only on member taps.
        mDatabind.titleLayout.rightText.setOnClickListener { ProxyClick().okClick() }
        mDatabind.editText.initSearch(this, true, 0L) { searchKey ->
            val searchKeyTrim = searchKey.trim()
            groupAllUserAdapter.setSearchKey(searchKeyTrim)
            // A key that is empty after trimming restores the full member list.
            if (TextUtils.isEmpty(searchKeyTrim)) {
                mAllGroupMemberFilterList.clear()
                mAllGroupMemberFilterList.addAll(mAllGroupMemberList)
                groupAllUserAdapter.notifyDataSetChanged()
            } else {
                mAllGroupMemberFilterList.clear()
                mAllGroupMemberList.forEach {
                    val chatUser = appViewModel.getContactUserInfo(it.imUserId, it.myTenantId)
                    if (chatUser != null) {
                        // The alias is tried first and the contact nickname second, both
                        // upper-cased with Locale.ROOT so case is ignored. For example, the key
                        // "ann" matches the alias "Anna" because "ANNA" contains "ANN".
                        if (chatUser.userAlias?.uppercase(Locale.ROOT)
                                ?.contains(searchKeyTrim.uppercase(Locale.ROOT)) == true) {
                            mAllGroupMemberFilterList.add(it)
                        } else if (chatUser.nickName.uppercase(Locale.ROOT)
                                .contains(searchKeyTrim.uppercase(Locale.ROOT))) {
                            mAllGroupMemberFilterList.add(it)
                        }
                    } else {
                        // Members with no contact record fall back to their group nickname. This
                        // comparison is case-sensitive, so "ann" does not match "Anna".
                        if (it.nickName.contains(searchKeyTrim)) mAllGroupMemberFilterList.add(it)
                    }
                }
                groupAllUserAdapter.notifyDataSetChanged()
            }
        }
        // Loaded after the search callback is registered but before either adapter gets data. The
        // tenant id is looked up again from the IM user id rather than taken from myTenantId.
        mAllGroupMemberList = GroupMemberManager.searchByGroupId(
            mViewModel.groupId.get(),
            appViewModel.getMyTenantIdByImUserId(mViewModel.myImUserId.get())
        ).toMutableList()
        mAllGroupMemberFilterList.addAll(mAllGroupMemberList)
        // Pre-selected members are marked in the member adapter in both modes. Only START also
        // adds them to the selection, so they show in the strip and count toward the confirm
        // threshold.
        if (mViewModel.preSelectedUserIds?.isNotEmpty() == true) {
            mAllGroupMemberList.forEach {
                if (mViewModel.preSelectedUserIds?.contains(it.imUserId) == true) {
                    groupAllUserAdapter.putPreMap(it)
                    if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.START) {
                        mSelectedGroupMemberList.add(it)
                    }
                }
            }
        }
        groupAllUserAdapter.run {
            setOnItemClickListener { _, _, position ->
                val model = data[position]
                // Pre-selected members are locked, so a tap on them changes nothing.
                if (mViewModel.preSelectedUserIds?.contains(model.imUserId) == true) return@setOnItemClickListener
                // A tap toggles the member: if it is already in the adapter's selection map it is
                // removed from both the map and the selected list, otherwise it is added to both.
                if (containsSelectContactsMapKey(model)) {
                    removeSelectContactsMap(model)
                    mSelectedGroupMemberList.remove(model)
                } else {
                    putSelectContactsMap(model)
                    mSelectedGroupMemberList.add(model)
                }
                notifyItemChanged(position)
                // The same selected list object is handed to the strip again on every tap,
                // followed by a full refresh.
                groupSelectedUserAdapter.setNewInstance(mSelectedGroupMemberList)
                groupSelectedUserAdapter.notifyDataSetChanged()
                // START needs more than one selected member before the confirm button appears, and
                // pre-selected members count toward this, while ADD needs at least one. For
                // example, in START with one pre-selected member, tapping one other member makes
                // the count 2 and shows the label with "(2)".
                if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.START) {
                    if (groupSelectedUserAdapter.data.size > 1) {
                        mDatabind.titleLayout.rightText.text =
                            resources.getString(R.string.yes) + "(" + groupSelectedUserAdapter.data.size + ")"
                        mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                    } else {
                        mDatabind.titleLayout.rightText.text = resources.getString(R.string.yes)
                        mDatabind.titleLayout.rightText.visibility = View.GONE
                    }
                } else {
                    if (groupSelectedUserAdapter.data.size > 0) {
                        mDatabind.titleLayout.rightText.text =
                            resources.getString(R.string.yes) + "(" + groupSelectedUserAdapter.data.size + ")"
                        mDatabind.titleLayout.rightText.visibility = View.VISIBLE
                    } else {
                        mDatabind.titleLayout.rightText.text = resources.getString(R.string.yes)
                        mDatabind.titleLayout.rightText.visibility = View.GONE
                    }
                }
            }
        }
        // Adapters get their data last, after pre-selection has filled mSelectedGroupMemberList.
        groupSelectedUserAdapter.setNewInstance(mSelectedGroupMemberList)
        groupAllUserAdapter.setNewInstance(mAllGroupMemberFilterList)
    }

    inner class ProxyClick {
        fun okClick() {
            // Nothing happens until at least one member is selected.
            if (groupSelectedUserAdapter.data.isEmpty()) return
            val receiverInfoList = mutableListOf<VoiceCallReceiverInfo>()
            val preReceiverInfoList = mutableListOf<VoiceCallReceiverInfo>()
            // Receivers for selectedUserIds are built from all group members, whether or not they
            // are still in the selection. This list only feeds the duplicate check below and is
            // never sent.
            if (mViewModel.preSelectedUserIds?.isNotEmpty() == true) {
                mAllGroupMemberList.forEach {
                    if (mViewModel.preSelectedUserIds?.contains(it.imUserId) == true) {
                        preReceiverInfoList.add(
                            VoiceCallReceiverInfo(
                                it.imUserId, it.nickName, ExtendValueBeans().apply {
                                    avatar = it.avatar
                                    nickName = it.nickName
                                    imUserId = it.imUserId
                                    isOpenMic = "0"
                                    isOpenVideo = "0"
                                    steadyWorkUserId = it.steadyWorkUserId.toString()
                                    tenantId = it.tenantId.toString()
                                    groupid = ""
                                    inviteuserid = ""
                                    tenantName = it.tenantName
                                }
                            )
                        )
                    }
                }
            }
            groupSelectedUserAdapter.data.forEach {
                // New receivers exclude pre-selected ids and the current user's own IM id. So in
                // START, the pre-selected members placed in the selection are not sent either.
                if (mViewModel.preSelectedUserIds?.contains(it.imUserId) != true && mViewModel.myImUserId.get() != it.imUserId) {
                    receiverInfoList.add(
                        VoiceCallReceiverInfo(
                            it.imUserId, it.nickName, ExtendValueBeans().apply {
                                avatar = it.avatar
                                nickName = it.nickName
                                imUserId = it.imUserId
                                isOpenMic = "0"
                                isOpenVideo = "0"
                                steadyWorkUserId = it.steadyWorkUserId.toString()
                                tenantId = it.tenantId.toString()
                                groupid = ""
                                inviteuserid = ""
                                tenantName = it.tenantName
                            }
                        )
                    )
                }
            }
            // union keeps each element once by equality. The receivers are then grouped by
            // steadyWorkUserId, so any group with more than one entry means that work user would
            // be reached twice.
            val allReceiverInfoList = preReceiverInfoList.union(receiverInfoList).toMutableList()
            val allReceiverInfoMap = allReceiverInfoList.groupBy { it.extendValue.steadyWorkUserId }
            // Only the first such group is reported. If one of its entries is the current user,
            // the toast says you (tenant-nickname) have already joined the group voice call;
            // otherwise it says that person (tenant-nickname) has already been invited. Either
            // way, nothing is sent.
            allReceiverInfoMap.values.firstOrNull { it.size > 1 }?.let { duplicateReceivers ->
                duplicateReceivers.firstOrNull { it.userId == mViewModel.myImUserId.get() }?.let {
                    showToast(
                        "您（${it.extendValue.tenantName}-${it.nickName}）已加入群语音"
                    )
                } ?: showToast(
                    "您已邀请（${duplicateReceivers[0].extendValue.tenantName}-${duplicateReceivers[0].nickName}）加入群语音"
                )
                return
            }
            allReceiverInfoMap.values.firstOrNull { it.size > 1 }?.first()?.let {
                return
            }
            // START first checks for an ongoing phone call, and the dialog closes this screen when
            // confirmed.
            if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.START) {
                if (AppUtil.isSystemTelephonyCalling(baseContext)) {
                    showSingleButtonDialog(getString(R.string.system_telephony_calling)
                    ) { finish() }
                    return
                }
                // Set before the call request, and cleared only one second after the success path
                // has opened the call screen.
                GroupVoiceCallManger.instance.isCallHandling = true
                // callType 1 is a group voice call, anything else group video.
                if (mViewModel.callType.get() == 1) {
                    // These shared CallManager values are written before callPhone is called.
                    CallManager.mBusinessID = "steady_message_voicecall"
                    CallManager.mChannelType = UserCallStatusBean.ChannelType.GROUP_VOICE.type
                } else {
                    CallManager.mBusinessID = "message_videocall"
                    CallManager.mChannelType = UserCallStatusBean.ChannelType.GROUP_VIDEO.type
                }
                // Only receiverInfoList, holding the newly chosen members, is passed as receivers.
                GroupVoiceCallManger.instance.callPhone(
                    appViewModel.getMyUserInfo(mViewModel.myImUserId.get())?.nickName ?: "",
                    mViewModel.myTenantId.get(),
                    mViewModel.groupId.get(),
                    receiverInfoList,
                    {
                        // On success, the call screen is opened as an outgoing call for this
                        // group, and this screen finishes.
                        val intent = Intent(
                            this@GroupVoiceCallInviteActivity,
                            GroupVoiceCallActivity::class.java
                        )
                        intent.putExtra(
                            "type", CallStatusType.CALL_OUT.getType()
                        )
                        intent.putExtra("groupId", mViewModel.groupId.get())
                        intent.putExtra("myTenantId", mViewModel.myTenantId.get())
                        startActivity(intent)
                        finish()
                        mainHandler.postDelayed({
                            GroupVoiceCallManger.instance.isCallHandling = false
                        }, 1000)
                    },
                    { code, desc ->
                        when (code) {
                            // Codes 1002 and 50 only show a toast and leave the screen open. Codes
                            // 41 and 49 show a dialog that closes the screen on confirm, and any
                            // other code is ignored.
                            1002 -> ToastUtil.showToast(R.string.voice_call_net_error)
                            50 -> ToastUtil.showToast(R.string.chat_group_calling)
                            41 -> showSingleButtonDialog(
                                getString(R.string.chat_group_call_failed)
                            ) { finish() }
                            //您不在群内
                            49 -> showSingleButtonDialog(
                                getString(R.string.chat_group_call_not_in_group)
                            ) { finish() }
                        }
                    })
            } else if (mViewModel.inviteType == GroupVoiceCallInviteViewModel.InviteType.ADD) {
                // ADD passes the channel and channel type already stored in CallManager, so it
                // depends on those having been set earlier, and it sends only the newly chosen
                // receivers.
                V2TIMManager.getInstance().inviteVoice(mViewModel.groupId.get(),
                    mViewModel.myImUserId.get(),
                    appViewModel.getMyUserInfo(mViewModel.myImUserId.get())?.nickName,
                    CallManager.mChannel,
                    CallManager.mChannelType,
                    receiverInfoList,
                    object : V2TIMCallback {
                        override fun onError(
                            code: Int, desc: String?
                        ) {
                            // Codes 1002 and 50 only show a toast. The dialog codes finish the
                            // screen on confirm, and any other code is ignored.
                            when (code) {
                                1002 -> ToastUtil.showToast(R.string.voice_call_net_error)
                                50 -> ToastUtil.showToast(R.string.chat_group_calling)
                                //您不在群内
                                41, 35 -> showSingleButtonDialog(getString(R.string.chat_group_call_not_in_group)) {
                                    finish()
                                }
                                //通话已结束
                                47 -> showSingleButtonDialog(getString(R.string.chat_group_call_msg_end)) {
                                    finish()
                                }
                            }
                        }

                        override fun onSuccess() {
                            // RESULT_OK with no data tells the launching screen that the invite
                            // went through.
                            setResult(Activity.RESULT_OK, null)
                            finish()
                        }
                    })
            }
        }
    }
}
