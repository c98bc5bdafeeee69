/*
 * Receives the result of ChatMessageBuilder.buildFileMessage for a shared file, and either outcome
 * clears App.shareUriType. A file whose extension is listed in BaseManager.notSupportExt only
 * shows a toast. Any other file is stored in ReceivedShareManager.mMessageBean, which then opens
 * the forward screen through toShare.
 */
package com.android.steadywork.app.manger

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.util.ToastUtil
import com.im.imsdk.common.IMContext
import com.im.imsdk.manger.BaseManager
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.blankj.utilcode.util.FileUtils

class ShareFileCallback(
    private val size: Long,
    private val activity: FragmentActivity, private val receiverTenantId: Int
) : ChatMessageBuilder.BuildFileMessageCallback {
    override fun onError() {
        App.shareUriType = ""
    }

    override fun onFinish(messageBean: FileMessageBean) {
        App.shareUriType = ""
        val postfix = FileUtils.getFileExtension(messageBean.path)
        if (!TextUtils.isEmpty(postfix) && BaseManager.notSupportExt.contains(postfix)) {
            ToastUtil.showToast(
                IMContext.getInstance().applicationContext.getString(R.string.E22))
            return
        }
        // The size measured before building replaces the fileSize the built message carries.
        messageBean.fileSize = size
        ReceivedShareManager.mMessageBean = messageBean
        ReceivedShareManager.toShare(activity, receiverTenantId)
    }
}
