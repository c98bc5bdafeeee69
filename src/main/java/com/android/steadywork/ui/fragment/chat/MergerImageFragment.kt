/*
 * Shows the images and videos of one chat in a vertical list, and lets the user preview,
 * long-press, multi-select, forward, delete, pin, reply to, collect or save those messages.
 * initData reads the group context and the serialized message array from the arguments, and it
 * scrolls to the tapped item. initView wires the title bar, the adapter and the listeners, and
 * lazyLoadData hands the list to the adapter. Long-press menus and the bottom bar call into the
 * shared companion presenter, which does the chat work. The view model, EventBus, IMEventManager
 * and the group chat listener remove rows when messages are deleted elsewhere. When the list
 * becomes empty, the page closes.
 */
package com.android.steadywork.ui.fragment.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.constant.Constants
import com.android.steadywork.app.event.AppViewModel
import com.android.steadywork.app.ext.showCommonAlertDialog
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.manger.ReceivedShareManager
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.util.VoiceTelephoneUtils
import com.android.steadywork.app.widget.dialog.PhotoMessageSelectPopup
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.data.model.enums.CloudDriveH5Enum
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentMergerImageBinding
import com.android.steadywork.ui.dialog.MessageFileUploadToCloudDialog
import com.im.imsdk.bean.message.ExtendValueBean
import com.im.imsdk.entitys.MessageBean
import com.im.imsdk.event.IMEventManager
import com.im.imsdk.event.SystemMessageEvent
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.message.MessageKey
import com.im.imsdk.v1.V2TIMCallback
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.v1.V2TIMMessage
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.widget.VerticalRecyclerView
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuicore.util.ScreenUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.ChatPopMenuAction
import com.tencent.qcloud.tuikit.tuichat.bean.OnPopActionClickListener
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergerImageMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickReplyEmojiMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.popmenu.PhotoPopDialogFragment
import com.tencent.qcloud.tuikit.tuichat.interfaces.GroupChatEventListener
import com.tencent.qcloud.tuikit.tuichat.presenter.ChatPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MergerImageItemDecoration
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MergerImageMessageAdapter
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MyItemTouchListener
import com.tencent.qcloud.tuikit.tuichat.util.DialogUtil
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import com.lxj.xpopup.util.XPopupUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.screenHeight
import me.hgj.jetpackmvvm.ext.util.screenWidth
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.util.NightModeManager

/**
 * Holds all selection, forward and delete state for one open gallery. It shares the companion
 * presenter with any other instance and clears that presenter in onDestroy.
 */
class MergerImageFragment : BaseFragment<BaseViewModel, FragmentMergerImageBinding>() {

    companion object {

        /**
         * This is the floor for the computed height, so a very wide image still gets a row at
         * least 90dp tall.
         */
        private val minHeight = ScreenUtil.dip2px(90f)

        /**
         * The presenter is static, so it is not tied to one fragment instance. Every use goes
         * through ?., so calls do nothing while it is null, including after onDestroy sets it to
         * null.
         */
        var presenter: ChatPresenter? = null

        /**
         * Fits the message's media into the usable area, keeping its aspect ratio. The usable area
         * is the screen width minus 32dp (or the side pane on pads), by the screen height minus
         * 75dp. Only image and video beans carry a size; other types keep 0 by 0. Example with a
         * usable area of 1000×2000 px: a 500×2000 image has scale 4 ≥ 2, so it becomes 500×2000. A
         * 1000×500 image becomes 1000×500. A 2000×100 image gives a height of 50, which is raised
         * to minHeight.
         */
        fun calculateImage(context: Context, msg: TUIMessageBean): Pair<Int, Int> {
            var bitmapWidth = 0
            var bitmapHeight = 0
            if (msg is ImageMessageBean) {
                bitmapWidth = msg.imgWidth
                bitmapHeight = msg.imgHeight
            } else if (msg is VideoMessageBean) {
                bitmapWidth = msg.imgWidth
                bitmapHeight = msg.imgHeight
            }
            // On pads only the part of the screen left by PAD_MAIN_RATIO is used, so the width is
            // that share minus the same 32dp margin.
            val screenWidth = if (App.instance.isPadDevice()) {
                (context.screenWidth * (1.0 - Constants.PAD_MAIN_RATIO)).toInt() - ScreenUtil.dip2px(32f)
            } else {
                context.screenWidth - ScreenUtil.dip2px(32f)
            }
            val screenHeight = context.screenHeight - ScreenUtil.dip2px(75f)
            val scale = bitmapHeight.toFloat() / bitmapWidth
            val screenScale = screenHeight.toFloat() / screenWidth
            val finalBitmapHeight: Int
            val finalBitmapWidth: Int
            // A taller shape than the usable area is limited by height, and the width is scaled
            // from it. A wider shape fills the width, and the height is scaled and given a floor.
            if (scale >= screenScale) {
                finalBitmapHeight = screenHeight
                finalBitmapWidth = (screenHeight.toFloat() / bitmapHeight * bitmapWidth).toInt()
            } else {
                finalBitmapWidth = screenWidth
                finalBitmapHeight = (screenWidth.toFloat() / bitmapWidth * bitmapHeight).toInt().coerceAtLeast(minHeight)
            }
            return Pair(finalBitmapWidth, finalBitmapHeight)
        }
    }

