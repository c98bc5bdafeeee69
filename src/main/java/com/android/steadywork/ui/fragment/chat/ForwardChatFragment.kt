/*
 * Shows the messages bundled inside one merged (forwarded) chat record and lets the user open
 * shared items from it or forward the whole record again. During setup, initView connects a
 * MessageAdapter and a ForwardPresenter to each other and to the list, then init reads the
 * fragment arguments, gives the presenter its chat info and page, and asks it to download the
 * merged messages. Message clicks are routed by element type to cloud, notice or email screens or
 * to image preview. EventBus subscriptions handle returning share results, deletion of the source
 * message and cover URL updates, from registration in initView until unregistration in onDestroy.
 * The companion field is shared by every instance and is set and cleared only when page is 0.
 */
package com.android.steadywork.ui.fragment.chat

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.data.model.bean.bus.FinishForwardBus
import com.android.steadywork.databinding.FragmentForwardChatBinding
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.activity.h5.WebEmailActivity
import com.android.steadywork.ui.fragment.message.NoticeDetailFragment
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.CoverUrlEvent
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.bus.MessageDeleteEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCloudMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareEmailMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareNoticeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.presenter.ForwardPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter
import com.tencent.qcloud.tuikit.tuichat.util.DialogUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * <p>
 * 转发   聊天记录页面
 */
class ForwardChatFragment : BaseFragment<BaseViewModel, FragmentForwardChatBinding>() {

    /**
     * Merged message passed in the arguments, and the bean that is forwarded from the title menu
     * or in a share result.
     */
    private var mMessageInfo: MergeMessageBean? = null
    private var chatInfo: ChatInfo? = null
    /**
     * Defaults to 1 when the argument is absent; only the value 0 publishes the merge message to
     * the companion field and clears it again on destroy.
     */
    private var page: Int = 1
    /**
     * Guards against opening a second image preview while one is opening; after the call it takes
     * whatever TUIChatUtils.onMessagePicClick returns.
     */
    private var imageIsPreviewClick: Boolean = false
    private val mForwardChatAdapter: MessageAdapter by lazy { MessageAdapter() }
    private val presenter: ForwardPresenter by lazy { ForwardPresenter() }
    /**
     * Built from hashCode in initView, so it differs between live instances; ForwardEvent results
     * are matched against it.
     */
    private var fragmentId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        // Paired with the unregister in onDestroy, so the subscribers below only run while this
        // fragment exists.
        EventBus.getDefault().register(this@ForwardChatFragment)
        WaterMarkManager.getInstance()
            .setViewToBackground(WaterMarkManager.CHAT, mDatabind.waterView)
        // This id is handed to toShareMergeMessage, and onMessageEvent(ForwardEvent) compares
        // incoming events against it.
        fragmentId = "fragment_" + hashCode()
        mForwardChatAdapter.isForwardMode = true
        // The presenter and adapter each get a reference to the other before the adapter is
        // attached, so data the presenter loads later can reach the list.
        presenter.setMessageListAdapter(mForwardChatAdapter)
        mForwardChatAdapter.setPresenter(presenter)
        mDatabind.chatMessageLayout.adapter = mForwardChatAdapter

        mDatabind.chatMessageLayout.setPresenter(presenter)
        mDatabind.titleLayout.leftIcon.setOnClickListener {
            // Ignores taps that ClickUtil reports as too quick, so closePager is not called twice
            // in a row.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            closePager()
        }

