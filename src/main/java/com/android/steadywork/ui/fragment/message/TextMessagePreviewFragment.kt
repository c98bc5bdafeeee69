/*
 * Shows one text chat message on its own page, drawing its text with emoji through FaceManager,
 * and offers an edit action for some messages. initView reads the message from the arguments under
 * "message" and decides whether the edit button is visible. The button posts a
 * PreviewEditMessageEvent carrying that message on EventBus and then closes the page, so any
 * EventBus subscriber for that event does the editing.
 */
package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.DensityUtil
import com.android.steadywork.app.util.StatusBarUtil
import com.android.steadywork.data.model.bean.bus.PreviewEditMessageEvent
import com.android.steadywork.databinding.FragmentTextMessagePreviewBinding
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import org.greenrobot.eventbus.EventBus

class TextMessagePreviewFragment : BaseFragment<MessageViewModel, FragmentTextMessagePreviewBinding>() {
    private var tuiMessageBean: TUIMessageBean? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setLightMode(requireActivity())
        // Sizes the status bar placeholder to the app-wide status bar height so the content sits
        // below the light-mode status bar.
        mDatabind.statusBar.layoutParams?.height = App.statusBarHeight
        mDatabind.leftClose.setImageName("navi_back_black.png")
        mDatabind.leftClose.setOnClickListener {
            finish()
        }

        mDatabind.rightText.text = getString(R.string.edit)

        // Kept in a field so the edit click listener can send the same message object in its
        // event.
        tuiMessageBean = arguments?.getSerializable("message") as TUIMessageBean
        val textMessageBean = tuiMessageBean as TextMessageBean
        // Editing is only offered for own messages that are still within the edit limits
        val showEdit = if (textMessageBean.isSelf && textMessageBean.id.toLong() < 1640966400000) {
            !textMessageBean.isOverEditCount && !textMessageBean.isOverEditTime

        } else false

        mDatabind.rightText.visibility = if (showEdit) View.VISIBLE else View.GONE
        mDatabind.rightText.setOnClickListener {
            EventBus.getDefault().post(PreviewEditMessageEvent(tuiMessageBean))
            finish()
        }

        // Draws the text into tvMessage with emoji shown as images, using 375 dp converted to
        // pixels as one argument; the other positional arguments are fixed literals.
        FaceManager.handlerBubbleEmojiText(
            mDatabind.tvMessage,
            textMessageBean.text,
            1,
            false,
            0,
            DensityUtil.dp2px(requireContext(), 375),
            null,
            true,
            "",
            false,false
        )

    }

    override fun createObserver() {
    }
}
