/*
 * Shows the detail of one saved cloud-share message. newInstance stores the message under the
 * "data" argument, and initData reads it back as a ShareCloudMessageBean. initData then fills the
 * header (sender name, avatar, save time, group name), renders a single card for the shared items
 * and wires a click that opens a relative web path in WebCloudActivity. If the arguments are
 * missing, or the stored bean is not a ShareCloudMessageBean, initData binds nothing and leaves
 * the layout as inflated.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ChatUtils
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.databinding.FragmentMsgCloudDetailBinding
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.im.imsdk.utils.FileUtil
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.ShareCloudMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.yz.fastimage.FastImageView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CloudMsgDetailFragment : BaseFragment<PinMessageViewModel, FragmentMsgCloudDetailBinding>() {
    companion object {
        /**
         * When bean is null no "data" key is written, so initData later finds nothing to bind.
         */
        fun newInstance(bean: TUIMessageBean? = null): CloudMsgDetailFragment{
            val args = Bundle()
            if (bean != null)
                args.putSerializable("data", bean)
            val fragment = CloudMsgDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    var bean: ShareCloudMessageBean? = null

    override fun initData() {
        super.initData()
        // The safe cast yields null for any other message type, and a missing arguments bundle
        // returns before the property is assigned.
        val serializable = (arguments ?: return).getSerializable("data") as? ShareCloudMessageBean
        this.bean = serializable
        bean?.apply{
            mDatabind.tvName.text = nickName
            mDatabind.ivAvatar.setImageHeaderUrl(faceUrl)
            // The save-time line is written only when a date comes back, so otherwise tvTime keeps
            // its layout text.
            val date = DatetimeUtil.parseDateSafe(v2TIMMessage.message.collectDate)
            if (date != null){
                mDatabind.tvTime.text = getString(R.string.saved_to) + DateTimeUtil.getTimeFormatText(date, false)
            }

            val v2TIMGroupInfo = SGroupManager.getGroupInfo(groupId, myTenantId)
            // The group name and divider appear only for groupType 1; a null group info falls into
            // the hidden branch.
            if (v2TIMGroupInfo?.groupType == 1){
                mDatabind.tvGroupName.text = v2TIMGroupInfo?.groupName
                mDatabind.tvGroupName.visibility= View.VISIBLE
                mDatabind.titleDivider.visibility = View.VISIBLE
            } else {
                mDatabind.tvGroupName.visibility=View.GONE
                mDatabind.titleDivider.visibility = View.GONE
            }

            val shareSize = shareList.size
            // Only the first shared item is shown; its title carries the total count.
            shareList.firstOrNull()?.let {
                val contentView: View = LayoutInflater.from(context).inflate(R.layout.message_adapter_content_share_cloud_layout, null)
                mDatabind.llFiles.addView(contentView)
                val ivFileIcon = contentView.findViewById<FastImageView>(R.id.iv_file_icon)
                val tvFileTitle = contentView.findViewById<TextView>(R.id.tv_file_title)

                val fileNameFormat = ChatUtils.formatFileName(it.name)
                // A folder icon is used for a folder or for several items; for example, three
                // items give the folder icon and a title of the first name plus file_number
                // formatted with 3.
                if (it.isFolder || shareSize > 1)
                    ivFileIcon?.setImageName("file_folder_icon.png")
                else
                    ivFileIcon?.setImageName(FileUtil.getFileTypeRes(fileNameFormat))
                if (shareSize > 1) {
                    tvFileTitle?.text = fileNameFormat + contentView.context.getString(R.string.file_number, shareSize)
                } else {
                    tvFileTitle?.text = fileNameFormat
                }
            }

            // Names the message bean so the click lambda reads its fields when tapped; this local
            // shadows the fragment's bean property.
            val bean = this
            mDatabind.clFile.setOnClickListener {
                // Every item's contentId is comma-joined, for example ids 11 and 12 give "11,12",
                // though only the share-content path uses it.
                val contentIds = StringBuilder()
                bean.shareList.forEach { shareBean ->
                    if (contentIds.isNotEmpty()) {
                        contentIds.append(",")
                    }
                    contentIds.append(shareBean.contentId)
                }
                // The share key comes from the first item only, with null or an empty list turned
                // into "".
                val shareKey = if (!bean.shareList.isNullOrEmpty()) {
                    bean.shareList[0].shareKey ?: ""
                } else {
                    ""
                }
                // A non-empty shareKey selects the share-page path, otherwise share-content with
                // the ids. Only shareKey and the operator name pass through Uri.encode; the other
                // values are appended as they are.
                val cloudDetailUrl = if (!TextUtils.isEmpty(shareKey)) {
                    "share-page?shareKey=" + Uri.encode(shareKey) +
                            "&operatorName=" + Uri.encode(bean.nikeName) +
                            "&avatarId=" + bean.avatar +
                            "&operatorUserId=" + bean.userId +
                            "&shareTime=" + bean.shareTimestamp
                } else {
                    "share-content?contentIds=" + contentIds +
                            "&operatorName=" + Uri.encode(bean.nikeName) +
                            "&avatarId=" + bean.avatar +
                            "&operatorUserId=" + bean.userId +
                            "&shareTime=" + bean.shareTimestamp
                }
                // Opens the path under the message's tenant id, with the remaining arguments
                // fixed.
                WebCloudActivity.openActivity(requireContext(), bean.myTenantId, cloudDetailUrl, false,
                    false, -1, null)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Clearing sets the view model's searchKey to an empty string.
     */
    inner class ProxyClick {
        fun clearInput() {
            mViewModel.searchKey.set("")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        when (event.source) {
        }
    }

    override fun createObserver() {
        super.createObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
