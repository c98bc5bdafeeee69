/*
 * Shows one saved text, attachment-text or rich-text message in full. newInstance puts the message
 * and a type code into the fragment arguments. initData, which the base fragment runs, reads them
 * back and keeps the message only if its class matches the type. It then fills in the sender name,
 * the content with emoji, the avatar, the saved time and, for group chats, the group name.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.FragmentMsgTextDetailBinding
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.AttachmentTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.RichTextMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文本消息详情
 */
class TextMsgDetailFragment: BaseFragment<PinMessageViewModel, FragmentMsgTextDetailBinding>() {

    var bean: TUIMessageBean?= null
    companion object{
        /**
         * The type is stored only together with a non-null bean. With no bean the arguments stay
         * empty, so initData reads type 0, gets a null object in the else branch and fills no
         * view.
         */
        fun newInstance(bean: TUIMessageBean? = null, type: Int): TextMsgDetailFragment{
            val args = Bundle()
            val fragment = TextMsgDetailFragment()
            if (bean != null) {
                args.putSerializable("data", bean)
                args.putInt("type", type)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
        arguments?.let {
            val type = it.getInt("type")
            // 按消息类型取出对应的消息对象
            bean = when(type){
                // Each branch keeps the stored object only if its class matches the type: 11 or 12
                // need AttachmentTextMessageBean, 61 needs RichTextMessageBean, and any other
                // value needs TextMessageBean. A mismatch gives null, and the views keep their
                // layout defaults.
                11, 12 -> {
                    val temp = it.getSerializable("data")
                    if (temp is AttachmentTextMessageBean){
                        temp
                    }else{
                        null
                    }
                }
                61 -> {
                    val temp = it.getSerializable("data")
                    if (temp is RichTextMessageBean){
                        temp
                    }else{
                        null
                    }
                }
                else -> {
                    val temp = it.getSerializable("data")
                    if (temp is TextMessageBean){
                        temp
                    }else{
                        null
                    }
                }
            }
            bean?.let {
                mDatabind.tvName.text = it.nickName

                // The content goes through FaceManager rather than a plain setText, so emoji codes
                // in the text are drawn as images.
                FaceManager.handlerStaticDSizeEmojiText(mDatabind.tvContent, it.content, true)
                mDatabind.ivAvatar.setImageHeaderUrl(it.faceUrl)
                // If collectDate can't be parsed, parseDateSafe returns null and the time view
                // keeps its layout text. Otherwise it shows the saved-to prefix followed by the
                // formatted time.
                val format = DatetimeUtil.parseDateSafe(it.v2TIMMessage.message.collectDate)
                if (format != null){
                    mDatabind.tvTime.text = getString(R.string.saved_to)+ DateTimeUtil.getTimeFormatText(format, false)
                }
                // The group is looked up by both group id and tenant id. If the lookup fails, the
                // group name and divider are hidden, the same as for any other group type.
                val group = SGroupManager.getGroupInfo(it.groupId, it.myTenantId)
                if (group != null && group.groupType == 1){ // 群类型为 1 时显示群聊名称
                    mDatabind.tvGroupName.text = group.groupName
                    mDatabind.tvGroupName.visibility = View.VISIBLE
                    mDatabind.titleDivider.visibility = View.VISIBLE
                } else {
                    mDatabind.tvGroupName.visibility = View.GONE
                    mDatabind.titleDivider.visibility = View.GONE
                }
            }
        }
    }

    inner class ProxyClick{
        fun clearInput(){
            mViewModel.searchKey.set("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        val source = event.source
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
