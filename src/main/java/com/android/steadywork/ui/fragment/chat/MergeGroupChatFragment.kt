/*
 * Shows an application notification chat that is either a merged stream across several tenants or
 * that application's group for one chosen tenant, and hosts it as an embedded GroupChatFragment.
 * initView reads the arguments, fills mTenantIdGroupIdMap from the group ids tied to the
 * notification name, builds a ChatInfo and installs the first child; picking a company through the
 * float view or dialog later swaps in a new child through setFragment. Each child drives this
 * fragment's title bar and pad navigation through two listener objects, which are reattached on
 * every swap and detached in onDestroy. Typing and speaking events from the IM bus replace the
 * title for a while before resetRunnable restores it.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.AppConfig
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showCompanyManagerDialog
import com.android.steadywork.app.ext.removeObserverIfPresent
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.DialogUtil
import com.android.steadywork.app.util.KeyboardVisibilityHelper
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentChatGroupMergeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.chat.GroupChatActivity
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.dialog.MessageCompanyListBottomDialog
import com.android.steadywork.ui.floatview.FloatUtils
import com.android.steadywork.ui.fragment.message.NoticeMoreFragment
import com.android.steadywork.viewmodel.request.RequestCommonViewModel
import com.android.steadywork.viewmodel.request.RequestFlowInstanceViewModel
import com.android.steadywork.viewmodel.request.RequestPerformanceViewModel
import com.android.steadywork.viewmodel.state.MergeGroupChatViewModel
import com.im.imsdk.appExt.NotificationApplicationManager
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.event.CurrentlySpeakingEvent
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.v1.V2TIMGroupAtInfo
import com.im.imsdk.v1.V2TIMGroupMemberFullInfo
import com.im.imsdk.v1.V2TIMMessage
import com.tencent.qcloud.tuicore.component.interfaces.ITitleBarLayout
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.interfaces.ChatViewPadClickListener
import com.tencent.qcloud.tuikit.tuichat.interfaces.MergeGroupChatTitleListener
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.yz.fastimage.FastImageView
import app.util.Logger
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.parseStateAndRequestAttachedParameters
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * Reads from three request view models: pending approvals, performance to-do counts, and the
 * performance base page check that runs before a bottom-button H5 page opens.
 */
class MergeGroupChatFragment : BaseFragment<MergeGroupChatViewModel, FragmentChatGroupMergeBinding>() {
    /**
     * The child currently shown. setFragment replaces it, and the old one stays reachable only
     * until then, so every access goes through a safe call.
     */
    private var chatFragment: GroupChatFragment? = null
    private var tenantId = 0

    /**
     * Derived in initView from the notification name in groupId, with 0 when the name matches no
     * type. rightIconClick passes it to NoticeMoreFragment.
     */
    private var applicationType = 0
    /**
     * Tenant picked in the company selector, where 0 stands for the merged view. FloatUtils and
     * the manager dialog receive it so they can mark the current choice.
     */
    private var tagSelectedTenantId = 0
    private val requestFlowInstanceViewModel: RequestFlowInstanceViewModel by viewModels()
    private val requestCommonViewModel: RequestCommonViewModel by viewModels()
    private val requestPerformanceViewModel: RequestPerformanceViewModel by viewModels()

    /**
     * The notification name taken from the arguments, not an IM group id of one tenant. onEvent
     * compares incoming events against it.
     */
    private var groupId: String = ""
    private var mAppBottomButtonStyle = 0
    private var myImUserId = ""
    private var myTenantId = 0
    /**
     * Maps tenant id to that tenant's application group id and is filled once in initView.
     * showCompanyTag offers only the tenants in it, and setEnterpriseSelect looks up the group to
     * open here.
     */
    private var mTenantIdGroupIdMap = ConcurrentHashMap<Int, String>()//租户关系
    private var showLeftIcon = true

    /**
     * Kept so onDestroy can remove it. The observer is registered with observeForever, which is
     * not tied to a lifecycle and would otherwise outlive the fragment.
     */
    private var finishPageObserver: Observer<String?>? = null

    /**
     * IM user id of the contact in a one-to-one chat (groupType 0), set by getChatInfo(bundle).
     * onEvent reacts only to events sent from this id.
     */
    private var nowLeadId = ""

