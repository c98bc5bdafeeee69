/*
 * Pop-menu action that uploads the message's file to the cloud drive from chat. If the file has
 * expired, it shows a toast instead.
 */
package com.android.steadywork.ui.fragment.chat

import com.android.steadywork.R
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.enums.CloudDriveH5Enum
import com.android.steadywork.ui.dialog.MessageFileUploadToCloudDialog
import com.tencent.qcloud.tuikit.tuichat.bean.OnPopActionClickListener
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.FileExpiryUtil

class MergerImageUploadCloudAction(private val msg: TUIMessageBean, private val owner: MergerImageFragment) :
    OnPopActionClickListener {
    override fun onClick(flag: Boolean) {
        // Expiry is checked first so that an expired resource never reaches the upload dialog.
        if (FileExpiryUtil.isExpiry(msg.expiryDate)) {
            ToastUtil.showToast(R.string.message_forward_resource_has_expired)
        } else {
            MessageFileUploadToCloudDialog.uploadFileToCloud(
                owner.context,
                CloudDriveH5Enum.FromChat,
                owner.myTenantId,
                msg
            )
        }
    }
}