        mDatabind.chatMessageLayout.setOnItemClickListener(object : OnItemClickListener {
            override fun onChatHistoryClick(view: View?, position: Int, messageBean: TUIMessageBean?) {
            }

            override fun onEditRecallMessageClick(view: View, position: Int, messageInfo: TUIMessageBean) {
            }

            override fun onMessageClick(view: View?, position: Int, messageBean: TUIMessageBean?) {
                super.onMessageClick(view, position, messageBean)
                messageBean?.let {
                    val bundle = Bundle()
                    try {
                        // Only types 54, 55 and 56 are handled; any other type falls through and
                        // does nothing. A cast or conversion that fails inside a branch is caught
                        // below and only logged.
                        when (messageBean.v2TIMMessage.elemType) {
                            54 -> {
                                val shareCloudMessageBean =
                                    messageBean as ShareCloudMessageBean
                                // Joins the shared item ids with commas, e.g. ids 11 and 12 give
                                // "11,12". Only the nickname is URL-encoded in the query below.
                                val contentIds = StringBuilder()
                                shareCloudMessageBean.shareList.forEach {
                                    if (contentIds.isNotEmpty()) {
                                        contentIds.append(",")
                                    }
                                    contentIds.append(it.contentId)
                                }
                                //需要跳转到云盘列表。并且跳转云盘列表逻辑是共享文件。
                                WebCloudActivity.openActivity(
                                    requireContext(),
                                    presenter.chatInfo.myTenantId,
                                    "share-content?contentIds=$contentIds&operatorName=${Uri.encode(shareCloudMessageBean.nikeName)}&avatarId=${shareCloudMessageBean.avatar}&operatorUserId=${shareCloudMessageBean.userId}&shareTime=${shareCloudMessageBean.shareTimestamp}",
                                    false,
                                    false,
                                    R.id.ForwardChatFragment_to_WebCloudFragment,
                                    if (App.instance.isPadDevice()) this@ForwardChatFragment.nav() else null
                                )
                            }

                            55 -> {
                                val shareNoticeMessageBean =
                                    messageBean as ShareNoticeMessageBean
                                // 跳转到公告详情
                                val recordId = shareNoticeMessageBean.recordId
                                // recordId is converted with toLong, so a non-numeric value throws
                                // and ends in the catch block.
                                bundle.putLong("recordId", recordId.toLong())
                                bundle.putInt("tenantId", shareNoticeMessageBean.tenantId)
                                startFragmentJump(
                                    R.id.ForwardChatFragment_to_NoticeDetailFragment,
                                    NoticeDetailFragment::class.java.canonicalName, bundle
                                )
                            }

                            56 -> {
                                val shareEmailMessageBean =
                                    messageBean as ShareEmailMessageBean
                                val url =
                                    "emailDetails?emailFolderType=${shareEmailMessageBean.emailSearchType}&id=${shareEmailMessageBean.recordId}&isFromMessage=1"
                                // Viewing is allowed only with user info for the chat's tenant and
                                // when one of these holds: the receiver or CC text contains
                                // "email_tenantId"; the sender equals the user's email; or the
                                // chat tenant equals the email's tenant. For example, email a@x
                                // with tenant 7 looks for "a@x_7".
                                val myUserInfo =
                                    appViewModel.getMyUserInfo(presenter.chatInfo.myTenantId)
                                // 跳转到邮件详情
                                if (null != myUserInfo
                                    && (shareEmailMessageBean.emailReceiverAddress.contains("${myUserInfo.email}_${shareEmailMessageBean.tenantId}")
                                            || shareEmailMessageBean.emailCCAddress.contains("${myUserInfo.email}_${shareEmailMessageBean.tenantId}")
                                            || "${shareEmailMessageBean.emailSender}_${shareEmailMessageBean.tenantId}" == "${myUserInfo.email}_${shareEmailMessageBean.tenantId}"
                                            || presenter.chatInfo.myTenantId == shareEmailMessageBean.tenantId)
                                ) {
                                    WebEmailActivity.openActivity(
                                        requireContext(),
                                        presenter.chatInfo.myTenantId,
                                        url,
                                        false,
                                    )
                                } else {
                                    // Shown when none of the access checks above pass.
                                    ToastUtil.showToast(getString(R.string.see_only_tip))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onMessageLongClick(view: View, position: Int, messageInfo: TUIMessageBean) {
            }

            override fun onMessagePadClick(bundle: Bundle?) {
            }

            override fun onMessagePadMergerImageClick(bundle: Bundle?) {
            }

            override fun onMessagePicClick(view: View, position: Int, messageInfo: TUIMessageBean, index: Int) {
                if (!imageIsPreviewClick) {
                    imageIsPreviewClick = true
                    // presenter.loadedData is passed so the preview can use every loaded message,
                    // not just the one tapped.
                    imageIsPreviewClick = TUIChatUtils.onMessagePicClick(
                        activity,
                        presenter.loadedData,
                        messageInfo,
                        index,
                        presenter.chatInfo.myTenantId,
                        false
                    )
                }
            }

            override fun onNoticeRevokeClick(msg: TUIMessageBean) {
            }

            override fun onReadCountClick(view: View, position: Int, messageInfo: TUIMessageBean) {
            }

            override fun onTagClick(
                view: View?,
                position: Int,
                map: MutableMap<Int, MutableMap<String, MessageBean>>?,
                list: MutableList<TUIMessageBean>?,
                bean: QuickEmojiReplyBean?
            ) {
            }

            override fun onTelephoneMessageClick(view: View, position: Int, messageInfo: TUIMessageBean) {
            }

            override fun onTextHolderDoubleClick(view: TextView?, position: Int, messageBean: TUIMessageBean?) {
            }

            override fun onTipsEmptySpaceClick(view: View) {
            }

            override fun onTodoInviteApply(view: View, position: Int, messageInfo: TUIMessageBean) {
            }

            override fun onUserIconClick(view: View, position: Int, messageInfo: TUIMessageBean) {
            }

            override fun onUserIconLongClick(view: View, position: Int, messageInfo: TUIMessageBean) {
            }
        })
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this@ForwardChatFragment)
        // Lets the presenter end its work for this screen once the fragment is destroyed.
        presenter.onExitChat("")

        // Only the instance that published the merge message to the companion (page 0) clears it.
        if (page == 0) {
            forwardChatMergeMessageBean = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        // Handles only source 8 events whose fragmentId equals this instance's, so other open
        // instances ignore a share result that is not theirs.
        if (event.source == 8)
            if (fragmentId == event.fragmentId)
                activity?.let { activity ->
                    mMessageInfo?.let {
                        // Before sharing, the held bean is changed in place: its message id is set
                        // to "0" and it is marked as sent by the current user.
                        it.v2TIMMessage.message.msgID = "0"
                        it.isSelf = true
                        ReceivedShareManager.shareToContacts(
                            event,
                            activity,
                            it
                        )
                    }
                }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageDeleteEvent) {
        //当前聊天删除了消息
        forwardChatMergeMessageBean?.let {
            // All three must match: same group, receiver equal to the current IM user, and the
            // deleted ids containing the merged message's id.
            if (event.groupId == it.groupId && event.myImUserId == it.receiver && event.msgIds.contains(
                    it.id
                )
            ) {
                // Posts FinishForwardBus before finishing so its other subscribers can close too.
                EventBus.getDefault().post(FinishForwardBus(true))
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CoverUrlEvent?) {
        // Skips null events and empty URLs, since an empty string would be found in every
        // message's JSON.
        if (event != null && !TextUtils.isEmpty(event.originUrl)) {
            updateItemWithOriginUrl(event.originUrl)
        }
    }

    override fun createObserver() {
        super.createObserver()
        // Applies the chat watermark again whenever seleWaterMark changes, because initView sets
        // it only once.
        eventViewModel.seleWaterMark.observe(this@ForwardChatFragment) {
            WaterMarkManager.getInstance()
                .setView(WaterMarkManager.CHAT, mDatabind.waterView)
        }
    }

    /**
     * Looks for messages whose element JSON contains the URL and refreshes only those rows. For
     * example, if the URL appears in a message at adapter position 5 and 5 is in visiblePositions,
     * only row 5 is redrawn.
     */
    fun updateItemWithOriginUrl(originUrl: String) {
        try {
            val mDataSource: List<TUIMessageBean> = mForwardChatAdapter.visibleDataSource
            for (index in mDataSource.indices) {
                val bean = mDataSource[index]
                // The elements are turned into JSON so a plain substring test can find the URL
                // anywhere in them.
                val rvReplyJson: String = GsonUtil.toJsonString(
                    bean.v2TIMMessage.message.messageBaseElements
                )
                if (rvReplyJson.contains(originUrl)) {
                    // The adapter position is found by message id, because an index into the
                    // visible list may not be the adapter position.
                    val index: Int = mForwardChatAdapter.getMessagePosition(bean.v2TIMMessage.message.msgID)
                    // Rows that are not on screen are skipped, so they are bound with current data
                    // when they scroll into view.
                    if (mForwardChatAdapter.visiblePositions.contains(index)) {
                        mForwardChatAdapter.notifyItemChanged(index)
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure while scanning is logged and ends the scan; no row after the failing one
            // is refreshed.
            e.printStackTrace()
        }
    }

    private fun init() {
        val bundle = arguments
        if (bundle != null) {
            // A missing merge-message argument leaves mMessageInfo null, which skips the title
            // setup and the download.
            mMessageInfo = bundle.getSerializable("forward_merge_message_key") as MergeMessageBean?
            page = bundle.getInt("page", 1)
            // The chatInfo argument is required: the non-null cast and the !! below throw if it is
            // absent. It must be set before the download because the click handlers read
            // presenter.chatInfo.
            chatInfo = bundle.getSerializable("chatInfo") as ChatInfo
            presenter.chatInfo = chatInfo!!
            // The same page value is later passed to toShareMergeMessage from the title menu.
            presenter.setPage(page)
            mMessageInfo?.let { mergerInfo ->
                if (page == 0) {
                    // Publishes the merge message for the MessageDeleteEvent check; onDestroy
                    // removes it under the same page condition.
                    forwardChatMergeMessageBean = mergerInfo
                }
                // The title falls back to an empty string when the merge message has none. The
                // right icon opens a dialog whose only action is forwarding.
                mDatabind.titleLayout.titleLayout.init(
                    mMessageInfo?.title?:"",
                    "",
                    "navi_more_dot_white.png",
                    leftClick = {
                        closePager()
                    },
                    rightClick = {
                        val acts = arrayOf(resources.getString(R.string.forward_button))
                        activity?.let { activity ->
                            chatInfo?.let { chatInfo ->
                                DialogUtil.forwardDialog(activity, acts) {
                                    mMessageInfo?.let {
                                        // Forwards this single merged record with this instance's
                                        // fragmentId; on a pad the nav controller is passed, on
                                        // other devices null.
                                        ReceivedShareManager.toShareMergeMessage(
                                            activity,
                                            arrayListOf(it),
                                            page,
                                            fragmentId,
                                            chatInfo.myTenantId,
                                            if (App.instance.isPadDevice()) this@ForwardChatFragment.nav() else null,
                                            R.id.ForwardChatFragment_to_ForwardFragment
                                        )
                                    }
                                }
                            }
                        }
                    },
                )

                mergerInfo.let {
                    // Called last, after the presenter has its adapter, chat info and page,
                    // because it fills the list through that adapter.
                    presenter.downloadMergerMessage(mergerInfo)
                }
            }
        }
    }

    companion object {
        /**
         * Static, so it outlives any single instance; while set, it is the message compared
         * against in every instance's MessageDeleteEvent handler.
         */
        var forwardChatMergeMessageBean: TUIMessageBean? = null
    }
}