    /**
     * Builds the ChatInfo for the first child from the argument keys, then fills it further per
     * group type from the SGroupManager cache. As side effects it sets mAppBottomButtonStyle,
     * nowLeadId, the static ChatPresenter.chatTenantId and the visibility of both title bar icons.
     * It returns null when groupId is missing or empty.
     */
    private fun getChatInfo(bundle: Bundle): ChatInfo? {
        val chatInfo = GroupInfo()
        chatInfo.groupId = bundle.getString("groupId")
        chatInfo.groupType = bundle.getInt("groupType")
        chatInfo.chatName = bundle.getString("chatName")
        chatInfo.setDraft(DraftInfo().also {
            it.draftText = bundle.getString("draftText")
            it.draftTime = bundle.getLong("draftTime")
        })
        chatInfo.isTopChat = bundle.getBoolean("isTopChat")
        // Stored in the field so the tenant overload of getChatInfo can copy the same style when
        // the user switches company later.
        mAppBottomButtonStyle = bundle.getInt("appBottomButtonStyle", 0)
        // A missing key counts as true, so the "more" icon shows unless the caller hides it
        // explicitly.
        val showNavMore = bundle.getBoolean("showNavMore", true)
        mDatabind.chatTitleBar.rightIcon.visibility = if (showNavMore) View.VISIBLE else View.GONE
        chatInfo.appBottomButtonStyle = mAppBottomButtonStyle
        // getSerializable returns null when the key is absent, hence the nullable cast. The
        // message builder then receives null.
        val messageInfo = bundle.getSerializable(
            "locateMessage"
        ) as V2TIMMessage?
        chatInfo.locateMessage = ChatMessageBuilder.buildMessage(messageInfo)
        chatInfo.atInfoList =
            bundle.getSerializable("atInfoList") as List<V2TIMGroupAtInfo?>?
        chatInfo.isNoDisturb = bundle.getBoolean("isNoDisturb", false)
        chatInfo.faceUrl = bundle.getString("faceUrl")
        chatInfo.groupName = bundle.getString("groupName")
        chatInfo.joinType = bundle.getInt("joinType", 0)
        chatInfo.memberCount = bundle.getInt("memberCount", 0)
        chatInfo.isMessageReceiveOption =
            bundle.getBoolean("receiveOption", false)
        chatInfo.notice = bundle.getString("notice")
        chatInfo.owner = bundle.getString("owner")
        chatInfo.memberDetails = bundle.getSerializable("memberDetails") as List<V2TIMGroupMemberFullInfo?>?
        chatInfo.myTenantId = bundle.getInt("myTenantId", 0)
        // Static value read by the chat presenter. It is set here first and overwritten at the
        // contact step below when contact info is found.
        ChatPresenter.chatTenantId = chatInfo.myTenantId
        if (bundle.containsKey("leadId")) {
            chatInfo.leadId = bundle.getString("leadId", "")
        }
        // Type 0 and type 1 show the call icon, type 8 shows the read-state icon, and every other
        // type hides the second icon. Only the cached data each type needs is copied into
        // chatInfo.
        when (chatInfo.groupType) {
            0 -> {
                mDatabind.chatTitleBar.rightIcon2.visibility = View.VISIBLE
                mDatabind.chatTitleBar.rightIcon2.setImageName("navi_call.png")
                // If the group is not cached or the contact is unknown, leadId stays as the bundle
                // gave it and tenantId stays 0 until the fallback below.
                val sGroupInfoBean = SGroupManager.getGroupInfo(chatInfo.groupId, chatInfo.myTenantId)
                sGroupInfoBean?.let {
                    val userInfo = appViewModel.getContactUserInfo(it.imUserId, chatInfo.myTenantId)
                    if (null != userInfo) {
                        nowLeadId = userInfo.imUserId
                        chatInfo.leadId = nowLeadId
                        chatInfo.c2cUserId = "${userInfo.userId}"
                        chatInfo.tenantId = userInfo.tenantId
                        chatInfo.myTenantId = userInfo.myTenantId
                        ChatPresenter.chatTenantId = userInfo.myTenantId
                    }
                }
            }

            1 -> {
                mDatabind.chatTitleBar.rightIcon2.visibility = View.VISIBLE
                mDatabind.chatTitleBar.rightIcon2.setImageName("navi_call.png")
                val sGroupInfoBean = SGroupManager.getGroupInfo(chatInfo.groupId, chatInfo.myTenantId)
                sGroupInfoBean?.let {
                    chatInfo.groupStatus = it.groupStatus
                    chatInfo.memberStatus = it.memberStatus
                }
            }

            8 -> {
                mDatabind.chatTitleBar.rightIcon2.visibility = View.VISIBLE
                mDatabind.chatTitleBar.rightIcon2.setImageName("system_message_read.png")
                val sGroupInfoBean = SGroupManager.getGroupInfo(chatInfo.groupId, chatInfo.myTenantId)
                sGroupInfoBean?.let {
                    chatInfo.chatName = it.applicationTitle
                    chatInfo.applicationType = it.applicationType
                }
            }
            else -> {
                mDatabind.chatTitleBar.rightIcon2.visibility = View.GONE
            }
        }
        // memberStatus comes from the bundle only for type 7. The other types take it from the
        // cache or leave it at its default.
        if (chatInfo.groupType == 7) {
            chatInfo.memberStatus = bundle.getInt("memberStatus", 0)
        }
        // Falls back to the viewer's own tenant. For example, myTenantId 5 with no contact found
        // gives tenantId 5.
        if (chatInfo.tenantId == 0) {
            chatInfo.tenantId = chatInfo.myTenantId
        }
        chatInfo.myImUserId = appViewModel.getMyImUserIdByTenantId(chatInfo.myTenantId)
        // True only when both tenant ids ended up 0. For example, bundle myTenantId 0 with no
        // contact leaves tenantId 0 after the fallback, so the chat is merged. With myTenantId 5,
        // tenantId becomes 5 and the chat is not merged.
        chatInfo.isMerge = chatInfo.tenantId == 0
        if (chatInfo.isMerge) {
            // A merged chat has no single group, so the application type and the list of group ids
            // both come from the notification name stored in groupId.
            chatInfo.applicationType = NotificationApplicationType.fromName(chatInfo.groupId).getType()
            val imGroupIdSet = NotificationApplicationManager.getGroupIdsFromName(chatInfo.groupId)
            chatInfo.mergeGroupIds = imGroupIdSet.toList()
        }
        Logger.info(TAG, "groupId: ${chatInfo.groupId}     myTenantId: $myTenantId     tenantId: $tenantId")
        return if (TextUtils.isEmpty(chatInfo.groupId)) {
            null
        } else chatInfo
    }

