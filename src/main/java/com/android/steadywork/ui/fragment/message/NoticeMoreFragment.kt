/*
 * Shows the settings page of a notification conversation, either for one group (groupId and
 * myTenantId arguments) or, when groupId is empty and applicationType is positive, for every
 * enterprise-app group of that type, gathered into groupInfoList. The pin, do-not-disturb and star
 * switches flip their observable state at once and send a request through requestGroupViewModel.
 * The result observers in createObserver undo the flip on failure, or on success save the groups
 * through SGroupManager and broadcast sync messages locally and through SyncManager. A
 * forever-observer on the shared sync event keeps the star switch current and is removed in
 * onDestroy.
 */
package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import com.android.steadywork.ui.fragment.chat.parseDone
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.SyncManager
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.message.SetStarParameters
import com.android.steadywork.data.model.bean.req.PostChatStarReq
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentNoticeMoreBinding
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.ui.fragment.notice.NoticePublishFragment
import com.android.steadywork.ui.fragment.workspace.PunchMainFragment
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.state.NoticeMoreViewModel
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.SyncMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import org.json.JSONObject

/**
 * mViewModel holds the isTop, isNoDisturb and isStar switch states that the layout reads through
 * mDatabind.viewModel.
 */
class NoticeMoreFragment : BaseFragment<NoticeMoreViewModel, FragmentNoticeMoreBinding>() {
    /**
     * Built with its constructor and held only by this field, so the request result LiveData
     * observed below belong to this fragment instance.
     */
    private val requestGroupViewModel : RequestGroupViewModel by lazy { RequestGroupViewModel() }

    /**
     * Assigned only in single-group mode once SGroupManager finds the group; aggregate mode never
     * sets it, which is why the click handlers test ::sGroupInfoBean.isInitialized.
     */
    private lateinit var sGroupInfoBean : SGroupInfoBean
    /**
     * An empty groupId means initView does not take the single-group path.
     */
    private var groupId: String = ""
    /**
     * Tenant of the single group; also the second half of the single-group star key, as in
     * "groupId_myTenantId".
     */
    private var myTenantId: Int = 0
    /**
     * 0 means no application type; when positive and groupId is empty, the page covers every
     * enterprise app of this type.
     */
    private var applicationType = 0
    /**
     * Non-empty only in aggregate mode; the result observers and click handlers branch on it to
     * choose per-group batch work or the single bean.
     */
    private var groupInfoList : MutableList<SGroupInfoBean> = mutableListOf()
    /**
     * Kept so onDestroy can remove the same instance that was registered with observeForever.
     */
    private var syncEventObserver : Observer<SyncMessageBean>? = null

