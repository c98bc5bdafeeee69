/*
 * Shows the details of a saved file message. newInstance puts the message into the arguments under
 * "data". initData reads it back as a FileMessageBean and fills the saved time, sender, file name,
 * type icon, expiry badge, size and group label, then wires the file card to openFile. openFile
 * first reports a first read of a received self-destructing file. It then resolves the local path,
 * opens the file directly when no download is needed, and otherwise checks the link expiry before
 * launching FileViewActivity.
 */
package com.android.steadywork.ui.fragment.me.collect

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.DatetimeUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentMsgFileDetailBinding
import com.android.steadywork.viewmodel.state.PinMessageViewModel
import com.im.imsdk.manger.BaseManager
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.v1.V2TIMCallback
import com.tencent.qcloud.tuicore.TUIConfig
import com.tencent.qcloud.tuicore.util.DateTimeUtil
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * 文件消息详情展示Fragment
 *
 */
class FileMsgDetailFragment : BaseFragment<PinMessageViewModel, FragmentMsgFileDetailBinding>() {

    /**
     * Click handlers for the layout; the one entry resets the view model's search key to an empty
     * string.
     */
    inner class ProxyClick {

        // 清除搜索内容
        fun clearInput() {
            mViewModel.searchKey.set("")
        }
    }

    /**
     * Set in initData; it stays null if the argument is absent or is not a FileMessageBean, and
     * then no fields or click listener are set.
     */
    var bean: FileMessageBean? = null

    companion object {

        fun newInstance(bean: TUIMessageBean? = null): FileMsgDetailFragment {
            val fragment = FileMsgDetailFragment()
            val bundle = Bundle()
            bean?.run {
                bundle.putSerializable("data", this)
            }
            fragment.arguments = bundle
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
        arguments?.run {
            bean = getSerializable("data") as? FileMessageBean

            bean?.let {
                // 收藏时间
                val date =
                    DatetimeUtil.parseDateSafe(it.v2TIMMessage.message.collectDate)
                date?.let {
                    mDatabind.tvTime.text =
                        getString(R.string.saved_to) + DateTimeUtil.getTimeFormatText(date, false)
                }
                // 发送人昵称
                mDatabind.tvName.text = it.nickName
                // 文件名称
                mDatabind.tvContent.text = it.fileName
                // 头像
                mDatabind.ivAvatar.setImageHeaderUrl(it.faceUrl)
                mDatabind.ivFileIcon.setImageName(FileUtil.getFileTypeRes(it.fileName))

                // The expiry badge appears only when FileExpiryUtil decides this message needs it;
                // otherwise it is removed from the layout.
                if (FileExpiryUtil.shouldShowExpiryUi(it)) {
                    mDatabind.expireTime.setExpiryDate(it.expiryDate, it.isSelf, false, false)
                } else {
                    mDatabind.expireTime.visibility = View.GONE
                }

                val fileSize = com.tencent.qcloud.tuicore.util.FileUtil.formatFileSize(it.fileSize)

                // When the formatted size contains ".00", only the text before the first dot is
                // kept, followed by the last character of the string.
                if (fileSize.contains(".00")) {
                    mDatabind.tvFileSize.text =
                        fileSize.split("\\.".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()[0] + fileSize[fileSize.length - 1]
                } else {
                    mDatabind.tvFileSize.text = fileSize
                }

                // The card click passes the bean read here; bean is assigned just above and is
                // non-null inside this block.
                mDatabind.clFileCard.setOnClickListener { openFile(bean!!) }

                // 群聊
                val groupId = it.groupId
                val groupBean = SGroupManager.getGroupInfo(groupId, it.myTenantId)
                if (groupBean != null && groupBean.groupType == 1) {
                    mDatabind.tvGroupName.text = groupBean.groupName
                    mDatabind.tvGroupName.visibility = View.VISIBLE
                    mDatabind.titleDivider.visibility = View.VISIBLE
                } else {
                    mDatabind.tvGroupName.visibility = View.GONE
                    mDatabind.titleDivider.visibility = View.GONE
                }
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ForwardEvent) {
        val source = event.source
    }

    fun openFile(message: FileMessageBean) {
        // A received self-destructing message whose endTime is still 0 has not started its
        // countdown, so this opening reports it as read.
        if (!message.isSelf() && message.selfDestruct > 0 && message.endTime == 0L) {
            val map = mapOf(message.id.toLong() to message.selfDestruct.toLong())
            MessageCenter.getInstance().messageSelfDestructBatchRead(
                message.groupId,
                message.receiver,
                map,
                false,
                object :
                    V2TIMCallback {
                    override fun onSuccess() {
                        // The countdown end is server time plus selfDestruct treated as seconds,
                        // so selfDestruct 30 gives server time + 30000 ms; nothing changes on
                        // error.
                        message.v2TIMMessage.message.endTime =
                            BaseManager.getInstance().getServerTime() + message.selfDestruct * 1000L
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {

                    }

                }
            )
        }
        val info = FileViewActivity.FileViewInfo()
        info.msgId = message.id
        info.fileName = message.fileName
        info.fileSize = message.fileSize
        info.fileUUID = message.uuid
        info.fileUrl = message.fileUrl
        info.groupId = message.groupId
        info.messageId = message.id
        info.tenantId = message.myTenantId
        info.expiryDate = message.expiryDate
        if (!TextUtils.isEmpty(message.path)) {
            info.filePath = message.path
        } else {
            // Without a stored path, the file is expected at downloadDir + uuid + "/" + fileName.
            val downloadDir = TUIConfig.getFileDownloadDir(
                message.groupId,
                message.receiver
            )
            val filePath = downloadDir + message.uuid + "/" + info.fileName
            // A file name that resolves outside the download directory, for example through "..",
            // makes openFile return without opening anything.
            if (!isInsideDir(downloadDir, filePath)) {
                return
            }
            info.filePath = filePath
        }
        val file = File(info.filePath)
        // The file is opened locally when the user sent it, when there is no URL, or when a file
        // exists on disk with exactly the expected byte length.
        if (message.isSelf
            || TextUtils.isEmpty(info.fileUrl)
            || (file.exists() && file.length() == info.fileSize)
        ) {
            com.tencent.qcloud.tuicore.util.FileUtil.openFile(info.filePath, info.fileName)
        } else {
            // 判断链接有效期
            if (FileExpiryUtil.isExpiry(info.expiryDate)) {
                ToastUtil.showToast(R.string.resource_has_expired)
                return
            }
            val intent = Intent(TUIChatService.getAppContext(), FileViewActivity::class.java)
            intent.putExtra("BUNDLE_KEY", info)
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            TUIChatService.getAppContext().startActivity(intent)
        }
    }

    /**
     * Both paths are made canonical, which resolves "." and ".." and symbolic links, before the
     * prefix is compared.
     */
    private fun isInsideDir(baseDir: String, path: String): Boolean {
        val basePath = File(baseDir).canonicalPath
        val targetPath = File(path).canonicalPath
        // A separator is added so that a sibling directory sharing the prefix does not match, for
        // example "/dl2/a" does not count as inside "/dl".
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return targetPath.startsWith(prefix)
    }
}