    /**
     * Builds the ChatInfo for one tenant's application group purely from the SGroupManager cache.
     * Both tenantId and myTenantId are set to the chosen tenant. When the cache has no entry, only
     * groupId is filled. The result is null when groupId is empty.
     */
    private fun getChatInfo(groupId: String, tenantId: Int): ChatInfo? {
        val chatInfo = GroupInfo()
        chatInfo.groupId = groupId
        val sGroupInfoBean = SGroupManager.getGroupInfo(groupId, tenantId)
        sGroupInfoBean?.let {
            chatInfo.groupType = it.groupType
            chatInfo.tenantId = tenantId
            chatInfo.myTenantId = tenantId
            chatInfo.myImUserId = appViewModel.getMyImUserIdByTenantId(tenantId)
            chatInfo.chatName = it.groupName
            chatInfo.isTopChat = it.isTop
            chatInfo.groupType = it.groupType
            chatInfo.locateMessage = null
            chatInfo.isNoDisturb = it.isNoDisturb
            chatInfo.groupName = it.groupName
            chatInfo.memberCount = it.currentUserNumber
            chatInfo.leadId = it.imUserId
            chatInfo.groupStatus = it.groupStatus
            chatInfo.memberStatus = it.memberStatus
            chatInfo.applicationType = it.applicationType
            // Reuses the style captured by the bundle overload, which initView always runs before
            // any company switch can call this one.
            chatInfo.appBottomButtonStyle = mAppBottomButtonStyle
        }
        return if (TextUtils.isEmpty(chatInfo.groupId)) {
            null
        } else chatInfo
    }

    /**
     * Registers the forever finish observer plus lifecycle-bound observers for both pending
     * counts, the enterprise list and the performance base page check.
     */
    override fun createObserver() {
        super.createObserver()
        // When the finish signal names GroupChatFragment, it sets the value to "". That dispatch
        // reaches this observer again, but "" does not match the class name, so nothing further
        // happens.
        finishPageObserver = Observer<String?> {
            if (it == GroupChatFragment::class.java.simpleName) {
                eventViewModel.finishActivity.value = ""
            }
        }.also {
            eventViewModel.finishActivity.observeForever(it)
        }

        //待审批数量
        requestFlowInstanceViewModel.getFlowInstanceCountWithWaitResult.observe(this) { resultState ->
            parseState(resultState, { count ->
                mDatabind.tvApprove.visibility = View.VISIBLE
                // Both count observers write to the same tvApprove view. A zero count dims it to
                // half alpha and makes it unclickable; a count of 3, for example, shows at full
                // alpha and can be clicked.
                mDatabind.tvApprove.text = getString(R.string.number_of_pending_approval_title, count)
                mDatabind.tvApprove.alpha = if (count == 0) 0.5f else 1f
                mDatabind.tvApprove.isClickable = count > 0
            })
        }

        //待办事项数量
        requestPerformanceViewModel.getPerformanceTodoCountResult.observe(this) { resultState ->
            parseState(resultState, { count ->
                mDatabind.tvApprove.visibility = View.VISIBLE
                // setEnterpriseSelect requests only one of the two counts per selection, so the
                // text reflects the application type of the tenant just picked.
                mDatabind.tvApprove.text = getString(R.string.number_of_pending_performance_title, count)
                mDatabind.tvApprove.alpha = if (count == 0) 0.5f else 1f
                mDatabind.tvApprove.isClickable = count > 0
            })
        }

        // Rebuilds the company list whenever the enterprises change. The float selector is shown
        // on phones only; on pads the float view appears only through onResume.
        appViewModel.enterpriseList.observe(this) {
            showCompanyTag()
            if (!App.instance.isPadDevice()) {
                showFloatView()
            }
        }
        // The result carries back the BottomClickH5Param passed at request time (see
        // onBottomButtonH5Click), so the page that was clicked can be opened once the check
        // returns.
        requestPerformanceViewModel.getPerformanceBasePageCountResult.observe(this) { resultState ->
            parseStateAndRequestAttachedParameters(resultState, { resp, params ->
                when (params) {
                    is BottomClickH5Param -> {
                        // The page opens only when the tenant has raters or reviews of the user.
                        // Otherwise an alert is shown instead. On a pad it opens as a navigation
                        // destination; on a phone the destination is -1 and no nav controller is
                        // passed.
                        if (resp.raterCount > 0 || resp.myReviewCount > 0) {
                            WebH5Activity.openActivity(requireContext(),
                                params.tenantId,
                                params.path,
                                params.baseUrl,
                                params.customAdapterTextSize,
                                false,
                                if (App.instance.isPadDevice()) R.id.MergeGroupChatFragment_to_WebH5Fragment else -1,
                                if (App.instance.isPadDevice()) nav() else null)
                        } else {
                            DialogUtil.showCommonAlertDialog(requireContext(),
                                getString(R.string.sw_qingdenglu_pcduangongzuotaikaoheguanli_jinxingchuli), false) {

                            }
                        }
                    }
                    else -> {}
                }
            }, { error, _ ->
                showToast(error)
            })
        }
    }