    override fun createObserver() {
        // Reapplies the watermark whenever the shared watermark event fires, with the same
        // arguments initView uses.
        eventViewModel.seleWaterMark.observe(this){
            WaterMarkManager.getInstance().setView(
                8,
                mDatabind.waterView
            )
        }

        // Result of postChatTop or batchPostChatTop from clickTop, which has already flipped
        // isTop; on error the flip is undone so the switch shows the previous state again.
        requestGroupViewModel.postChatTopResult.observe(this) {
            parseDone(it, onError = { code ->
                showToast(code)
                mViewModel.isTop.set(!mViewModel.isTop.get())
            }, onDone = {
                if(groupInfoList.isNotEmpty()) {
                    // Aggregate mode builds only one sync message, from the first group in the
                    // list, and later tags it with the page's applicationType.
                    var syncMessageBean : SyncMessageBean? = null
                    val chatList : MutableList<String> = mutableListOf()
                    groupInfoList.forEach { info ->
                        info.isTop = mViewModel.isTop.get()
                        SGroupManager
                            .savaSGroupInfo(info, true)
                        if(syncMessageBean == null) {
                            // isTop true sends sync type 1, false sends 2.
                            syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(
                                if (mViewModel.isTop.get()) 1 else 2,
                                appViewModel.getMyImUserIdByTenantId(info.tenantId),
                                info.groupId
                            )
                        }
                        chatList.add("${info.groupId}_${info.tenantId}")
                    }
                    syncMessageBean?.applicationType = applicationType
                    // postValue delivers later on the main thread, so this fragment's own
                    // syncEventObserver also receives it, but that observer only reacts to types
                    // 16 and 17.
                    eventViewModel.syncEvent.postValue(syncMessageBean)
                    // In aggregate mode the cross-device sync is keyed by applicationType and the
                    // IM user of tenant 0 rather than by a group.
                    SyncManager.syncConversationTopMessage(
                        applicationType,
                        appViewModel.getMyImUserIdByTenantId(0),
                        mViewModel.isTop.get()
                    )
                }else {
                    // Single-group mode: store the flag on the cached bean, then broadcast locally
                    // and through SyncManager keyed by the group's id.
                    sGroupInfoBean.isTop = mViewModel.isTop.get()
                    SGroupManager
                        .savaSGroupInfo(sGroupInfoBean, true)

                    val syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(
                        if (mViewModel.isTop.get()) 1 else 2,
                        appViewModel.getMyImUserIdByTenantId(myTenantId),
                        sGroupInfoBean.groupId
                    )
                    eventViewModel.syncEvent.postValue(syncMessageBean)
                    SyncManager.syncConversationTopMessage(
                        sGroupInfoBean.groupId,
                        appViewModel.getMyImUserIdByTenantId(myTenantId),
                        mViewModel.isTop.get()
                    )
                }
            })
        }

        // Result of the do-not-disturb request from clickNotDisturb; as with pinning, failure
        // reverts the already flipped isNoDisturb.
        requestGroupViewModel.updateGroupNoDisturbResult.observe(this){
            parseDone(it, onError = { code ->
                showToast(code)
                mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
            }, onDone = {
                if(groupInfoList.isNotEmpty()) {
                    // Each group gets its own sync message, type 8 when isNoDisturb is now true
                    // and 9 otherwise, whose content is a JSON object with the group id, e.g.
                    // {"groupId":"g1"}.
                    groupInfoList.forEach { info ->
                        info.isNoDisturb = mViewModel.isNoDisturb.get()
                        SGroupManager
                            .savaSGroupInfo(info, true)
                        val param = JSONObject()
                        param.put("groupId", info.groupId)
                        val syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(
                            if (mViewModel.isNoDisturb.get()) 8 else 9,
                            appViewModel.getMyImUserIdByTenantId(info.tenantId),
                            param.toString()
                        )
                        eventViewModel.syncEvent.postValue(syncMessageBean)
                    }
                    // After the per-group messages, one more message of the same type carries the
                    // application type for tenant 0's IM user, e.g. {"applicationType":5}.
                    val param1 = JSONObject()
                    param1.put("applicationType", applicationType)
                    val syncMessageBean2 = ChatMessageBuilder.buildSyncMessageBean(
                        if (mViewModel.isNoDisturb.get()) 8 else 9,
                        appViewModel.getMyImUserIdByTenantId(0),
                        param1.toString()
                    )
                    eventViewModel.syncEvent.postValue(syncMessageBean2)
                    SyncManager.syncDisturbChangeMessage(
                        mViewModel.isNoDisturb.get(),
                        applicationType,
                        null,
                        appViewModel.getMyImUserIdByTenantId(0),
                    )
                }else {
                    sGroupInfoBean.isNoDisturb = mViewModel.isNoDisturb.get()
                    SGroupManager
                        .savaSGroupInfo(sGroupInfoBean, true)

                    val param = JSONObject()
                    // Uses the groupId argument, the key the bean was looked up with in initView.
                    param.put("groupId", groupId)
                    val syncMessageBean = ChatMessageBuilder.buildSyncMessageBean(
                        if (mViewModel.isNoDisturb.get()) 8 else 9,
                        appViewModel.getMyImUserIdByTenantId(myTenantId),
                        param.toString()
                    )
                    eventViewModel.syncEvent.postValue(syncMessageBean)
                    SyncManager.syncDisturbChangeMessage(
                        mViewModel.isNoDisturb.get(),
                        sGroupInfoBean.groupId,
                        null,
                        appViewModel.getMyImUserIdByTenantId(myTenantId),
                    )
                }
            })
        }

        // Result of updateAsterisk from setStar; the success callback receives the request's
        // SetStarParameters back as data, and the failure callback reverts isStar.
        requestGroupViewModel.postChatStarResult.observe(this) {
            parseStateAndRequestAttachedParameters(it,{parameter, data ->
                val setStarParameters = data!! as SetStarParameters
                // starList holds the starred keys: starring adds starKey only when it is
                // non-empty, unstarring removes it.
                if (setStarParameters.isAsterisk) {
                    if(!TextUtils.isEmpty(setStarParameters.starKey)) {
                        eventViewModel.starList.add(setStarParameters.starKey)
                    }
                }else {
                    eventViewModel.starList.remove(setStarParameters.starKey)
                }
                // Cross-device sync uses only the first star group's tenant to find the IM user;
                // it is keyed by applicationType when that is positive, otherwise by the group's
                // imGroupId.
                if(setStarParameters.asteriskGroups.isNotEmpty()) {
                    val starGroup = setStarParameters.asteriskGroups.first()
                    if(setStarParameters.applicationType > 0) {
                        SyncManager.syncConversationStarMessage(
                            setStarParameters.applicationType,
                            TenantImUserIdMapping.getImUserIdByTenantId(starGroup.tenantId),
                            setStarParameters.isAsterisk
                        )
                    }else {
                        SyncManager.syncConversationStarMessage(
                            starGroup.imGroupId,
                            TenantImUserIdMapping.getImUserIdByTenantId(starGroup.tenantId),
                            setStarParameters.isAsterisk
                        )
                    }
                }
            },{_, _ ->
                mViewModel.isStar.set(!mViewModel.isStar.get())
            })
        }

        // sync type 16 marks the chat as starred, 17 removes the star
        syncEventObserver = Observer<SyncMessageBean> { syncMessageBean ->
            when(syncMessageBean.syncType) {
                16 -> {
                    // With applicationType 0 the page matches on both group id and tenant, e.g.
                    // content "g1" with tenant 3 only updates the page opened for g1 in tenant 3;
                    // otherwise it matches on applicationType alone.
                    if(applicationType == 0) {
                        if( syncMessageBean.syncContent == groupId && syncMessageBean.myTenantId == myTenantId) {
                            mViewModel.isStar.set(true)
                        }
                    }else {
                        if(syncMessageBean.applicationType == applicationType) {
                            mViewModel.isStar.set(true)
                        }
                    }
                }
                17 -> {
                    if(applicationType == 0) {
                        if( syncMessageBean.syncContent == groupId && syncMessageBean.myTenantId == myTenantId) {
                            mViewModel.isStar.set(false)
                        }
                    }else {
                        if(syncMessageBean.applicationType == applicationType) {
                            mViewModel.isStar.set(false)
                        }
                    }
                }
            }
        }
        // observeForever is not tied to the fragment's lifecycle, so this observer runs even while
        // the view is stopped and stays registered until onDestroy removes it.
        eventViewModel.syncEvent.observeForever(syncEventObserver!!)
    }

