/*
 * Shows a read-only list of merged or forwarded chat messages handed in through the fragment
 * arguments, under a watermark overlay. initView links one MessageAdapter and one ForwardPresenter
 * to each other and to the chat list view, then calls init, which reads the arguments and gives
 * the message list to the presenter. The wiring must come before init so that loaded messages
 * reach an attached adapter. Picture taps are the only item callback with a body; both the back
 * icon and the title bar's left action close the screen.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initLeft
import com.android.steadywork.app.util.ClickUtil
import com.android.steadywork.app.widget.watermaster.WaterMarkManager
import com.android.steadywork.databinding.FragmentForwardChatBinding
import com.im.imsdk.entitys.MessageBean
import com.tencent.qcloud.tuicore.component.CustomLinearLayoutManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.presenter.ForwardPresenter
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import java.io.Serializable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ForwardChatPreviewFragment : BaseFragment<BaseViewModel, FragmentForwardChatBinding>() {

    private var mMessageInfo: MergeMessageBean? = null
    /**
     * Read from the arguments in init (0 when missing), then passed to ChatInfo and to the picture
     * preview.
     */
    private var myTenantId = 0
    private var fragmentId = ""
    private var messageList: List<TUIMessageBean>? = null
    /**
     * Lazy, so initView and init work on the same adapter and presenter instances.
     */
    private val mForwardChatAdapter: MessageAdapter by lazy { MessageAdapter() }
    private val presenter: ForwardPresenter by lazy { ForwardPresenter() }
    /**
     * Stays true, blocking further preview taps, for as long as the last preview call returned
     * true.
     */
    private var imageIsPreviewClick = false  //防重复点击

    override fun createObserver() {
        // 刷新水印
        eventViewModel.seleWaterMark.observe(this) {
            WaterMarkManager.getInstance().setView(
                1,
                mDatabind.waterView
            )
        }
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {
        fragmentId = "fragment_" + this.hashCode()
        mDatabind.chatMessageLayout.setLayoutManager(
            CustomLinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
        )
        WaterMarkManager.getInstance()
            .setView(WaterMarkManager.CHAT, mDatabind.waterView)
        // Temporary value; init replaces it with the mode read from the arguments.
        mForwardChatAdapter.setForwardMode(true)
        // The adapter and presenter reference each other before the list view receives them, so
        // the list can use both.
        presenter.setMessageListAdapter(mForwardChatAdapter)
        mForwardChatAdapter.setPresenter(presenter)
        mDatabind.chatMessageLayout.adapter = mForwardChatAdapter
        mDatabind.chatMessageLayout.setPresenter(presenter)


        // 标题栏返回
        mDatabind.titleLayout.leftIcon.setOnClickListener {
            // A repeat tap that ClickUtil reports as too fast is ignored.
            if (ClickUtil.isFastClick()) return@setOnClickListener
            finish()
        }

        mDatabind.chatMessageLayout.setOnItemClickListener(object :
            OnItemClickListener {
            override fun onMessageLongClick(view: View, position: Int, messageInfo: TUIMessageBean) {

            }

            override fun onUserIconClick(view: View, position: Int, messageInfo: TUIMessageBean) {

            }

            override fun onUserIconLongClick(
                view: View,
                position: Int,
                messageInfo: TUIMessageBean
            ) {
            }

            override fun onReadCountClick(view: View, position: Int, messageInfo: TUIMessageBean) {
            }

            override fun onTextHolderDoubleClick(
                view: TextView?,
                position: Int,
                messageInfo: TUIMessageBean?
            ) {
            }

            override fun onMessagePadClick(data: Bundle?) {
            }

            override fun onMessagePadMergerImageClick(data: Bundle?) {
            }

            override fun onTipsEmptySpaceClick(view: View) {
            }

            override fun onMessagePicClick(
                view: View,
                position: Int,
                messageInfo: TUIMessageBean,
                tuiMessageBeanOriginalData: Int
            ) {
                // For example, the first tap sets the flag, and the preview call's result decides
                // it. If the call returns false, the next tap opens a preview again.
                if (!imageIsPreviewClick) {
                    imageIsPreviewClick = true
                    imageIsPreviewClick = TUIChatUtils.onMessagePicClick(
                        activity,
                        presenter.loadedData,
                        messageInfo,
                        tuiMessageBeanOriginalData,
                        myTenantId,
                        false
                    )
                }
            }

            override fun onChatHistoryClick(view: View?, p1: Int, p2: TUIMessageBean?) {
            }

            override fun onTagClick(
                view: View?,
                i: Int,
                reverseMaps: Map<Int, Map<String, MessageBean>>?,
                myIds: List<TUIMessageBean>?,
                bean: QuickEmojiReplyBean?
            ) {
            }

            override fun onNoticeRevokeClick(msg: TUIMessageBean) {
            }

            override fun onEditRecallMessageClick(view: View, p1: Int, messageInfo: TUIMessageBean) {
            }

            override fun onTelephoneMessageClick(view: View, p1: Int, messageInfo: TUIMessageBean) {

            }

            override fun onTodoInviteApply(view: View, out: Int, messageInfo: TUIMessageBean) {
            }
        })

        init()
    }

    private fun init() {
        // With no arguments nothing is loaded and the list stays empty.
        arguments?.let {
            presenter.page = 0
            // If the mode key is missing, the mode falls back to 1.
            presenter.setMode(arguments?.getInt("mode", 1) ?: 1)
            myTenantId = arguments?.getInt("myTenantId", 0) ?: 0
            val title = arguments?.getString("title", "") ?: ""
            // Only the tenant id is set on this ChatInfo before it goes to the presenter.
            val mChatInfo = ChatInfo()

            mChatInfo.myTenantId = myTenantId
            presenter.setChatInfo(mChatInfo)

            mDatabind.titleLayout.titleLayout.initLeft(title) {
                finish()
            }
            // Overrides the true set in initView with the mode from the arguments.
            mForwardChatAdapter.setForwardMode(presenter.mode)
            val data: Serializable? = arguments?.getSerializable("forward_merge_message_key")
            try {
                // If the key is missing, data is null and this cast throws; the catch below
                // absorbs it and the list stays empty. The element type is not checked here.
                messageList = data as List<TUIMessageBean>
                // An empty list returns early and never reaches the presenter.
                if (messageList!!.isEmpty()) {
                    return
                }
                // The presenter turns these messages into the data shown by the adapter it was
                // given in initView. Picture taps later read that data through
                // presenter.loadedData.
                presenter.onMergeMessageDownloaded(messageList)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