    /**
     * Sets up the view in a fixed order. The map must be filled before the first ChatInfo is built
     * and before showCompanyTag reads it, and the IM event registration is undone in onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        IMEventManager.register(this)
        mDatabind.statusBar.layoutParams.height = App.statusBarHeight
        mDatabind.emptyView.llEmpty.setBackgroundColor(resources.getColor(R.color.chatview_bg_color))
        if (!App.instance.isPadDevice()) {
            // On phones, stops the hosting GroupChatActivity from closing itself when the chat is
            // empty, because this fragment shows its own empty view for tenants without a
            // conversation.
            if (activity is GroupChatActivity) {
                (activity as GroupChatActivity).canCloseByEmpty = false
            }
        }
        if (arguments != null) {
            if (App.instance.isPadDevice()) {
                arguments?.let {
                    // When the key is absent, the default true is kept and the left icon stays
                    // visible.
                    if (it.containsKey("padShowLeftIcon")) {
                        showLeftIcon = it.getBoolean("padShowLeftIcon")
                    }
                    if (showLeftIcon) {
                        mDatabind.chatTitleBar.leftIcon.visibility = View.VISIBLE
                    } else {
                        mDatabind.chatTitleBar.leftIcon.visibility = View.GONE
                    }
                }
            }
            groupId = arguments?.getString("groupId") ?: ""
            // getInt returns 0 for a missing key, so the Elvis default only matters when arguments
            // is null.
            myTenantId = arguments?.getInt("myTenantId") ?: 0

            // fromName may return null for an unknown name, which gives 0 here.
            applicationType = NotificationApplicationType.fromName(groupId)?.type ?: 0
            val imGroupIdSet = NotificationApplicationManager.getGroupIdsFromName(groupId)
            // Each IM group tied to the notification name is resolved to its tenant. Groups
            // missing from the cache are skipped. If two groups belong to the same tenant, the
            // later one overwrites the earlier.
            if (!imGroupIdSet.isNullOrEmpty()) {
                imGroupIdSet.forEach {
                    val sGroupInfoBean = SGroupManager.getApplicationGroupInfo(it)
                    if (null != sGroupInfoBean) {
                        mTenantIdGroupIdMap[sGroupInfoBean.tenantId] = sGroupInfoBean.groupId
                    }
                }
            }

            NotificationApplicationType.fromName(groupId)?.let {
                mDatabind.chatTitleBar.middleTitle.text = EnterpriseAppBean.getName(it.getType())
            }
        }
        // The first install passes replace false. setEnterpriseSelect passes true on later swaps.
        arguments?.let {
            val chatInfo = getChatInfo(it)
            setFragment(chatInfo!!, false)
        }
        // Builds the picker list now that mTenantIdGroupIdMap is filled. The enterpriseList
        // observer rebuilds it when the list changes later.
        showCompanyTag()
        setTitle()
        activity?.let {
            if (App.instance.isPadDevice()) {
                // Pad only: the helper reports a bottom margin as the keyboard shows or hides, and
                // setMinBottomMargin applies it to the chat container.
                keyboardHelper = KeyboardVisibilityHelper(it) { bottomMargin ->
                    setMinBottomMargin(bottomMargin)
                }
                keyboardHelper?.register()
            }
        }
    }

    private var keyboardHelper: KeyboardVisibilityHelper? = null
    private fun setMinBottomMargin(bottomMargin: Int) {
        // The keyboard callback can arrive while the fragment is leaving or has no view. In that
        // case the layout change is skipped.
        if ((view != null) && isAdded() && !isRemoving) {
            val layoutParams = mDatabind.fragment.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = bottomMargin
            mDatabind.fragment.layoutParams = layoutParams
        }
    }

    /**
     * Checks run in order: membership (skipped for type 8), then the external contact toast, and
     * each check can stop the click. The action itself is chosen from the current child
     * presenter's groupType, not from info: a voice call for types 0 and 1, or toggling unread
     * mode for type 8.
     */
    private fun rightIcon2ClickFun(info: ChatInfo) {
        if (info.groupType != 8) {
            val chatGroupId = info.groupId
            val chatMyTenantId = info.myTenantId
            // Falls back to 0 when there is no child or presenter yet.
            val chatMyMemberType = chatFragment?.presenter?.myMemberType ?: 0
            if (!TUIChatUtils.checkIsNotInGroupOrNotFriendAndToast(chatGroupId,
                    chatMyTenantId,
                    chatMyMemberType)) {
                return
            }
        }
        // Passes the field myTenantId from the arguments, not info.myTenantId.
        if (TUIChatUtils.showExternalContactToast(context, myTenantId,
                info.groupType == 0, info.leadId, false)) {
            return
        }
        if (chatFragment?.presenter?.chatInfo?.groupType == 0 || chatFragment?.presenter?.chatInfo?.groupType == 1) {
            if (AppConfig.enableVideoCall) {
                chatFragment?.presenter?.callVoice(context, 1,
                    if (App.instance.isPadDevice()) nav() else null)
            } else {
                chatFragment?.presenter?.callVoice(context, 1,
                    if (App.instance.isPadDevice()) nav() else null)
            }
        } else if (chatFragment?.presenter?.chatInfo?.groupType == 8) {
            // Toggles first, then picks the icon. In unread mode it shows the "read" image.
            // Otherwise it shows the unread image, or the variant with a count when offline-loaded
            // messages exist.
            chatFragment?.presenter?.switchUnreadMode()
            val isUIUnreadMode = chatFragment?.presenter?.isUIUnreadMode == true
            if (isUIUnreadMode) {
                mDatabind.chatTitleBar.rightIcon2.setImageName("system_message_read.png")
            } else {
                if (chatFragment?.presenter?.offlineLoadedMessageInfoList.isNullOrEmpty()) {
                    mDatabind.chatTitleBar.rightIcon2.setImageName("system_message_unread.png")
                } else {
                    mDatabind.chatTitleBar.rightIcon2.setImageName("system_message_unread_with_count.png")
                }
            }
        }
    }