    /**
     * Reads the arguments and picks the mode: a non-empty groupId loads one group, otherwise a
     * positive applicationType gathers all matching groups; with neither, nothing loads and the
     * pin and do-not-disturb handlers return early.
     */
    override fun initView(savedInstanceState: Bundle?) {
        WaterMarkManager.getInstance().setView(
            8,
            mDatabind.waterView
        )
        mDatabind.click = ProxyClick()
        mDatabind.viewModel = mViewModel

        // Missing arguments fall back to an empty id and zeros, which select neither mode.
        groupId = arguments?.getString("groupId").orEmpty()
        myTenantId = arguments?.getInt("myTenantId", 0) ?: 0
        applicationType = arguments?.getInt("applicationType", 0) ?: 0

        if(groupId.isNotEmpty()) {
            val info = SGroupManager
                .getGroupInfo(groupId, myTenantId)
            // An unknown group closes the page before sGroupInfoBean is assigned; returning here
            // keeps the lines below from reading the uninitialized lateinit property.
            if (info == null) {
                closePager()
                return
            }
            sGroupInfoBean = info
            mViewModel.isTop.set(sGroupInfoBean.isTop)
            mViewModel.isNoDisturb.set(sGroupInfoBean.isNoDisturb)
            mDatabind.titleLayout.titleLayout.initClose(
                this, EnterpriseAppBean.getName(sGroupInfoBean.applicationType))
            mDatabind.ivIcon.setImageName(EnterpriseAppBean.getIcon(sGroupInfoBean.applicationType))
            mDatabind.tvNotice.setText(EnterpriseAppBean.getName(sGroupInfoBean.applicationType))
            // Attendance, Wages, Notice and TeamNotice hide the enter-app button; Notice also
            // shows the publish action when the user's info for this tenant has isNotice set.
            when (sGroupInfoBean.applicationType) {
                ApplicationType.Attendance.type -> {
                    mDatabind.btnEnterApp.visibility = View.GONE
                }

                ApplicationType.Wages.type -> {
                    mDatabind.btnEnterApp.visibility = View.GONE
                }

                ApplicationType.Notice.type -> {
                    val myUserInfoBean = appViewModel.getMyUserInfo(myTenantId)
                    if(myUserInfoBean != null && myUserInfoBean.isNotice)
                    {
                        mDatabind.btnAction.visibility = View.VISIBLE
                        mDatabind.btnAction.text = getString(R.string.publish_notice)
                    }
                    mDatabind.btnEnterApp.visibility = View.GONE
                }

                ApplicationType.TeamNotice.type -> {
                    mDatabind.btnEnterApp.visibility = View.GONE
                }
            }
            // The single-group star key is "groupId_tenantId", e.g. "g1_3".
            mViewModel.isStar.set(eventViewModel.starList.contains("${groupId}_${myTenantId}"))
        }else {
            if(applicationType > 0) {
                // The aggregate star key is the NotificationApplicationType name for this type,
                // the same key setStar sends.
                mViewModel.isStar.set(eventViewModel.starList.contains(NotificationApplicationType.fromType(applicationType).name))
                val enTerpriseAppList = appViewModel.enterpriseAppList.value
                // Every enterprise app of this type adds its group when SGroupManager knows it;
                // title, icon and label are set again on each match with the same values.
                enTerpriseAppList?.forEach {
                    if(it.applicationType == applicationType) {
                        val info = SGroupManager
                            .getGroupInfo(it.imGroupID, it.tenantId)
                        if(info != null) {
                            groupInfoList.add(info)
                        }
                        mDatabind.titleLayout.titleLayout.initClose(
                            this, EnterpriseAppBean.getName(applicationType))
                        mDatabind.ivIcon.setImageName(EnterpriseAppBean.getIcon(applicationType))
                        mDatabind.tvNotice.setText(EnterpriseAppBean.getName(applicationType))
                    }
                }
                // The switches show the OR over the groups: if any group is pinned or muted the
                // switch is on, e.g. isTop values false and true give true.
                if(groupInfoList.isNotEmpty()) {
                    var isTopAllList = false
                    var isDisturbAllList = false
                    groupInfoList.forEach {
                        if(it.isTop)
                            isTopAllList = true
                        if(it.isNoDisturb)
                            isDisturbAllList = true
                    }
                    mViewModel.isTop.set(isTopAllList)
                    mViewModel.isNoDisturb.set(isDisturbAllList)
                }
            }
        }
    }