    /**
     * Holds the messages from the arguments in argument order. It is handed to the adapter in
     * lazyLoadData, and the adapter's data is what later actions index into.
     */
    private val messageList = mutableListOf<TUIMessageBean>()
    /**
     * Blocks a second preview while one is being opened. It is reset from the result of
     * onMessagePicClick.
     */
    private var imageIsPreviewClick = false
    private val linearLayoutManager: LinearLayoutManager get() = LinearLayoutManager(context)
    private var isGroup = false
    private var mGroupId = ""
    /**
     * Stays -1 until initData reads it. The menus and the delete dialog branch on values such as
     * 0, 1, 7, 8 and 11, taken as they stand.
     */
    private var groupType = -1
    internal var myTenantId = 0
    private var memberStatus = -1
    private var myMemberType = -1
    /**
     * The index in messageList of the item to scroll to and centre when the page opens.
     */
    private var mPosition = 0
    internal val imageAdapter: MergerImageMessageAdapter by lazy { MergerImageMessageAdapter() }
    private var mDecoration: MergerImageItemDecoration? = null
    /**
     * Set to 0 or 1 from the forward dialog choice, and passed both to toForward and to
     * shareToContacts when the ForwardEvent returns.
     */
    private var forwardMode = 0
    /**
     * Keeps the messages chosen for the current forward so onMessageEvent can share them after the
     * target picker replies.
     */
    private val forwardMsgs: MutableList<TUIMessageBean> = ArrayList()
    private var deletePopupView: BottomListPopupView? = null
    /**
     * The latest quick-emoji reply map from eventViewModel. It is passed to the emoji bottom
     * dialog so the dialog shows current reactions.
     */
    internal var mEmojiMsgMap: Map<String, Map<Int, Map<String, MessageBean>>>? = null
    private lateinit var groupChatEventListener: GroupChatEventListener
    private var mMessageInfo: MergeMessageBean? = null

    /**
     * Only for groupType 0. It returns true when the chat partner's work status is LeaveOffice,
     * and it returns true whether or not a toast is shown. Every other case returns false.
     */
    private fun checkOtherLeaveOffice(toast: Boolean): Boolean {
        if (groupType == 0) {
            val chatInfo = presenter?.chatInfo
            if (chatInfo?.workStatus == WorkStatusEnum.LeaveOffice.type) {
                if (toast) ToastUtil.showToast(R.string.person_leave); return true
            }
        }
        return false
    }