    /**
     * A non-null item means a company was tapped in the float view. Null opens the company manager
     * dialog with the current list and selection; its first callback opens the company list sheet
     * and its second selects the chosen company.
     */
    private val floatClickListener = object : FloatUtils.OnItemClickListener {
        override fun onItemClick(info: EnterpriseInfo?) {
            if (info != null) {
                setEnterpriseSelect(info)
            } else {
                requireActivity().showCompanyManagerDialog(
                    mViewModel.mEnterpriseList,
                    tagSelectedTenantId,
                    {
                        MessageCompanyListBottomDialog().show(childFragmentManager, "MessageCompanyListBottomDialog")
                    },
                    { enterprise ->
                        setEnterpriseSelect(enterprise)
                    })
            }
        }
    }

    /**
     * Switches the embedded chat to the picked company. Tenant 0 rebuilds the merged chat from the
     * arguments. Any other tenant opens its group when a conversation exists, or shows the empty
     * view and may request a pending count. Every path that gets past the fast-click guard updates
     * the float selection at the end.
     */
    private fun setEnterpriseSelect(info: EnterpriseInfo) {
        // Repeated taps within ClickUtil's interval are dropped, so the child is not replaced
        // twice in a row.
        if (ClickUtil.isFastClick()) {
            return
        }
        tagSelectedTenantId = info.tenantId
        // The merged chat has no approval shortcut, so tvApprove is hidden.
        if (info.tenantId == 0) {
            //展示合并的
            arguments?.let {
                val chatInfo = getChatInfo(it)
                setFragment(chatInfo!!, true)
            }
            mDatabind.tvApprove.visibility = View.GONE
        } else {
            //展示指定租户的
            var groupId = mTenantIdGroupIdMap[info.tenantId]
            // A tenant missing from the map gets "", so the conversation and cache lookups below
            // receive a non-null id.
            if (groupId == null) {
                groupId = ""
            }
            val conversation = ConversationManager.getInstance().getConversation(groupId, info.tenantId)
            if (null != conversation) {
                mDatabind.emptyView.llEmpty.visibility = View.GONE
                mDatabind.tvApprove.visibility = View.GONE
                val chatInfo = getChatInfo(groupId, info.tenantId)
                setFragment(chatInfo!!, true)
            } else {
                // With no conversation, tvApprove is filled by the count observers, but only for
                // the FlowInstance and Self application types. For any other type, tvApprove keeps
                // its previous state.
                mDatabind.emptyView.llEmpty.visibility = View.VISIBLE
                val sGroupInfoBean = SGroupManager.getGroupInfo(groupId, info.tenantId)
                if (sGroupInfoBean != null && sGroupInfoBean.applicationType == ApplicationType.FlowInstance.type) {
                    mDatabind.tvApprove.setOnClickListener {
                        WebH5Activity.openActivity(requireContext(), info.tenantId, "mainPage/MyApproval", true)
                    }
                    requestFlowInstanceViewModel.getFlowInstanceCountWithWait(info.tenantId)
                } else if (sGroupInfoBean != null && sGroupInfoBean.applicationType == ApplicationType.Self.type) {
                    // Self-type applications open the performance to-do page on
                    // UrlConfig.performanceH5Url. FlowInstance opens the approval page on the
                    // default base.
                    mDatabind.tvApprove.setOnClickListener {
                        WebH5Activity.openActivity(requireContext(), info.tenantId, "todoPage", UrlConfig.performanceH5Url, true)
                    }
                    requestPerformanceViewModel.getPerformanceTodoCount(info.tenantId)
                }
            }
        }
        // Tells the float view which tenant is selected and which image to show for it.
        FloatUtils.setSelectTenantId(mViewModel.floatTag, tagSelectedTenantId)
        FloatUtils.setFloatImage(info, mViewModel.floatTag)
    }

    /**
     * Holds the arguments of a bottom-button H5 click while the performance base page count is
     * fetched. The result observer reads them back to open the page.
     */
    class BottomClickH5Param(
        val tenantId: Int,
        val path: String,
        val baseUrl: String,
        val customAdapterTextSize: Boolean,
    )