    /**
     * Click targets bound to the layout through mDatabind.click; inner so they can read the
     * fragment's mode fields.
     */
    inner class ProxyClick {
        fun clickEnterApp(){
            // aggregate mode has no single group: its application type is the page's own
            when(if (groupInfoList.isNotEmpty() || !::sGroupInfoBean.isInitialized) applicationType else sGroupInfoBean.applicationType) {
                ApplicationType.Schedule.type -> {
                    startContainerActivity(
                        CalendarHomeFragment::class.java, Bundle().apply {
                            putBoolean("isSingle", true)
                        }
                    )
                }

                ApplicationType.MeetingRoom.type -> {
                    startContainerActivity(
                        CalendarHomeFragment::class.java, Bundle().apply {
                            putBoolean("isSingle",true)
                        }
                    )
                    // Tab index 2 is set 50 ms later on the main looper, after
                    // startContainerActivity has been called.
                    Handler(Looper.getMainLooper()).postDelayed({
                        eventViewModel.changeScheduleTabBarIndex.value = 2
                    }, 50)
                }

                ApplicationType.Notice.type -> {
                    // Opens the chat for the group found under the page's groupId and tenant,
                    // creating a conversation first when none exists for this tenant.
                    val groupInfoBean =
                        SGroupManager.getGroupInfo(groupId, myTenantId)
                    if (groupInfoBean != null) {
                        val mConversation =
                            ConversationManager.getInstance().getConversation(
                                groupInfoBean.groupId,
                                myTenantId
                            )
                        if (mConversation == null) {
                            // The chat starts from the creation callback, taking group type and
                            // tenant from the new conversation; conversation!! throws if the
                            // callback passes null.
                            ConversationManager.getInstance().createConversation(
                                groupInfoBean.groupKey,
                                groupInfoBean.groupName,
                                groupInfoBean.groupAvatar,
                                groupInfoBean.groupType,
                                groupInfoBean.imUserId,
                                false,
                                null
                            ) { conversation ->
                                startChatActivity(
                                    groupInfoBean.groupId,
                                    conversation!!.groupType,
                                    conversation.tenantId,
                                    groupInfoBean.groupName,
                                    groupInfoBean.isNoDisturb,
                                    1,
                                )
                            }
                        } else {
                            // A conversation with status 1 is passed to updateLocalConversation
                            // before the chat opens.
                            if (mConversation.status == 1) {
                                ConversationManager.getInstance()
                                    .updateLocalConversation(mConversation, null, 0L, 0, 0L)
                            }
                            startChatActivity(
                                groupInfoBean.groupId,
                                mConversation.groupType,
                                groupInfoBean.tenantId,
                                groupInfoBean.groupName,
                                groupInfoBean.isNoDisturb,
                                1,
                            )
                        }
                    }
                }

                ApplicationType.ClockIn.type -> {
                    startContainerActivity(PunchMainFragment::class.java.canonicalName)
                }

                ApplicationType.Self.type -> {
                    context?.let { WebH5Activity.openActivity(it, myTenantId, "home", UrlConfig.performanceH5Url)}
                }

                // Attendance and Wages do nothing here; in single-group mode initView hides their
                // enter-app button.
                ApplicationType.Attendance.type -> {

                }

                ApplicationType.Wages.type -> {

                }

                ApplicationType.FlowInstance.type -> {
                    context?.let { WebH5Activity.openActivity(it, myTenantId, "mainPage") }
                }

                ApplicationType.CloudDrive.type -> {
                    // requireContext throws IllegalStateException when the fragment is not
                    // attached, whereas the other branches skip through context?.let.
                    requireContext().let { WebCloudActivity.openActivity(it, myTenantId, "recent-view", UrlConfig.cloudH5Url) }
                }
            }
        }
        /**
         * Flips isTop before the request so the switch responds at once; postChatTopResult reverts
         * it on error. Returns early when neither mode loaded a group.
         */
        fun clickTop(){
            if (groupInfoList.isEmpty() && !::sGroupInfoBean.isInitialized) return
            mViewModel.isTop.set(!mViewModel.isTop.get())
            if(groupInfoList.isNotEmpty()) {
                val groupIDList = groupInfoList.map {
                    it.groupId
                }
                // The batch request sends only the group ids, without tenants.
                requestGroupViewModel.batchPostChatTop(groupIDList.toMutableList(), mViewModel.isTop.get())
            }else {
                requestGroupViewModel.postChatTop(
                    sGroupInfoBean.groupId,
                    sGroupInfoBean.tenantId,
                    mViewModel.isTop.get()
                )
            }
        }
        /**
         * Same early return and immediate flip as clickTop, with the outcome handled by the
         * updateGroupNoDisturbResult observer.
         */
        fun clickNotDisturb(){
            if (groupInfoList.isEmpty() && !::sGroupInfoBean.isInitialized) return
            mViewModel.isNoDisturb.set(!mViewModel.isNoDisturb.get())
            if(groupInfoList.isNotEmpty()) {
                val groupIDList = groupInfoList.map {
                    it.groupId
                }
                requestGroupViewModel.batchUpdateGroupNoDisturb(groupIDList.toMutableList(), mViewModel.isNoDisturb.get())
            }else {
                requestGroupViewModel.updateGroupNoDisturb(
                    sGroupInfoBean.groupId,
                    sGroupInfoBean.tenantId,
                    mViewModel.isNoDisturb.get()
                )
            }
        }
        /**
         * Reads sGroupInfoBean directly; in this fragment btnAction is made visible only in
         * initView's single-group Notice branch, where the bean has been set.
         */
        fun clickAction(){
            when(sGroupInfoBean.applicationType){
                ApplicationType.Notice.type -> {
                    startContainerActivity(
                        NoticePublishFragment::class.java, Bundle().apply {
                            putInt("myTenantId", myTenantId)
                        }
                    )
                }
            }
        }
        /**
         * Flips isStar first, then sends one star group per matching enterprise app in aggregate
         * mode, or the single group otherwise, under the key initView used to read the star state.
         */
        fun setStar(){
            mViewModel.isStar.set(!mViewModel.isStar.get())
            val groupList = arrayListOf<PostChatStarReq.StarGroup>()
            val key : String
            if(applicationType > 0) {
                key = NotificationApplicationType.fromType(applicationType).name
                val enTerpriseAppList = appViewModel.enterpriseAppList.value
                enTerpriseAppList?.forEach {
                    if(it.applicationType == applicationType) {
                        groupList.add(
                            PostChatStarReq.StarGroup(
                                it.imGroupID,
                                it.tenantId
                            )
                        )
                    }
                }
            }else {
                key = "${groupId}_${myTenantId}"
                groupList.add(
                    PostChatStarReq.StarGroup(
                        groupId,
                        myTenantId
                    )
                )
            }
            // Whether to star comes from starList, not isStar: star when the key is absent, e.g.
            // starList ["g1_3"] with key "g1_3" gives false and unstars; postChatStarResult then
            // updates starList.
            requestGroupViewModel.updateAsterisk(
                groupList,
                eventViewModel.starList.isEmpty() || !eventViewModel.starList.contains(key),
                0,
                applicationType,
                key
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this removal the forever observer would stay registered on syncEvent and keep
        // calling into this fragment after it is destroyed.
        if(syncEventObserver != null) {
            eventViewModel.syncEvent.removeObserver(syncEventObserver!!)
        }
    }
}
