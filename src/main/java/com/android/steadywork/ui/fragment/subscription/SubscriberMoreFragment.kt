/*
 * Shows the settings page of a subscription group for a member who is neither its owner nor a
 * manager. It lists the avatar, name, announcement, ID and subscriber count, offers star and
 * no-disturb toggles, and links to report, profile, QR code, history search and unsubscribe. Group
 * data is read from SGroupManager when the page opens and on resume, then refreshed by a
 * getBatchGroup request; setGroupInfo copies sGroupInfoBean into the binding. The toggles flip
 * their observable flag before sending a request, and the result observers then spread the change
 * or flip it back. IM system events and sync events update the same state or close the page.
 */
package com.android.steadywork.ui.fragment.subscription

import android.annotation.SuppressLint
import android.os.Looper
import android.os.Handler
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.event.NoDisturbEvent
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.GroupMemberManager
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.PreviewZoomMediaLoader
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.CreateGroupReq
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.enums.ReportSourceType
import com.android.steadywork.databinding.FragmentSubscriberMoreBinding
import com.android.steadywork.ui.activity.SubscriptionQRCodeActivity
import com.android.steadywork.ui.fragment.friend.ReportFragment
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.SubscriberMoreViewModel
import com.im.imsdk.conversation.ConversationDeleteKey
import com.im.imsdk.conversation.ConversationKey
import com.im.imsdk.db.GroupMessageDbController
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.SyncMessageBean
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import me.hgj.jetpackmvvm.network.manager.NetState
import org.json.JSONObject
import com.previewlibrary.ZoomMediaLoader

/**
 * All state is keyed by the groupId and myTenantId pair read from the arguments in initView; both
 * the IM event handler and the sync observer compare incoming data against this pair before
 * acting.
 */
class SubscriberMoreFragment : BaseFragment<SubscriberMoreViewModel, FragmentSubscriberMoreBinding>() {
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()

    /**
     * Cached group bean; while it is null, setGroupInfo, clickReport, profile and the no-disturb
     * success path do nothing.
     */
    private var sGroupInfoBean: SGroupInfoBean? = null

    /**
     * Empty and 0 until initView reads the arguments.
     */
    private var groupId: String = ""
    private var myImUserId: String = ""
    private var myTenantId: Int = 0

    /**
     * Read by the role-change branch of onEvent so navigation is not started while the page is
     * paused; onResume re-checks the role on its own.
     */
    private var isPause: Boolean = false

    /**
     * Kept in a field because observeForever is not tied to the lifecycle, so onDestroy must
     * remove this exact instance.
     */
    private var syncEventObserver: Observer<SyncMessageBean>? = null