    /**
     * Detaches both listeners from the old child first, so the outgoing fragment can no longer
     * drive this title bar, and passes the replace flag to the old presenter. A new
     * GroupChatFragment is then created with chatInfo as its only argument.
     */
    private fun setFragment(chatInfo: ChatInfo, replace: Boolean = false) {
        chatFragment?.setMergeGroupChatTitleListener(null)
        chatFragment?.setChatViewPadClickListener(null)
        chatFragment?.presenter?.setReplace(replace)
        chatFragment = GroupChatFragment()
        mDatabind.emptyView.llEmpty.visibility = View.GONE
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", chatInfo)
        chatFragment?.arguments = bundle
        /**
         * commitAllowingStateLoss lets the swap run even after state has been saved. The
         * transaction executes later on the main thread, so the listeners attached just after this
         * are already in place when the child starts.
         */
        childFragmentManager.beginTransaction().replace(R.id.fragment, chatFragment!!)
            .commitAllowingStateLoss()
        chatFragment?.setMergeGroupChatTitleListener(object : MergeGroupChatTitleListener {
            override fun setRightIconVisible(visible: Int) {
                // Child callbacks can arrive after this fragment's view is gone. In that case they
                // return without touching the binding.
                if((view == null))return
                mDatabind.chatTitleBar.rightIcon.visibility = visible
            }

            override fun rightIconClick(): Boolean {
                // Returns true when the click is handled here. If the icon is visible and tenant
                // groups are known, NoticeMoreFragment opens with applicationType, through
                // navigation on a pad or a container activity on a phone. An empty map returns
                // false, and a hidden icon returns true with no action.
                return if (mDatabind.chatTitleBar.rightIcon.visibility == View.VISIBLE) {
                    if (mTenantIdGroupIdMap.isEmpty()) {
                        false
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("applicationType", applicationType)
                        if (App.instance.isPadDevice()) {
                            startNavJump(R.id.MergeGroupChatFragment_to_NoticeMoreFragment, bundle)
                        } else {
                            ContainerActivity.openActivity(requireContext(), NoticeMoreFragment::class.java, bundle)
                        }
                        true
                    }
                } else {
                    true
                }
            }

            override fun rightIcon2Click(): Boolean {
                // Uses the chatInfo captured when this listener was created, which is the one
                // given to the current child.
                rightIcon2ClickFun(chatInfo)
                return true
            }

            override fun setRightIcon2Visible(visible: Boolean): Boolean {
                mDatabind.chatTitleBar.rightIcon2.visibility = if (visible) View.VISIBLE else View.GONE
                return true
            }

            override fun getLeftGroupView(): LinearLayout {
                return mDatabind.chatTitleBar.leftGroup
            }

            override fun getLeftGroupViewClick() {
                finish()
            }

            override fun getLeftTitle(): CharSequence {
                return mDatabind.chatTitleBar.leftTitle.text
            }

            override fun getLeftIcon(): FastImageView {
                return mDatabind.chatTitleBar.leftIcon
            }

            override fun setTitle(title: String?, position: ITitleBarLayout.Position) {
                if ((view == null)) return
                title?.let {
                    // Remembered so resetRunnable can put the real title back after a typing or
                    // speaking notice.
                    theirOriginalName = it
                    mDatabind.chatTitleBar.setTitle(it, position)
                }
            }

            override fun setCenterTitle2(title: String?) {
                // Also skips the update while the fragment is being removed or is detached.
                if ((view == null) || isRemoving || !isAdded()) return
                mDatabind.chatTitleBar.setCenterTitle2(title)
            }

            override fun getRightGroupView(): LinearLayout {
                return mDatabind.chatTitleBar.rightGroup
            }

            override fun getRightText(): TextView {
                return mDatabind.rightText
            }

            override fun setMiddleIcon(iconName: String?) {
                if ((view == null)) return
                mDatabind.chatTitleBar.setMiddleIcon(iconName)
            }

            override fun getRightIcon2(): FastImageView {
                return mDatabind.chatTitleBar.rightIcon2
            }

            override fun setStatus(status: String?, leftTime: String?, leftTimeDes: String?) {
                if ((view == null)) return
                mDatabind.chatTitleBar.setStatus(status, leftTime, leftTimeDes)
            }

            override fun isVisibleProgress(v: Boolean) {
                if ((view == null)) return
                // Runs on the view's message queue. By then the fragment may be hidden, so the
                // update also requires isVisible.
                view?.post {
                    if (isVisible) {
                        mDatabind.chatTitleBar.isVisibleProgress(v)
                    }
                }
            }

            override fun onBottomButtonH5Click(tenantId: Int, path: String, baseUrl: String, customAdapterTextSize: Boolean) {
                // Starts the performance check described above. The param is returned with the
                // result so the observer can open this page.
                val param = BottomClickH5Param(tenantId, path, baseUrl, customAdapterTextSize)
                requestPerformanceViewModel.getPerformanceBasePageCount(tenantId, param)
            }

            override fun onUnreadCountListener(value: Long) {

            }

            override fun onSwitchTitleBarStyle() {
                switchTitleBarStyle()
            }

            override fun getPreviewBigTextLeftIcon(): View? {
                return mDatabind.leftClose
            }

            override fun onPreviewBigTextCancel() {
                if ((view == null)) return
                // Leaves preview mode: clears the message, sets mode 0, and switchTitleBarStyle
                // restores the normal chat title bar.
                chatFragment?.presenter?.richTextModeMessageBean = null
                chatFragment?.presenter?.richTextMode = 0
                switchTitleBarStyle()
            }

            override fun onTextHolderDoubleClick(textView: TextView, messageInfo: TUIMessageBean) {
                if ((view == null)) return
                // A double-tapped text message enters preview mode 1. The title bar switches
                // before the child shows the rich text view.
                chatFragment?.presenter?.richTextModeMessageBean = messageInfo
                chatFragment?.presenter?.richTextMode = 1
                switchTitleBarStyle()
                chatFragment?.enterRichText(textView)
            }

            override fun showPreviewBigTextRightText() {
                // Mode 1 is preview and mode 2 is editing. In preview, Edit shows only for the
                // user's own message whose id, read as a Long, is below the fixed threshold and
                // that is over neither the edit count nor the edit time. Other users' messages
                // never show it.
                if (chatFragment?.presenter?.richTextMode == 1) {
                    val messageBean = chatFragment?.presenter?.richTextModeMessageBean
                    messageBean?.let {
                        val showEdit = if (it.isSelf) {
                            val messageTime = it.id.toLong()
                            !(messageTime >= 1640966400000 || it.isOverEditCount || it.isOverEditTime)
                        } else {
                            false
                        }
                        mDatabind.rightText.visibility = if (showEdit) View.VISIBLE else View.GONE
                        mDatabind.rightText.text = getString(R.string.edit)
                    }
                } else if (chatFragment?.presenter?.richTextMode == 2) {
                    // In edit mode the right text becomes Done whenever a message is set.
                    val messageBean = chatFragment?.presenter?.richTextModeMessageBean
                    messageBean?.let {
                        mDatabind.rightText.visibility = View.VISIBLE
                        mDatabind.rightText.text = getString(R.string.done)
                    }
                }
            }
        })
        /**
         * Handles the child's requests to open member info, H5 and cloud pages. A nav controller
         * is passed only on a pad, together with the destination id in this fragment's graph.
         */
        chatFragment?.setChatViewPadClickListener(object : ChatViewPadClickListener {
            override fun onOpenOtherPage(sGroupUserInfoBean: SGroupUserInfoBean) {
                ChatUtils.seeGroupMemberInfo(requireContext(),
                    sGroupUserInfoBean,
                    if (App.instance.isPadDevice()) nav() else null,
                    R.id.MergeGroupChatFragment_to_OthersHomePageFragment)
            }

            override fun onPadH5Click(tenantId: Int, path: String, isAppTheme: Boolean, baseUrl: String) {
                // An empty baseUrl selects the overload without a base URL. The destination id is
                // the same either way.
                if (TextUtils.isEmpty(baseUrl)) {
                    WebH5Activity.openActivity(requireContext(),
                        tenantId,
                        path,
                        isAppTheme,
                        false,
                        R.id.MergeGroupChatFragment_to_WebH5Fragment,
                        if (App.instance.isPadDevice()) nav() else null)
                } else {
                    WebH5Activity.openActivity(requireContext(),
                        tenantId,
                        path,
                        baseUrl,
                        isAppTheme,
                        false,
                        R.id.MergeGroupChatFragment_to_WebH5Fragment,
                        if (App.instance.isPadDevice()) nav() else null)
                }
            }

            override fun onPadWebCloudClick(tenantId: Int, path: String, isAppTheme: Boolean, baseUrl: String) {
                // With an empty baseUrl this opens WebH5Activity, and with a base URL it opens
                // WebCloudActivity. Both use the cloud destination id.
                if (TextUtils.isEmpty(baseUrl)) {
                    WebH5Activity.openActivity(requireContext(),
                        tenantId,
                        path,
                        isAppTheme,
                        false,
                        R.id.MergeGroupChatFragment_to_WebCloudFragment,
                        if (App.instance.isPadDevice()) nav() else null)
                } else {
                    WebCloudActivity.openActivity(requireContext(),
                        tenantId,
                        path,
                        baseUrl,
                        isAppTheme,
                        false,
                        R.id.MergeGroupChatFragment_to_WebCloudFragment,
                        if (App.instance.isPadDevice()) nav() else null)
                }
            }

            override fun onPadClick(bundle: Bundle, desId: Int) {
                // Marks the bundle as coming from a chat before navigating straight to the given
                // destination.
                bundle.putBoolean("isChat", true)
                nav().navigateAction(desId, bundle)
            }
        })
    }