    /**
     * Builds the list in the order of the adapter's selectPositions, reading each message from the
     * adapter data.
     */
    private fun getSelectMsg(): List<TUIMessageBean> {
        val selectMsgs: MutableList<TUIMessageBean> = ArrayList()
        for (position in imageAdapter.selectPositions) {
            selectMsgs.add(imageAdapter.data[position])
        }
        return selectMsgs
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAdapter() {
        mDecoration = MergerImageItemDecoration(this.context)
        mDatabind.rvImage.layoutManager = linearLayoutManager
        mDatabind.rvImage.adapter = imageAdapter
        // With no item animator, the removals made by refreshMessageDeleted take effect at once,
        // without removal animations.
        mDatabind.rvImage.itemAnimator = null
        context?.let {
            // Selection made through this touch listener goes through the same setSelect plus
            // setSelectView pair as taps, so the bottom bar count stays in step.
            mDatabind.rvImage.addOnItemTouchListener(MyItemTouchListener(it, mDatabind.rvImage) { position: Int ->
                imageAdapter.setSelect(position)
                setSelectView()
            })
        }
        imageAdapter.addChildClickViewIds(R.id.img_select)
        imageAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.img_select -> {
                    imageAdapter.setSelect(position)
                    setSelectView()
                }
            }
        }
        // In multi-select mode a tap toggles selection. Otherwise it opens the full preview across
        // all adapter data, starting at the tapped message.
        imageAdapter.setOnItemClickListener { _, _, position ->
            if (imageAdapter.isMultiSelectMode) {
                imageAdapter.setSelect(position)
                setSelectView()
            } else if (!imageIsPreviewClick) {
                // The flag is set before the call so a quick second tap is ignored. If the call
                // returns false, taps are accepted again.
                imageIsPreviewClick = true
                imageIsPreviewClick = TUIChatUtils.onMessagePicClick(
                    activity, imageAdapter.data, imageAdapter.data[position], 0, myTenantId, true
                )
            }
        }
        // Builds the long-press menu only outside multi-select mode. The menu is shown at the last
        // touch point the adapter recorded, and emoji picks are routed back to
        // sendQuickEmojiMessage through the listener.
        imageAdapter.setOnItemLongClickListener { _, view, position ->
            if (!imageAdapter.isMultiSelectMode) {
                val itemMenuAction = ArrayList<ChatPopMenuAction>()
                val msg = imageAdapter.getItem(position)
                // A message counts as "my system message" only when groupType is 7 and the chat's
                // leadId equals my IM user id for this tenant. That decides whether reply is
                // offered.
                val isSystemMsg = (groupType == 7)
                val isMySystemMsg = isSystemMsg && presenter?.chatInfo?.leadId == appViewModel.getMyImUserIdByTenantId(myTenantId)
                initPopActions(msg, isSystemMsg, isMySystemMsg, position, itemMenuAction)
                val dialogFragment = PhotoPopDialogFragment.newInstance(
                    imageAdapter.touchX.toInt(), imageAdapter.touchY.toInt(), itemMenuAction, view
                )
                dialogFragment.setEmojiClickListener(MergerImageSendQuickEmojiListener(this, position))
                dialogFragment.show(requireActivity().supportFragmentManager, "")
            }
            // Returns true so the long press counts as handled for every position, even in
            // multi-select mode where nothing is shown.
            true
        }
        imageAdapter.setOnClickListener(object : OnItemClickListener {
            override fun onMessageLongClick(view: View?, position: Int, msg: TUIMessageBean?) {}
            override fun onTextHolderDoubleClick(
                view: TextView?,
                position: Int,
                msg: TUIMessageBean?
            ) {
            }

            override fun onUserIconClick(view: View?, position: Int, messageBean: TUIMessageBean?) {}
            override fun onUserIconLongClick(
                view: View?,
                position: Int,
                messageBean: TUIMessageBean?
            ) {
            }

            // Opens the read-detail page for the message, passing group, tenant, message id and
            // read count in the bundle.
            override fun onReadCountClick(view: View?, position: Int, msg: TUIMessageBean?) {
                if (msg != null) {
                    val bundle = Bundle().apply {
                        putString("groupId", msg.groupId)
                        putInt("myTenantId", msg.myTenantId)
                        putString("messageId", msg.id)
                        putInt("readCount", msg.readNum)
                    }
                    startFragmentJump(
                        R.id.MergerImageFragment_to_ChatReadDetailFragment, ChatReadDetailFragment::class.java.canonicalName, bundle
                    )
                }
            }

            override fun onTagClick(
                view: View?,
                position: Int,
                msgMap: Map<Int, Map<String, MessageBean>>?,
                messageList: MutableList<TUIMessageBean>?,
                tag: QuickEmojiReplyBean?
            ) {
                // Hands the full group context and the stored emoji map to the shared bottom
                // dialog. The string and null arguments are passed as empty here.
                TUIChatUtils.showQuickEmojiBottomDialog(
                    context, groupType, mGroupId, myTenantId, myMemberType, memberStatus, mEmojiMsgMap,
                    msgMap, messageList, tag, false, "", "", "", null
                )
            }

            override fun onChatHistoryClick(view: View, position: Int, msg: TUIMessageBean) {}
            override fun onTipsEmptySpaceClick(view: View) {}
            override fun onMessagePicClick(
                view: View?,
                position: Int,
                messageBean: TUIMessageBean?,
                pageSize: Int
            ) {
            }

            override fun onMessagePadMergerImageClick(bundle: Bundle?) {}
            override fun onMessagePadClick(bundle: Bundle) {}
            override fun onNoticeRevokeClick(v2TIMMessage: TUIMessageBean) {}
            override fun onTelephoneMessageClick(view: View?, position: Int, messageBean: TUIMessageBean?) {}
            override fun onEditRecallMessageClick(view: View, position: Int, reeditMessage: TUIMessageBean) {}
            override fun onTodoInviteApply(view: View?, i: Int, messageBean: TUIMessageBean?) {}
        })
    }

    /**
     * Registered once from initView and removed in onDestroy. Only delete and revoke notices act,
     * and both of them just drop the listed ids from the list.
     */
    private fun initListener() {
        groupChatEventListener = object : GroupChatEventListener {
            override fun exitGroupChat(groupId: String) {}
            override fun clearGroupMessage(groupId: String) {}
            override fun onGroupForceExit(groupId: String?) {}
            override fun onApplied(groupId: String?, unreadCount: Int) {}
            override fun onGroupNameChanged(groupId: String, newName: String) {}

            override fun handleDelete(groupIds: MutableList<String>, msgIds: MutableList<String>, deleteImUserId: String) {
                // Ignores notices for other groups. Ids arrive as strings and are parsed to Long,
                // so a non-numeric id would throw here.
                if (!groupIds.contains(mGroupId)) return
                refreshMessageDeleted(msgIds.map { it.toLong() })
            }

            override fun handleRevoke(groupIds: MutableList<String>, msgIds: MutableList<String>) {
                if (!groupIds.contains(mGroupId)) return
                refreshMessageDeleted(msgIds.map { it.toLong() })
            }

            override fun onGroupAnnouncementChanged(groupId: String, myImUserId: String, bean: Int) {}
            override fun onReceiveMessageRead(groupId: String, myImUserId: String, readTime: MutableMap<Int, MutableList<Long>>?) {}
            override fun onGroupChatMessageRefresh(groupId: String) {}
            override fun onReceiveNewMessage(message: TUIMessageBean) {}
            override fun onReceiveMessageModified(messageBean: TUIMessageBean) {}
            override fun onReceiveMessageEdited(msg: TUIMessageBean?) {}
            override fun onReceiveMessageSelfDestructStart(groupId: String, myImUserId: String, imUserId: Long, tenantId: Long) {}
            override fun onReceiveMessageSelfDestructEnd(groupId: String?, imGroupId: String?, imUserId: Long) {}
            override fun onReceiveMessageCleaned(key: MessageKey) {}
        }
        TUIChatService.getInstance().addGroupChatEventListener(groupChatEventListener)
    }

    /**
     * Fills itemMenuAction with the actions allowed for this message, chat type and member state.
     * It collects candidates in a local list, then sorts them by their sort key. A null message
     * leaves itemMenuAction unchanged.
     */
    private fun initPopActions(
        msg: TUIMessageBean?, isSystemMsg: Boolean, isMySystemMsg: Boolean, position: Int,
        itemMenuAction: MutableList<ChatPopMenuAction>
    ) {
        if (msg == null) return
        val popMenuActions = mutableListOf<ChatPopMenuAction>()
        val msgType = msg.v2TIMMessage.elemType
        // Forward is offered only for settled messages, not failed or still sending, and only for
        // the listed element types, emoji messages or merged image messages.
        if (msg.status != TUIMessageBean.MSG_STATUS_SEND_FAIL && msg.status != TUIMessageBean.MSG_STATUS_SENDING
            && (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                    || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE || VoiceTelephoneUtils.isEmojiMessage(msg)
                    || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_AT
                    || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_REPLY || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_INVITATION
                    || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT || msg is MergerImageMessageBean)) {
            popMenuActions.add(ChatPopMenuAction(
                requireContext().getString(R.string.forward_button),
                "chat_msg_forward.png",
                3,
                OnPopActionClickListener {
                    // Re-reads the message by position when clicked, then refuses expired
                    // resources before forwarding it alone.
                    val itemMsgBean = imageAdapter.data[position]
                    if (FileExpiryUtil.isExpiry(itemMsgBean.expiryDate)) {
                        ToastUtil.showToast(R.string.message_forward_resource_has_expired)
                        return@OnPopActionClickListener
                    }
                    toForward(mutableListOf(itemMsgBean))
                }
            ))
        }
        when (groupType) {
            0, 1 -> {
                // Pinning is offered for groupType 0, or for groupType 1 when neither my member
                // status nor the group status is 3. Announcement attachment texts are excluded,
                // and the label depends on whether MessageCenter already has the message pinned.
                if (groupType == 0
                    || (groupType == 1 && memberStatus != 3
                            && presenter?.chatInfo?.groupStatus != 3)) {
                    run {
                        if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                            || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE
                            || (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_ATTACHMENT_TEXT && !msg.isGroupAnnouncement)
                            || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_REPLY || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_AT) {
                            if (MessageCenter.isPinned(msg.groupId, msg.id.toLong())) {
                                popMenuActions.add(ChatPopMenuAction(
                                    requireContext().getString(R.string.message_cancel_pin_action),
                                    "chat_msg_cancel_pin.png",
                                    10,
                                    OnPopActionClickListener { pinMessage(msg, false) }
                                ))
                            } else {
                                popMenuActions.add(ChatPopMenuAction(
                                    requireContext().getString(R.string.message_pin_action),
                                    "chat_msg_pin.png",
                                    10,
                                    OnPopActionClickListener { pinMessage(msg, true) }
                                ))
                            }
                        }
                    }
                }
            }
        }
        // Save to cloud requires a sent, unexpired image, video or file, and CloudDrive enabled
        // for the chat's tenant.
        if (msg.status == TUIMessageBean.MSG_STATUS_SEND_SUCCESS && (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                    || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) && !msg.isExpiry) {
            val tenantId = presenter?.chatInfo?.myTenantId ?: 0
            if (AppViewModel.isEnterpriseAppEnable(tenantId, ApplicationType.CloudDrive)) {
                popMenuActions.add(ChatPopMenuAction(
                    requireContext().getString(R.string.save_to_cloud),
                    "chat_msg_savetocloud.png",
                    4,
                    OnPopActionClickListener {
                        MessageFileUploadToCloudDialog.uploadFileToCloud(
                            context, CloudDriveH5Enum.FromChat, myTenantId, msg, mGroupId, groupType,
                            presenter?.chatInfo?.leadId ?: ""
                        )
                    }
                ))
            }
        }
        // Delete is hidden for groupType 8, and for groupType 7 when myMemberType is 0.
        if (groupType != 8
            && !(groupType == 7 && myMemberType == 0)) {
            popMenuActions.add(ChatPopMenuAction(
                requireContext().getString(R.string.delete_action),
                "chat_msg_delete.png",
                5,
                OnPopActionClickListener { toDeleteMsg(mutableListOf(msg), "", true) }
            ))
        }
        // Multi-select is not offered on a merged image message or in groupType 8. Choosing it
        // enters the mode with this item already selected.
        if (msg !is MergerImageMessageBean && groupType != 8) {
            popMenuActions.add(ChatPopMenuAction(
                requireContext().getString(R.string.titlebar_mutiselect),
                "chat_msg_multiselect.png",
                6,
                OnPopActionClickListener {
                    setMultiSelectMode(true)
                    imageAdapter.setSelect(position)
                    setSelectView()
                }
            ))
        }
        // The edit entry only shows a toast saying that just plain text can be edited. It never
        // opens an editor.
        if (!msg.isOverEditTime) {
            popMenuActions.add(ChatPopMenuAction(
                requireContext().getString(R.string.edit_action),
                "chat_msg_edit.png",
                8,
                OnPopActionClickListener { showToast(requireContext().getString(R.string.only_plain_text_messages_support_editing)) }
            ))
        }
        if (msg.status != TUIMessageBean.MSG_STATUS_SEND_FAIL
            && msg.status != TUIMessageBean.MSG_STATUS_SENDING) {
            if (!isSystemMsg || isMySystemMsg) {
                val tenantId = presenter?.chatInfo?.myTenantId ?: 0
                if (TUIChatUtils.isFriendOrInGroup(msg.groupId, tenantId)
                    && msg !is MergerImageMessageBean) {
                    popMenuActions.add(ChatPopMenuAction(
                        requireContext().getString(R.string.reply_button),
                        "chat_msg_reply.png",
                        2,
                        OnPopActionClickListener {
                            // Sends the reply request through eventViewModel and then closes this
                            // page, so the reply happens in the chat screen.
                            eventViewModel.sendReplayMsgEvent(imageAdapter.getItem(position))
                            closePager()
                        }
                    ))
                }
            }
        }
        // Converting the source to cloud is only for my own unexpired image, video or file
        // messages. The membership check runs again when the action is clicked.
        if ((msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                    || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO
                    || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) && msg.isSelf && !msg.isExpiry) {
            val tenantId = presenter?.chatInfo?.myTenantId ?: 0
            if (AppViewModel.isEnterpriseAppEnable(tenantId, ApplicationType.CloudDrive)) {
                popMenuActions.add(
                    ChatPopMenuAction(
                        requireContext().getString(R.string.message_source_to_cloud_action),
                        "chat_msg_convert_cloud.png",
                        11,
                        OnPopActionClickListener {
                            if (!TUIChatUtils.checkIsNotInGroupOrNotFriendAndToast(mGroupId, myTenantId, myMemberType)) return@OnPopActionClickListener
                            MessageFileUploadToCloudDialog.uploadFileToCloud(context, CloudDriveH5Enum.TransferSource, myTenantId, msg, mGroupId, groupType, presenter?.chatInfo?.leadId ?: "")
                        }
                    )
                )
            }
        }
        // 消息 id 小于该时间戳且 selfDestruct 为 0 时才显示收藏
        if (msg.id.toLong() < 1640966400000 && msg.selfDestruct == 0) {
            // This check reads groupType and statuses from presenter.chatInfo, not from the
            // argument fields. Only images and videos can be collected.
            if ((presenter?.chatInfo?.groupType == 0
                        || presenter?.chatInfo?.groupType == 11)
                    || (presenter?.chatInfo?.groupType == 1
                        && presenter?.chatInfo?.memberStatus != 3
                        && presenter?.chatInfo?.groupStatus != 3)) {
                if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
                    popMenuActions.add(ChatPopMenuAction(
                        requireContext().getString(R.string.collect_msg_action),
                        "chat_msg_cancel_collect.png",
                        12,
                        OnPopActionClickListener { TUIChatUtils.collectMessage(msg) }
                    ))
                }
            }
        }
        // itemMenuAction is owned by the caller, so it is cleared first. A reused list would
        // otherwise pile up entries.
        itemMenuAction.clear()
        // The menu order comes from sort, not from the order added: reply 2, forward 3, save
        // 4, delete 5, multi-select 6, edit 8, pin 10, source-to-cloud 11, collect 12.
        popMenuActions.sortBy { it.sort }
        itemMenuAction.addAll(popMenuActions)
    }

    private fun pinMessage(message: TUIMessageBean, pinFlag: Boolean) {
        if (checkOtherLeaveOffice(true)) return
        if (!TUIChatUtils.checkIsNotInGroupOrNotFriendAndToast(mGroupId, myTenantId, myMemberType)) {
            return
        }
        presenter?.pinMessage(message, pinFlag)
    }

    /**
     * For each id, scans the whole adapter data and removes every matching message, telling the
     * adapter the exact removed row. Ids that match nothing are ignored.
     */
    private fun refreshMessageDeleted(msgIdList: List<Long>) {
        msgIdList.forEach { msgId ->
            imageAdapter.data.iterator().run {
                while (hasNext()) {
                    val msg = next()
                    if (msgId == msg.id.toLong()) {
                        // The index is read before remove(), because it would no longer be found
                        // afterwards. It is needed for notifyItemRemoved.
                        val index = imageAdapter.data.indexOf(msg)
                        remove()
                        if (index >= 0) imageAdapter.notifyItemRemoved(index)
                    }
                }
            }
        }
        // With nothing left to show, the page closes. This also happens when every message was
        // deleted from another device.
        if (imageAdapter.data.isEmpty()) closePager()
    }

    /**
     * Shows the more-menu bubble under the title's right icon. Entry 0 switches the list into
     * multi-select mode with nothing selected.
     */
    private fun rightClick() {
        val popupView = PhotoMessageSelectPopup(requireContext(), object : PhotoMessageSelectPopup.OnMenuItemClickListener {
          override fun onItemClick(position: Int) {
            if (position == 0) {
                setMultiSelectMode(true)
                setSelectView()
            }
          }
        })
        popupView.setArrowHeight(XPopupUtils.dp2px(getContext(), 7.0f))
            .setArrowWidth(XPopupUtils.dp2px(getContext(), 7.0f))
            .setBubbleShadowColor(0)
            .setBubbleBgColor(ContextCompat.getColor(requireContext(), R.color.color_FFFFFF))
        XPopup.Builder(getContext()).atView(mDatabind.titleLayout.rightIcon).offsetY(30).hasShadowBg(false)
            .isDestroyOnDismiss(true).asCustom(popupView).show()
    }

    /**
     * After the presenter's send callback, only the reacted row is rebound, so its emoji tags
     * update.
     */
    internal fun sendQuickEmojiMessage(message: QuickReplyEmojiMessageBean, position: Int) {
        presenter?.sendMessage(context, message, false) { imageAdapter.notifyItemChanged(position) }
    }

    private fun setClick() {
        mDatabind.titleLayout.apply {
            rightText.setOnClickListener { setMultiSelectMode(false) }
            tvLeft.setOnClickListener {
                // The left title button toggles between selecting all and clearing all.
                // setSelectView then updates its label and the bottom bar.
                if (imageAdapter.isSelectAll()) imageAdapter.unSelectAll() else imageAdapter.selectAll()
                setSelectView()
            }
        }
        mDatabind.btnDelete.setOnClickListener { toDeleteMsg(getSelectMsg(), "", true) }
        mDatabind.btnShare.setOnClickListener { toForward(getSelectMsg()) }
    }

    /**
     * Swaps the title buttons and adds or removes the selection decoration. Entering the mode does
     * not refresh the bar, so callers run setSelectView after it. Leaving clears the selection and
     * refreshes the bar here.
     */
    private fun setMultiSelectMode(isMultiSelect: Boolean) {
        mDatabind.titleLayout.apply {
            if (isMultiSelect) {
                imageAdapter.isMultiSelectMode = true
                leftIcon.visibility = View.GONE
                tvLeft.visibility = View.VISIBLE
                rightText.visibility = View.VISIBLE
                rightIcon.visibility = View.GONE
                mDecoration?.let { mDatabind.rvImage.addItemDecoration(it) }
            } else {
                imageAdapter.isMultiSelectMode = false
                leftIcon.visibility = View.VISIBLE
                tvLeft.visibility = View.GONE
                rightText.visibility = View.GONE
                rightIcon.visibility = View.VISIBLE
                mDecoration?.let { mDatabind.rvImage.removeItemDecoration(it) }
                imageAdapter.unSelectAll()
                setSelectView()
            }
        }
    }

    /**
     * Recomputes the title toggle label, the dimming of the bottom bar and a count text. The text
     * depends on whether the selection mixes images and videos. The bar is visible only in
     * multi-select mode.
     */
    private fun setSelectView() {
        if (imageAdapter.isSelectAll()) mDatabind.titleLayout.tvLeft.text = getString(R.string.unselect_all)
        else mDatabind.titleLayout.tvLeft.text = getString(R.string.select_all)
        var hasImage = false
        var hasVideo = false
        imageAdapter.selectPositions.forEach { position ->
            when (imageAdapter.data[position]) {
                is ImageMessageBean -> {
                    hasImage = true
                }

                is VideoMessageBean -> {
                    hasVideo = true
                }
            }
        }
        // With something selected, forward and delete are drawn at full opacity. With nothing
        // selected, they are dimmed to 0.5 and the mixed label shows 0.
        if (imageAdapter.selectPositions.isNotEmpty()) {
            mDatabind.imgForward.alpha = 1f
            mDatabind.imgDelete.alpha = 1f
            var text: String
            text = if (hasImage && hasVideo) {
                getString(R.string.select_number_video_and_image, imageAdapter.selectPositions.size)
            } else if (hasImage) {
                getString(R.string.selected_number, imageAdapter.selectPositions.size)
            } else {
                // The else branch covers video-only selections and also selections with neither
                // images nor videos.
                getString(R.string.selected_number_video, imageAdapter.selectPositions.size)
            }
            mDatabind.tvSelectNumber.text = text
        } else {
            mDatabind.tvSelectNumber.text = getString(R.string.select_number_video_and_image, 0)
            mDatabind.imgForward.alpha = 0.5f
            mDatabind.imgDelete.alpha = 0.5f
        }
        mDatabind.rlShare.visibility = if (imageAdapter.isMultiSelectMode) View.VISIBLE else View.GONE
    }

    private fun showDeleteDialog(msgs: List<TUIMessageBean>, text: String, showPop: Boolean) {
        // Chooses the options for the delete sheet. groupType 11 offers only "sure", and
        // one-to-one chats (groupType 0) offer both options. In groups, myMemberType 0 with
        // groupType 7 gets "for me" only, and otherwise gets both options when every message is
        // mine. Other member types in groupType 7 get "for everyone" only. Type 2 gets both
        // options when all messages are mine, and every other type gets both options.
        var textItems: Array<String> = when {
            groupType == 11 -> arrayOf(requireContext().getString(R.string.sure))
            isGroup -> {
                when {
                    myMemberType == 0 -> {
                        when {
                            groupType == 7 -> arrayOf(requireContext().getString(R.string.delete_for_me))
                            msgs.all { it.isSelf } -> arrayOf(requireContext().getString(R.string.delete_for_everyone), requireContext().getString(R.string.delete_for_me))
                            else -> arrayOf(requireContext().resources.getString(R.string.delete_for_me))
                        }
                    }
                    groupType == 7 -> arrayOf(requireContext().getString(R.string.delete_for_everyone))
                    myMemberType == 2 -> {
                        if (msgs.all { it.isSelf }) arrayOf(requireContext().getString(R.string.delete_for_everyone), requireContext().getString(R.string.delete_for_me))
                        else arrayOf(requireContext().getString(R.string.delete_for_me))
                    }
                    else -> arrayOf(requireContext().getString(R.string.delete_for_everyone), requireContext().getString(R.string.delete_for_me))
                }
            }
            else -> arrayOf(requireContext().getString(R.string.delete_for_everyone), requireContext().getString(R.string.delete_for_me))
        }
        val tip = requireContext().getString(R.string.really_delete_message)
        // The sheet follows the night-mode setting, and its list divider is themed the same way
        // before it is shown.
        deletePopupView = XPopup.Builder(getContext()).isDarkTheme(NightModeManager.isNightModeSupported(requireContext()))
            .hasShadowBg(true).enableDrag(false).isDestroyOnDismiss(true)
            .asBottomList(tip, textItems, null, -1, { position, selectedText ->
                showDeleteDialogResult(msgs, showPop, position, selectedText)
            }, R.layout.chat_delete_layout, R.layout.chat_revoke_item)
        deletePopupView?.let {
            it.findViewById<VerticalRecyclerView>(R.id.recyclerView).setupDivider(
                NightModeManager.isNightModeSupported(requireContext())
            )
            it.show()
        }
    }

    private fun showDeleteDialogResult(
        msgs: List<TUIMessageBean>, showPop: Boolean, position: Int, text: String
    ) {
        // operator is null when there is no user info for myTenantId.
        val operator = appViewModel.getMyUserInfo(myTenantId)?.run {
            ExtendValueBean(
                appViewModel.getMyUserInfo(myTenantId)?.nickName,
                appViewModel.getMyUserInfo(myTenantId)?.avatar
            )
        }
        if (groupType == 11 || text == requireContext().getString(R.string.delete_for_me)) {
            presenter?.deleteMessageInfos(msgs, false, operator, !TUIChatUtils.isFriendOrInGroup(mGroupId, presenter?.chatInfo?.myTenantId ?: 0))
        } else {
            presenter?.deleteMessageInfos(msgs, true, operator, !TUIChatUtils.isFriendOrInGroup(mGroupId, presenter?.chatInfo?.myTenantId ?: 0))
        }
        setMultiSelectMode(false)
    }

    /**
     * Opens a one-button bottom sheet. Choosing OK revokes the message through the presenter.
     */
    private fun showRevokeDialog(msgInfo: TUIMessageBean) {
        val popupView = XPopup.Builder(getContext()).dismissOnTouchOutside(true)
            .isDarkTheme(NightModeManager.isNightModeSupported(requireContext())).isDestroyOnDismiss(true)
            .enableDrag(false)
            .asBottomList(
                "", arrayOf(resources.getString(R.string.ok)), null, -1, { position, text ->
                    showRevokeDialogResult(msgInfo, position, text)
                }, R.layout.chat_revoke_layout, R.layout.chat_revoke_item
            )
        popupView.show()
    }

    /**
     * The loading indicator is dismissed on both success and error. No other feedback is given
     * here.
     */
    private fun showRevokeDialogResult(msgInfo: TUIMessageBean, position: Int, text: String) {
        showLoading("")
        presenter?.revokeMessage(msgInfo, object : IUIKitCallback<Void?> {
            override fun onSuccess(data: Void?) {
                dismissLoading()
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                dismissLoading()
            }
        })
    }

    /**
     * An empty list does nothing, so the delete and forward buttons are harmless with no
     * selection.
     */
    internal fun toDeleteMsg(msgInfos: List<TUIMessageBean>, text: String, showPop: Boolean) {
        if (msgInfos.isEmpty()) {
            return
        }
        if (showPop) {
            showDeleteDialog(msgInfos, text, true)
        } else {
            showDeleteDialog(msgInfos, text, false)
        }
    }

    /**
     * 转发
     */
    private fun toForward(msgList: List<TUIMessageBean>) {
        // The messages are saved in forwardMsgs before any dialog, so onMessageEvent can still
        // share them after the target picker returns.
        if (msgList.isNotEmpty()) {
            forwardMsgs.clear()
            forwardMsgs.addAll(msgList)
            context?.let {
                // A multi-select forward leaves the mode first, then asks how to forward through
                // the dialog. A single message skips the dialog and uses mode 0.
                if (imageAdapter.isMultiSelectMode) {
                    setMultiSelectMode(false)
                    DialogUtil.forwardDialog(it, null) { position: Int -> forwardDialogResult(msgList, position) }
                } else {
                    // Source code 9 identifies this page. onMessageEvent only acts on
                    // ForwardEvents with the same source. The merge flag is true when more than
                    // one message is sent.
                    forwardMode = 0
                    presenter?.apply {
                        TUIChatUtils.toForward(
                            activity, this@MergerImageFragment.myTenantId, msgList, if (msgList.size > 1) true else false,
                            this@MergerImageFragment.forwardMode, mergeMessageTitle,
                            9, chatInfo, null, R.id.MergerImageFragment_to_ForwardFragment,
                            if (App.instance.isPadDevice()) nav() else null
                        )
                    }
                }
            }
        }
    }

    /**
     * Drops messages whose preview resource has expired, and stops with a toast if none are left.
     * Dialog choice 0 sets forwardMode 0, and any other choice sets 1. If some were dropped, a
     * confirm dialog comes first and only the rest are forwarded. Example: 5 selected with 2
     * expired means the user confirms, and 3 are sent.
     */
    private fun forwardDialogResult(msgList: List<TUIMessageBean>, position: Int) {
        val filterMsg = mutableListOf<TUIMessageBean>()
        msgList.forEach { msg ->
            if (!FileExpiryUtil.isExpiry(FileExpiryUtil.getExpiryDateForPreview(msg))) {
                filterMsg.add(msg)
            }
        }
        if (filterMsg.isEmpty()) {
            ToastUtil.showToast(R.string.message_forward_resource_has_expired)
            return
        }
        if (position == 0) {
            forwardMode = 0
            // When some messages were dropped, forwardMsgs is narrowed to the survivors so the
            // later share uses the same list the user confirmed.
            if (filterMsg.size != msgList.size) {
                forwardMsgs.clear()
                forwardMsgs.addAll(filterMsg)
                showCommonAlertDialog(getString(R.string.hint), getString(R.string.chat_forward_cant_send1), getString(R.string.yes), getString(R.string.no)) { forwardAfterConfirm(filterMsg) }
            } else {
                presenter?.apply {
                    TUIChatUtils.toForward(
                        activity, this@MergerImageFragment.myTenantId, msgList, if (msgList.size > 1) true else false,
                        this@MergerImageFragment.forwardMode, mergeMessageTitle,
                        9, chatInfo, null, R.id.MergerImageFragment_to_ForwardFragment,
                        if (App.instance.isPadDevice()) nav() else null
                    )
                }
            }
        } else {
            // Mode 1 is also passed as a literal 1 to toForward, which matches forwardMode.
            forwardMode = 1
            if (filterMsg.size != msgList.size) {
                showCommonAlertDialog(getString(R.string.hint), getString(R.string.chat_forward_cant_send1), getString(R.string.yes), getString(R.string.no)) {
                    presenter?.apply {
                        forwardMsgs.clear()
                        forwardMsgs.addAll(filterMsg)
                        TUIChatUtils.toForward(
                            activity, this@MergerImageFragment.myTenantId, filterMsg, if (filterMsg.size > 1) true else false, 1, mergeMessageTitle,
                            9, chatInfo, null, R.id.MergerImageFragment_to_ForwardFragment,
                            if (App.instance.isPadDevice()) nav() else null
                        )
                    }
                }
            } else {
                presenter?.apply {
                    TUIChatUtils.toForward(
                        activity, this@MergerImageFragment.myTenantId, msgList, if (msgList.size > 1) true else false, 1, mergeMessageTitle,
                        9, chatInfo, null, R.id.MergerImageFragment_to_ForwardFragment,
                        if (App.instance.isPadDevice()) nav() else null
                    )
                }
            }
        }
    }

    /**
     * Forwards after the user confirms. It reads forwardMode as it is at click time, which
     * forwardDialogResult set just before.
     */
    private fun forwardAfterConfirm(msgList: List<TUIMessageBean>) {
        presenter?.apply {
            TUIChatUtils.toForward(
                activity, this@MergerImageFragment.myTenantId, msgList, if (msgList.size > 1) true else false,
                this@MergerImageFragment.forwardMode,
                mergeMessageTitle, 9, chatInfo, null,
                R.id.MergerImageFragment_to_ForwardFragment, if (App.instance.isPadDevice()) nav() else null
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // The collection runs in lifecycleScope, and each new emoji map redraws every row, since
        // any message may carry reactions.
        lifecycleScope.launch {
            eventViewModel.emojiMsgMapEvent.collect {
                mEmojiMsgMap = it
                imageAdapter.notifyDataSetChanged()
            }
        }
        // Applies deletions announced for this group. The !! calls assume that the event for this
        // group always carries a message id list.
        eventViewModel.groupMessageDelete.observe(this) {
            if (it?.groupId == mGroupId) {
                refreshMessageDeleted(it!!.messageIds!!.toList())
            }
        }
    }

    /**
     * Reads the arguments and fills messageList from the serialized array. It then passes tenant
     * and group type to the adapter and scrolls to the tapped item. mPosition must be a valid
     * index into messageList, or get throws.
     */
    override fun initData() {
        super.initData()
        arguments?.let {
            mGroupId = it.getString("groupId", "") ?: ""
            groupType = it.getInt("groupType")
            myTenantId = it.getInt("myTenantId")
            // Only groupType 0 counts as a non-group chat. That affects the delete options.
            isGroup = groupType != 0
            myMemberType = it.getInt("myMemberType")
            memberStatus = it.getInt("memberStatus")
            mPosition = it.getInt("position")
            (it.getSerializable("merger_image_message_key") as? Array<*>)?.forEach { item ->
                if (item is TUIMessageBean) {
                    // Array entries that are not TUIMessageBean are skipped, so mPosition indexes
                    // the filtered list.
                    messageList.add(item)
                    // The title is set once, from the first message, as the sender's display name
                    // in this group.
                    if (mDatabind.titleLayout.title.text.isEmpty()) {
                        mDatabind.titleLayout.title.text =
                            TUIChatUtils.getGroupDisplayName(item.groupId, item.senderUserID, item.nickName, false, myTenantId)
                    }
                }
            }
            imageAdapter.setMyTenantId(myTenantId)
            imageAdapter.setGroupType(groupType)
            val messageBean = messageList.get(mPosition)
            var height = 0
            context?.let {
                val imgHeight = calculateImage(it, messageBean).second
                // The offset centres the tapped item in the usable height. Example: a usable
                // height of 2000 and an item height of 500 give (2000 − 500) / 2 = 750 px from the
                // top.
                height = ((it.screenHeight - ScreenUtil.dip2px(75f) - imgHeight)) / 2
            }
            (mDatabind.rvImage.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(mPosition, height)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The isInitialized check keeps the registrations to one per fragment instance when the
        // view is rebuilt. onDestroy undoes all three registrations.
        if (!::groupChatEventListener.isInitialized) {
            EventBus.getDefault().register(this)
            IMEventManager.register(this)
            initListener()
        }
        mDatabind.titleLayout.apply {
            tvLeft.text = getString(R.string.select_all)
            rightText.text = getString(R.string.done)
        }
        setClick()
        // The left action closes the page and the right one opens the more-menu.
        mDatabind.titleLayout.titleLayout.init(
            mMessageInfo?.title.orEmpty(), "", "navi_more_dot_white.png", { closePager() }, { rightClick() }
        )
        initAdapter()
    }

    /**
     * The list is handed over here, so the adapter is empty until the base class triggers the lazy
     * load.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        imageAdapter.setList(messageList)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // After a rotation, every row is rebound so it is laid out again for the new screen.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
            || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters everything that initView registered, then clears the shared presenter.
        EventBus.getDefault().unregister(this)
        TUIChatService.getInstance().removeGroupChatEventListener(groupChatEventListener)
        IMEventManager.unregister(this)
        presenter = null
    }

    /**
     * Handles system notices for this group and tenant only. Only notice type 21 is handled: when
     * it lists my IM user id, the listed messages are deleted locally and the conversation is
     * updated. Both callback outcomes are ignored.
     */
    fun onEvent(event: SystemMessageEvent) {
        val systemInfoBean = event.systemMessageBean
        // 过滤掉不是本群的消息
        if (event.groupId != mGroupId || event.myTenantId != myTenantId) {
            return
        }
        val myImUserId = appViewModel.getMyImUserIdByTenantId(myTenantId)
        if (systemInfoBean.noticeType == 21) {
            if (systemInfoBean.isUserInfoContains(myImUserId)) {
                V2TIMManager.getConversationManager().deleteMessagesAndUpdateConversation(
                    systemInfoBean.groupId, myTenantId, systemInfoBean.messageIds, systemInfoBean.fromId,
                    object : V2TIMCallback {
                        override fun onSuccess() {}

                        override fun onError(code: Int, desc: String?) {}
                    }
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        // Only replies to forwards started from this page, which passed source 9. An empty event
        // list keeps the messages saved earlier, and the share uses forwardMode and forwardMsgs
        // from the forward flow.
        if (event.source == 9) {
            if (event.messageList.isNotEmpty()) {
                forwardMsgs.clear()
                forwardMsgs.addAll(event.messageList)
            }
            activity?.let { activity ->
                presenter?.apply {
                    ReceivedShareManager.shareToContacts(
                        event, activity, this@MergerImageFragment.forwardMode,
                        mergeMessageTitle, forwardMsgs, true
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageNotifyEvent(event: MessageNotifyEvent) {
        // Delete notices remove rows. Revoke and other actions change nothing here.
        when (event.action) {
            MessageNotifyEvent.ACTION_DELETE -> {
                refreshMessageDeleted(event.messageIds)
            }

            MessageNotifyEvent.ACTION_REVOKE -> {

            }

            else -> {}
        }
    }

    override fun onResume() {
        super.onResume()
        // Each return to the page rebinds all rows, so state changed on other screens shows up.
        imageAdapter.notifyDataSetChanged()
    }

    /**
     * Carries a delete or revoke notice for message ids, received through EventBus. Only
     * ACTION_DELETE changes the list.
     */
    data class MessageNotifyEvent(val action: Int, val messageIds: List<Long>) {
        companion object {
            const val ACTION_DELETE = 1
            const val ACTION_REVOKE = 2
        }
    }

    /**
     * Pairs a message with a delete or revoke action code. It uses the same 1 and 2 values as
     * MessageNotifyEvent.
     */
    data class MessagePopClickEvent(val message: TUIMessageBean, val action: Int) {
        companion object {
            const val ACTION_DELETE = 1
            const val ACTION_REVOKE = 2
        }
    }
}
