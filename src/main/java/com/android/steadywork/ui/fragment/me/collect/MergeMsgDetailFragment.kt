/*
 * Shows one saved merged message. initData reads the serialized MergeMessageBean from the "data"
 * argument. It shows the title and the abstract lines joined by newlines, then the avatar, saved
 * time and group name. A merge over its layer limit shows only an unknown-message title. Tapping
 * forwardMsgLayout opens ForwardChatFragment in ContainerActivity, passing the message, page 0 and
 * a ChatInfo that holds its group id.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.FragmentMsgMergeDetailBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.ForwardChatFragment
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager

class MergeMsgDetailFragment : BaseFragment<PinMessageViewModel, FragmentMsgMergeDetailBinding>() {

    /**
     * clearInput resets the searchKey in PinMessageViewModel; nothing else in this class reads
     * that key.
     */
    inner class ProxyClick {
        fun clearInput() {
            mViewModel.searchKey.set("")
        }
    }

    /**
     * Set only in initData. It stays null when the argument is missing or is not a
     * MergeMessageBean, and then the click handler does nothing.
     */
    var bean: MergeMessageBean? = null

    companion object {
        /**
         * The bean is stored under key "data", which initData reads back. A null bean leaves the
         * arguments empty.
         */
        fun newInstance(bean: TUIMessageBean? = null): MergeMsgDetailFragment {
            val args = Bundle()
            if (bean != null) {
                args.putSerializable("data", bean)
            }
            val fragment = MergeMsgDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()
        val args = arguments
        if (args != null) {
            val messageBean = args.getSerializable("data")
            bean = messageBean as? MergeMessageBean
            bean?.let {
                mDatabind.tvName.text = bean?.nickName
                val title = it.title
                // Because let is inline, this return exits initData itself, so the avatar, time,
                // group name and the forwardMsgLayout click listener are never set for over-limit
                // messages.
                if (it.isLayersOverLimit) {
                    //合并消息层级超限
                    mDatabind.msgForwardTitle.setText(R.string.sys_unknown_msg)
                    mDatabind.msgForwardContent.visibility = View.GONE
                    mDatabind.msgForwardContent.background = null
                    return
                } else {
                    mDatabind.msgForwardContent.visibility = View.VISIBLE
                    val abstractList = it.abstractList
                    mDatabind.msgForwardTitle.text = title
                    val sb = StringBuilder()
                    // Example: abstracts ["A: hi", "B: ok"] become "A: hi\nB: ok". A newline goes
                    // only between entries, so an empty list gives empty text.
                    for (i in 0 until abstractList.size) {
                        sb.append(abstractList[i])
                        if (i < abstractList.size - 1) {
                            sb.append("\n")
                        }
                    }
                    FaceManager.handlerEmojiText(
                        mDatabind.msgForwardContent,
                        sb.toString(),
                        false
                    )
                }
                mDatabind.ivAvatar.setImageHeaderUrl(bean?.faceUrl)
                // If parseDateSafe yields null, the time label keeps whatever text the layout gave
                // it.
                val date = DatetimeUtil.parseDateSafe(
                    it.v2TIMMessage.message.collectDate
                )
                date?.let { date ->
                    mDatabind.tvTime.text =
                        getString(R.string.saved_to) + DateTimeUtil.getTimeFormatText(date, false)
                }
                // Only group type 1 shows the group name and divider; a null lookup or any other
                // type hides both.
                val groupInfo = SGroupManager.getGroupInfo(it.groupId,it.myTenantId)
                if (groupInfo?.groupType == 1) {
                    mDatabind.tvGroupName.text = groupInfo.groupName
                    mDatabind.tvGroupName.visibility = View.VISIBLE
                    mDatabind.titleDivider.visibility = View.VISIBLE
                } else {
                    mDatabind.tvGroupName.visibility = View.GONE
                    mDatabind.titleDivider.visibility = View.GONE
                }
            }
        }
        // The handler reads bean at tap time rather than capturing it, and does nothing while bean
        // is null.
        mDatabind.forwardMsgLayout.setOnClickListener {
            bean?.let {
                val bundle = Bundle()
                bundle.putSerializable("forward_merge_message_key", it)
                bundle.putInt("page", 0)
                // The ChatInfo carries only the group id and is passed under "chatInfo" alongside
                // the message and page 0.
                val chatInfo = ChatInfo()
                chatInfo.setGroupId(it.groupId)
                bundle.putSerializable("chatInfo", chatInfo)
                ContainerActivity.openActivity(
                    mActivity,
                    ForwardChatFragment::class.java,
                    bundle
                )
            }
        }
    }

}