    /**
     * Colors the title bar itself. This is separate from the listener's setTitle, which sets the
     * text.
     */
    private fun setTitle() {
        mDatabind.chatTitleBar.middleTitle.setTextColor(resources.getColor(R.color.title_text_color))
        mDatabind.chatTitleBar.middleTitle2.setTextColor(resources.getColor(R.color.title_text_color))
        mDatabind.chatTitleBar.setBackgroundColor(resources.getColor(R.color.chat_title_bar_bg))
    }

    /**
     * Keeps only enterprises whose tenant has a group in mTenantIdGroupIdMap, and puts the tenant
     * 0 entry first when the whole enterprise list has more than one positive tenant. With list
     * [0, 3, 7] and map {3, 7}, the result is [0, 3, 7]. With map {3} it is [0, 3]. With list [0,
     * 3] it is just [3].
     */
    private fun showCompanyTag() {
        val enterpriseList = ArrayList<EnterpriseInfo>()
        var mergedInfo: EnterpriseInfo? = null
        for (enterpriseInfo in appViewModel.enterpriseList.value ?: emptyList()) {
            if (enterpriseInfo.tenantId == 0) {
                mergedInfo = enterpriseInfo
            } else {
                if (mTenantIdGroupIdMap.containsKey(enterpriseInfo.tenantId)) {
                    enterpriseList.add(enterpriseInfo)
                }
            }
        }
        //多于一个租户时才在首位展示 tenantId 为 0 的项
        if (((appViewModel.enterpriseList.value?.count { it.tenantId > 0 } ?: 0) > 1) && null != mergedInfo) {
            // The count above is taken over the full enterprise list, not the filtered one.
            enterpriseList.add(0, mergedInfo)
        }
        // The view model's list is cleared and refilled in place rather than reassigned.
        mViewModel.mEnterpriseList.clear()
        mViewModel.mEnterpriseList.addAll(enterpriseList)
    }

    private fun showFloatView() {
        // The last argument is true only when the filtered list has more than one entry.
        FloatUtils.showFloatView(activity, mViewModel.floatTag, mViewModel.mEnterpriseList, floatClickListener, tagSelectedTenantId, mViewModel.mEnterpriseList.size > 1)
    }