    override fun createObserver() {
        // After leaving, local traces are removed in turn: the conversation, the list entry, the
        // cached group, its members, then stored messages under the IM user id mapped from the
        // tenant. After that the message page is told to finish and this page closes.
        requestGroupViewModel.exitGroupResult.observe(this) { resultState ->
            parseState(resultState, {

            }, {
                showToast(it)
            }, {

            }, {
                eventViewModel.deleteConversation.value = ConversationDeleteKey(groupId, myTenantId, true)
                eventViewModel.removeGroupFromList.value = ConversationKey(groupId, myTenantId)
                SGroupManager.deleteGroup(groupId, myTenantId)
                GroupMemberManager.removeByGroupId(groupId, myTenantId)
                GroupMessageDbController.getInstance().delete(groupId, TenantImUserIdMapping.getImUserIdByTenantId(myTenantId))
                appViewModel.messagePageFinish.value = true
                closePager()
            })
        }

        requestGroupViewModel.updateGroupNoDisturbResult.observe(this) { resultState ->
            parseState(resultState, {

            }, {
                showToast(it)
                // Flips the flag back, undoing the optimistic toggle made in doDisturb.
                mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
            }, {

            }, {
                // Writes the new flag into the cached bean, syncs it to the user's other sessions,
                // saves the bean and broadcasts a NoDisturbEvent; nothing happens if the bean is
                // null.
                sGroupInfoBean?.let { group ->
                    group.isNoDisturb = mViewModel.isNoDisturb.get()
                    SyncManager.syncDisturbChangeMessage(group.isNoDisturb, group.groupId, myImUserId = group.myImUserId)
                    SGroupManager.savaSGroupInfo(group, true)
                    eventViewModel.noDisturbEvent.postValue(NoDisturbEvent(group.groupId, group.isNoDisturb))
                }
            })
        }

        // The response can hold several entries, so only the one whose tenantId equals myTenantId
        // is kept; if none matches, the cached bean and the view stay unchanged.
        requestGroupViewModel.getBatchGroupResult.observe(this) { resultState ->
            parseState(resultState, { groupList ->
                if (groupList.size > 0) {
                    val groupBean = groupList.firstOrNull {
                        it.tenantId == myTenantId
                    }

                    groupBean?.let {
                        sGroupInfoBean = it
                        SGroupManager.savaSGroupInfo(it, true)
                        setGroupInfo()
                    }
                }
            },{
                showToast(it)
            })
        }

        requestGroupViewModel.postChatStarResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState,{ _, attachedParameters ->
                val parameters: SetStarParameters = attachedParameters as SetStarParameters

                // starList holds keys of the form groupId_tenantId; a star is added only for a
                // non-empty key, while an unstar removes the key whatever its value.
                if (parameters.isAsterisk) {
                    if (!TextUtils.isEmpty(parameters.starKey)) {
                        eventViewModel.starList.add(parameters.starKey)
                    }
                } else {
                    eventViewModel.starList.remove(parameters.starKey)
                }

                // Only the first group in the request is synced to the other sessions, using the
                // IM user id mapped from that group's tenant.
                if (parameters.asteriskGroups.isNotEmpty()) {
                    val imGroupId = parameters.asteriskGroups.first().imGroupId
                    val imUserId =  TenantImUserIdMapping.getImUserIdByTenantId(parameters.asteriskGroups.first().tenantId)
                    SyncManager.syncConversationStarMessage(imGroupId, imUserId, parameters.isAsterisk)
                }
            }, { _, _ ->
                mViewModel.isStar.set(!mViewModel.isStar.get())
            })
        }

        // Handles sync types from other sessions. Types 8 and 9 set no-disturb on or off when the
        // JSON content names this groupId, the tenant matches and the JSON has no imUserId key.
        // For example, content {"groupId":"g1"} with a matching tenant turns it on for group g1,
        // while the same content with an imUserId key is ignored. Types 16 and 17 set or clear the
        // star when applicationType is 0 and the raw content equals groupId.
        syncEventObserver = Observer { syncMessageBean ->
            when (syncMessageBean?.syncType) {
                8,9 -> {
                    if (syncMessageBean.syncType == 8) {
                        val json = JSONObject(syncMessageBean.syncContent)
                        if (json.has("groupId") && json.getString("groupId") == groupId &&
                            syncMessageBean.myTenantId == myTenantId && !json.has("imUserId")) {
                            mViewModel.isNoDisturb.set(true)
                        }
                    } else if (syncMessageBean.syncType == 9) {
                        val json = JSONObject(syncMessageBean.syncContent)
                        if (json.has("groupId") && json.getString("groupId") == groupId
                            && syncMessageBean.myTenantId == myTenantId && !json.has("imUserId")) {
                            mViewModel.isNoDisturb.set(false)
                        }
                    }
                }
                16 -> {
                    if (syncMessageBean.applicationType == 0 &&
                        syncMessageBean.syncContent == groupId && syncMessageBean.myTenantId == myTenantId) {
                        mViewModel.isStar.set(true)
                    }
                }
                17 -> {
                    if (syncMessageBean.applicationType == 0 &&
                        syncMessageBean.syncContent == groupId && syncMessageBean.myTenantId == myTenantId) {
                        mViewModel.isStar.set(false)
                    }
                }
            }
        }

        // Registered forever and removed in onDestroy, so it outlives view recreation.
        eventViewModel.syncEvent.observeForever(syncEventObserver!!)
    }

    /**
     * The cast requires the global preview loader to be a PreviewZoomMediaLoader; it sets the
     * subscription avatar as the default image for previews.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (ZoomMediaLoader.getInstance().getLoader() as PreviewZoomMediaLoader).setDefultHeader(R.drawable.subscription_avatar)

        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel
        mDatabind.titleLayout.titleLayout.initClose(
            this@SubscriberMoreFragment,
            resources.getString(R.string.more))
        arguments?.let {
            groupId = it.getString("groupId").toString()
            myTenantId = it.getInt("myTenantId", 0)
            myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)

            // Uses the same groupId_tenantId key format that setStar and the star result observer
            // use.
            mViewModel.isStar.set(eventViewModel.starList.contains("${groupId}_$myTenantId"))

            // First fill from the local cache; onResume and reconnects later refresh it from the
            // server.
            sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
            setGroupInfo()
        }

        // Registers this fragment so onEvent receives SystemMessageEvent; paired with unregister
        // in onDestroy.
        IMEventManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        IMEventManager.unregister(this)

        if (syncEventObserver != null) {
            eventViewModel.syncEvent.removeObserver(syncEventObserver!!)
        }
    }

    /**
     * View work is posted to a main-looper Handler, so it runs on the main thread whatever thread
     * delivers the event.
     */
    fun onEvent(event: SystemMessageEvent) {
        // only events of this subscription are handled here
        if (event.groupId != groupId || event.myTenantId != myTenantId) {
            return
        }

        val systemMessageBean = event.systemMessageBean

        when (systemMessageBean.noticeType) {
            // Types 1 and 3 close the page when the sender is the current user; otherwise type 3
            // also refreshes the member list, and both reload the cached bean into the view.
            1, 3 -> {
                Handler(Looper.getMainLooper()).post {
                    if (systemMessageBean.fromId == myImUserId) {
                        closePager()
                        return@post
                    }
                    if (systemMessageBean.noticeType == 3) {
                        requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                    }
                    sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                    setGroupInfo()
                }
            }
            // The member refresh is requested at once, while the cached bean is reloaded on the
            // main thread.
            2 -> {
                requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                Handler(Looper.getMainLooper()).post {
                    sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                    setGroupInfo()
                }
            }
            // If the current user is among userInfos, the page closes and the return leaves
            // onEvent entirely, skipping the refresh below.
            4 -> {
                systemMessageBean.userInfos.forEach {
                    if (it.userId == myImUserId) {
                        closePager()
                        return
                    }
                }
                requestGroupViewModel.getGroupUser(mutableListOf(groupId), myTenantId)
                Handler(Looper.getMainLooper()).post {
                    sGroupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
                    setGroupInfo()
                }
            }
            // Closes only when the current user is among the message's users.
            19, 20 -> {
                if (systemMessageBean.isUserInfoContains(myImUserId)) {
                    closePager()
                }
            }
            6 -> {
                Handler(Looper.getMainLooper()).post {
                    mDatabind.tvSubscriptionName.text = systemMessageBean.extendValue.groupName
                    sGroupInfoBean?.setGroupName(systemMessageBean.extendValue.groupName)
                }
            }
            7 -> {
                Handler(Looper.getMainLooper()).post {
                    mDatabind.ivAvatar.setSubscriptionImageHeaderUrl(systemMessageBean.extendValue.groupAvatar)
                    sGroupInfoBean?.setGroupAvatar(systemMessageBean.extendValue.groupAvatar)
                }
            }
            8 -> {
                Handler(Looper.getMainLooper()).post {
                    sGroupInfoBean?.let {
                        it.setAnnouncement(systemMessageBean.extendValue.groupAnnouncement)
                        // An empty or null announcement shows the not_set text instead of a blank
                        // line.
                        mDatabind.tvDescription.text = if (it.getAnnouncement().isNullOrEmpty()) {
                            getString(R.string.not_set)
                        } else {
                            it.getAnnouncement()
                        }
                    }
                }
            }
            // When the current user is listed and the page is visible, it moves to
            // PublisherMoreFragment. On a tablet this page stays open; elsewhere it finishes. The
            // return stops the loop after the first match.
            5, 24 -> {
                systemMessageBean.userInfos.forEach {
                    if (it.userId == myImUserId && !isPause) {
                        val bundle = Bundle()
                        bundle.putString("imUserId", myImUserId)
                        bundle.putString("groupId", groupId)
                        bundle.putInt("myTenantId", myTenantId)
                        startFragmentJump(R.id.PublisherMoreFragment, PublisherMoreFragment::class.java.canonicalName, bundle)
                        if (App.instance.isPadDevice()) {
                            return
                        }
                        finish()
                        return
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Reloads group data after the connection comes back, so changes missed while offline reach
     * the view.
     */
    override fun onNetworkStateChanged(netState: NetState) {
        super.onNetworkStateChanged(netState)
        if (netState.isSuccess) {
            requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
        }
    }

    override fun onPause() {
        super.onPause()

        isPause = true
    }

    override fun onResume() {
        super.onResume()

        isPause = false

        val groupInfoBean = SGroupManager.getGroupInfo(groupId, myTenantId)
        if (groupInfoBean != null) {
            if (groupInfoBean.imUserId == myImUserId || groupInfoBean.getManagerIds().contains(myImUserId)) {
                val bundle = Bundle()
                bundle.putString("imUserId", myImUserId)
                bundle.putString("groupId", groupId)
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(R.id.SubscriberMoreFragment_to_PublisherMoreFragment, PublisherMoreFragment::class.java.canonicalName, bundle)
                if (!App.instance.isPadDevice()) {
                    finish()
                }
            }
        }

        requestGroupViewModel.getBatchGroup(mutableListOf(groupId), myTenantId, false)
    }

    /**
     * A null or empty groupName leaves the name text unchanged. Otherwise getIsDefaultName decides
     * the text: with the name "News", 0 shows not_set_name and any other value shows "News". The
     * announcement is written as is, without the not_set fallback used by event type 8.
     */
    @SuppressLint("SetTextI18n")
    private fun setGroupInfo() {
        sGroupInfoBean?.let {
            mDatabind.ivAvatar.setSubscriptionImageHeaderUrl(it.getGroupAvatar())

            if (!it.groupName.isNullOrEmpty()) {
                if (it.getIsDefaultName() == 0) {
                    mDatabind.tvSubscriptionName.text = getString(R.string.not_set_name)
                } else {
                    mDatabind.tvSubscriptionName.text = it.getGroupName()
                }
            }
            mDatabind.tvDescription.text = it.getAnnouncement()
            mDatabind.tvSubscriptionId.text = "ID:" + it.channelId
            mDatabind.tvSubscriberCount.text = getString(R.string.subscription_people, it.getCurrentUserNumber())

            mViewModel.isNoDisturb.set(it.isNoDisturb)
            // The extra view is shown when either the group status or the member status equals 3.
            mViewModel.isVisMoreView.set(it.getGroupStatus() == 3 || it.getMemberStatus() == 3)

            if (it.channelType == 2) {
                mDatabind.bvQrcode.visibility = View.GONE
            } else {
                mDatabind.bvQrcode.visibility = View.GONE
            }
        }
    }

    /**
     * Bound to the layout as its click handler, so these methods are called from the XML bindings.
     */
    inner class ProxyClick {
        /**
         * The flag flips before the request, and the result observer flips it back on failure.
         * isAsterisk comes from starList, not from the flag: an empty list or a missing key gives
         * true, and a present key gives false.
         */
        fun setStar() {
            mViewModel.isStar.set(!mViewModel.isStar.get())

            val key = "${groupId}_$myTenantId"
            val isAsterisk = eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(key)

            requestGroupViewModel.updateAsterisk(mutableListOf(PostChatStarReq.StarGroup(groupId, myTenantId)),
                isAsterisk, 0, 0, key)
        }

        //举报
        fun clickReport() {
            // Does nothing until a group bean is cached; it passes the group's own tenant together
            // with the viewer's tenant.
            sGroupInfoBean?.let {
                val bundle = Bundle()
                bundle.putString("target_id_key", it.groupId)
                bundle.putInt("target_tenant_id_key", it.tenantId)
                bundle.putInt("target_tenant_id_key", it.tenantId)
                bundle.putInt("report_source_key", ReportSourceType.Group.getType())
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(R.id.SubscriberMoreFragment_to_ReportFragment, ReportFragment::class.java.canonicalName, bundle)
            }
        }

        /**
         * Optimistic toggle: the new value is sent, and the result observer either saves it or
         * reverts it.
         */
        fun doDisturb() {
            mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
            showLoadingExt()
            requestGroupViewModel.updateGroupNoDisturb(groupId, myTenantId, mViewModel.isNoDisturb.get())
        }

        /**
         * isLeader is always false here, since owners and managers are redirected to
         * PublisherMoreFragment.
         */
        fun profile() {
            sGroupInfoBean?.let { it1 ->
                val bundle = Bundle()
                bundle.putString("groupId", it1.groupId)
                bundle.putBoolean("isLeader", false)
                bundle.putBoolean("isVisMoreView", mViewModel.isVisMoreView.get())
                bundle.putString("groupAnnouncement", it1.getAnnouncement())
                bundle.putInt("myTenantId", myTenantId)
                startFragmentJump(
                    R.id.SubscriberMoreFragment_to_UpdateSubscriptionProfileFragment,
                    UpdateSubscriptionProfileFragment::class.java.canonicalName,
                    bundle
                )
            }
        }

        //二维码
        fun qrcode() {
            // The cached bean is passed even if it is still null; groupId and myTenantId go along
            // separately.
            val bundle = Bundle()
            bundle.putParcelable("groupInfo", sGroupInfoBean)
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            val intent = Intent(requireActivity(), SubscriptionQRCodeActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        //聊天记录
        fun searchHistory() {
            val bundle = Bundle()
            bundle.putParcelable("groupInfo", sGroupInfoBean)
            bundle.putString("groupId", groupId)
            bundle.putInt("myTenantId", myTenantId)
            startFragmentJump(R.id.SubscriberMoreFragment_to_MessageSearchRecordFragment,
                MessageSearchRecordFragment::class.java.canonicalName, bundle)
        }

        //退订
        fun unsubscribe() {
            // Without the current user's info for this tenant, nothing is shown. On confirmation,
            // exitGroup is sent with only the current user as member, and exitGroupResult then
            // does the cleanup.
            val me = appViewModel.getMyUserInfo(myTenantId)

            me?.let {
                (activity as AppCompatActivity).showCommonAlertDialog(getString(R.string.unsubscribe), getString(R.string.unsubscribe_dialog)) {
                    val members = mutableListOf<CreateGroupReq.MemberBean>()
                    members.add(CreateGroupReq.MemberBean(me.userId, me.imUserId))
                    requestGroupViewModel.exitGroup(groupId, myTenantId, members)
                }
            }
        }
    }
}