    /**
     * Chooses the top bar from the presenter's richTextMode. Modes 1 and 2 hide the chat title
     * bar, show the plain titleLayout and switch to a light status bar. Any other value, including
     * no child, restores the chat title bar with the dark status bar and gradient.
     */
    private fun switchTitleBarStyle() {
        if (chatFragment?.presenter?.richTextMode == 1) {
            StatusBarUtil.setLightMode(requireActivity())
            mDatabind.statusBar.setBackgroundResource(R.color.bg_color_FFFFFF)
            mDatabind.chatTitleBar.visibility = View.GONE
            mDatabind.titleLayout.visibility = View.VISIBLE
            val messageBean = chatFragment?.presenter?.richTextModeMessageBean
            messageBean?.let {
                val showEdit = if (it.isSelf) {
                    // Same Edit rule as showPreviewBigTextRightText: only the user's own message,
                    // an id below the threshold, and within the edit count and time limits.
                    val messageTime = it.id.toLong()
                    !(messageTime >= 1640966400000 || it.isOverEditCount || it.isOverEditTime)
                } else {
                    false
                }
                mDatabind.rightText.visibility = if (showEdit) View.VISIBLE else View.GONE
                if (showEdit) {
                    mDatabind.rightText.text = getString(R.string.edit)
                    mDatabind.rightText.setTextColor(requireContext().getColor(R.color.text_color_2D2D2D))
                }
            }

            // The listener checks the current text, so a tap only moves to mode 2 while the button
            // reads Edit. It then calls this method again to restyle the bar for editing.
            mDatabind.rightText.setOnClickListener {
                if (mDatabind.rightText.text == getString(R.string.edit)) {
                    chatFragment?.presenter?.richTextMode = 2
                    chatFragment?.editRichText()
                    switchTitleBarStyle()
                }
            }
        } else if (chatFragment?.presenter?.richTextMode == 2) {
            // In edit mode the button reads Done in the theme color, and tapping it sends the
            // edited text through the child.
            StatusBarUtil.setLightMode(requireActivity())
            mDatabind.statusBar.setBackgroundResource(R.color.bg_color_FFFFFF)
            mDatabind.chatTitleBar.visibility = View.GONE
            mDatabind.titleLayout.visibility = View.VISIBLE
            mDatabind.rightText.setTextColor(requireContext().getColor(R.color.theme_color))
            mDatabind.rightText.text = getString(R.string.done)
            val messageBean = chatFragment?.presenter?.richTextModeMessageBean
            if (messageBean != null) {
                mDatabind.rightText.visibility = View.VISIBLE
            }
            mDatabind.rightText.setOnClickListener {
                if (mDatabind.rightText.text == getString(R.string.done)) {
                    chatFragment?.sendPreviewBigText()
                }
            }


        } else {
            StatusBarUtil.setDarkMode(requireActivity())
            mDatabind.statusBar.setBackgroundResource(R.drawable.theme_gradient_bg_shape)
            mDatabind.chatTitleBar.visibility = View.VISIBLE
            mDatabind.titleLayout.visibility = View.GONE
        }
    }

    /**
     * Caps the badge at "99+", so 150 shows "99+" and 42 shows "42". Zero or a negative count
     * hides it. Nothing is drawn once the activity is finishing or destroyed.
     */
    @SuppressLint("SetTextI18n")
    private fun updateUnreadCount(count: Long) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (count <= 0) {
            mDatabind.chatTitleBar.unreadCountTextView.visibility = View.GONE
            return
        }
        mDatabind.chatTitleBar.unreadCountTextView.visibility = View.VISIBLE
        if (count > 99) {
            mDatabind.chatTitleBar.unreadCountTextView.text = "99+"
        } else {
            mDatabind.chatTitleBar.unreadCountTextView.text = "$count"
        }
    }

    /**
     * Last title given through the listener's setTitle. It starts empty.
     */
    private var theirOriginalName = ""
    /**
     * Bound to the main looper so the title reset runs on the UI thread.
     */
    private val handlerTyping = Handler(Looper.getMainLooper())

    /**
     * Restores the last title given through the title listener's setTitle (kept in
     * theirOriginalName), replacing the typing or speaking text.
     */
    private val resetRunnable = Runnable { mDatabind.chatTitleBar.setTitle(theirOriginalName, ITitleBarLayout.Position.MIDDLE) }

    /**
     * Undoes the registrations in initView and createObserver. Removing resetRunnable stops a
     * pending reset from touching the binding after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        Log.e("TAG", "MergeGroupChatFragment: onDestroy  $this")
        IMEventManager.unregister(this)
        handlerTyping.removeCallbacks(resetRunnable)
        keyboardHelper?.unregister()
        keyboardHelper = null
        chatFragment?.setMergeGroupChatTitleListener(null)
        chatFragment?.setChatViewPadClickListener(null)
        // Removes the forever observer, which no lifecycle would otherwise remove.
        finishPageObserver?.let { eventViewModel.finishActivity.removeObserver(it) }
        // Closes the float view registered under this view model's tag.
        FloatUtils.dismiss(mViewModel.floatTag)
    }

    /**
     * Reacts only to events for this fragment's groupId sent by nowLeadId. Type 0 shows the typing
     * text and any other type shows the speaking text, and the title is restored 5000 ms after the
     * latest such event.
     */
    fun onEvent(event: CurrentlySpeakingEvent) {
        if (event.groupId == groupId && event.fromId == nowLeadId) {
            // Cancel the pending title reset, so the 5000 ms timer always counts from the latest
            // typing or speaking event of this chat.
            handlerTyping.removeCallbacks(resetRunnable)
            if (event.type == 0) {
                mDatabind.chatTitleBar.setTitle(getString(R.string.other_party_typing), ITitleBarLayout.Position.MIDDLE)
            } else {
                mDatabind.chatTitleBar.setTitle(getString(R.string.other_party_speaking), ITitleBarLayout.Position.MIDDLE)
            }
            handlerTyping.postDelayed(resetRunnable, 5000)
        }
    }

    /**
     * Shows the float view on every resume, on pads as well as phones.
     */
    override fun onResume() {
        super.onResume()
        showFloatView()
    }
}
