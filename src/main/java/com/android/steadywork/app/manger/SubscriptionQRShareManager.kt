/*
 * Shares a QR bitmap as an image chat message. The bitmap is written to a PNG temp file in the app
 * files directory and exposed through a FileProvider Uri. From there, either ForwardFragment opens
 * with a ready-built image message, or each ForwardEvent recipient goes through
 * ForwardManager.forward, whose callback sends the image and an optional leave message on a
 * background thread. Every send passes through the list-based sendMessage, which forwards messages
 * one by one or as one merged message. It ends in sendMessageV2, which fills in sender data, sends
 * through V2TIMManager, posts SubscriptionQRShareEvent on success and shows a toast chosen by
 * error code on failure.
 */
package com.android.steadywork.app.manger

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.StrUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.ForwardFragment
import com.im.imsdk.common.IMContext
import com.im.imsdk.greendao.RevokeMessageDbController
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.im.imsdk.message.MergerElement
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.utils.ToastUtils
import com.im.imsdk.v1.V2TIMManager
import com.im.imsdk.v1.V2TIMMessage
import com.im.imsdk.v1.V2TIMSendCallback
import com.tencent.qcloud.tuicore.util.ThreadHelper
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.bus.SubscriptionQRShareEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 订阅号二维码分享转发管理
 */
class SubscriptionQRShareManager {
    companion object {

        /**
         * 转发单条消息
         *
         * @param myTenantId             发送消息需要的租户id
         * @param startIndex             群聊时的起始索引
         * @param bean                   接收对象
         * @param isExclusionInformation 单发（是否剔除留言、分享图片）
         */
        fun sendMessage(
            context: Context,
            myTenantId: Int,
            message: TUIMessageBean,
            startIndex: Int,
            bean: ForwardUserBean,
            isExclusionInformation: Boolean = true,
        ) {
            // Wraps the single message in a list and forwards it one by one (forwardType 0) with
            // an empty merge title. Because isForwardSingleMessage is false, the revoked-message
            // check is skipped.
            sendMessage(
                context,
                myTenantId,
                mutableListOf(message),
                startIndex,
                bean,
                0,
                "",
                false,
                isExclusionInformation
            )
        }

        private fun forwardMessage(
            forwardTo: ForwardUserBean,
            event: ForwardEvent,
            uri: Uri?,
            activity: FragmentActivity
        ) {
            // Both sends pass false for isExclusionInformation, so buildForwardMessage receives
            // false for each of them.
            val sendRunnable: Runnable = Runnable {
                // A new image message is built from the same Uri on every call, so each recipient
                // gets its own message bean.
                val imageMessage = ChatMessageBuilder.buildImageMessage(uri, false)
                sendMessage(
                    activity,
                    forwardTo.myTenantId,
                    imageMessage, event.startIndex, forwardTo, false
                )
                // The 90 ms pause puts a gap between the image send and the text send. An
                // interrupt is only printed, and the text is still sent.
                try {
                    Thread.sleep(90)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                // 留言
                if (!TextUtils.isEmpty(event.leaveMessage)) {
                    val textMessage = ChatMessageBuilder.buildTextMessage(event.leaveMessage)
                    sendMessage(
                        activity,
                        forwardTo.myTenantId,
                        textMessage, event.startIndex, forwardTo, false
                    )
                }
            }
            val sendThread = Thread(sendRunnable)
            sendThread.name = "ForwardMessageThread"
            ThreadHelper.INST.execute(sendThread)
        }

        /**
         * 将Bitmap文件保存到临时文件并获取 临时文件的Uri路径
         *
         * @param bitmap   Bitmap
         * @param fileName String
         * @return Uri
         */
        private fun saveBitmapToTempFileAndGetFileUri(
            bitmap: Bitmap,
            fileName: String
        ): Uri? {
            var fos: FileOutputStream? = null
            var file: File? = null
            try {
                // createTempFile adds generated characters between the prefix and ".png", so
                // repeated shares do not overwrite each other.
                file = File.createTempFile(fileName, ".png", App.instance.filesDir)
                fos = FileOutputStream(file)
                // PNG is lossless, so the quality value 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Null is returned only when createTempFile itself failed.
            if (null != file) {
                // The authority string is packageName plus ".fileprovider" and must match the
                // FileProvider authority the app declares, or getUriForFile throws.
                return FileProvider.getUriForFile(
                    App.instance,
                    App.instance.packageName + ".fileprovider", file
                )
            }
            return null
        }

        private fun sendMessageV2(
            message: TUIMessageBean,
            conversationID: String,
            context: Context,
            isGroup: Boolean,
            receiver: String,
            myTenantId: Int
        ) {
            // Marks the message as sent by the current user before it is handed to the IM SDK.
            message.isSelf = true
            appViewModel.getMyUserInfo(receiver)?.let {
                message.v2TIMMessage.message.receiverUserID = it.imUserId
            }
            val v2TIMMessage = message.v2TIMMessage
            v2TIMMessage.isExcludedFromUnreadCount =
                TUIChatConfigs.getConfigs().generalConfig.isExcludedFromUnreadCount
            v2TIMMessage.isExcludedFromLastMessage =
                TUIChatConfigs.getConfigs().generalConfig.isExcludedFromLastMessage
            // A positive tenant id takes priority for the sender nickname and avatar. Otherwise a
            // non-empty receiver is used for the lookup, and if that lookup returns null the
            // message keeps its existing values.
            if (myTenantId > 0) {
                appViewModel.getMyUserInfo(myTenantId)?.let {
                    message.nickName = it.nickName
                    message.faceUrl = it.avatar
                }
            } else if (receiver.isNotEmpty()) {
                appViewModel.getMyUserInfo(receiver)?.let {
                    message.nickName = it.nickName
                    message.faceUrl = it.avatar
                }
            }
            V2TIMManager.getMessageManager().sendMessage(
                v2TIMMessage,
                conversationID,
                receiver,
                0,
                false,
                object : V2TIMSendCallback<V2TIMMessage> {
                    override fun onProgress(progress: Int) {}
                    override fun onSuccess(sentMessage: V2TIMMessage?) {
                        // A null sentMessage ends the callback without posting an event.
                        if (sentMessage != null) {
                            val msgID = sentMessage.getMessage().msgID
                            // msgID 小于该阈值时直接更新消息状态
                            if (msgID != null && msgID.toLong() < 1640966400000) {
                                message.status = 2
                                v2TIMMessage.getMessage().messageStatus = 2
                            }
                            // Attaches the locally built message, including any status set above,
                            // before posting, so subscribers get this bean rather than
                            // sentMessage.
                            message.v2TIMMessage = v2TIMMessage
                            EventBus.getDefault()
                                .post(SubscriptionQRShareEvent(conversationID, msgID!!, message))
                        }
                    }

                    override fun onError(code: Int, s: String?) {
                        // Code 33 shows the E87 string only for one-to-one chats; in a group it
                        // falls through to the generic send_failed toast. Code 35 passes !isGroup
                        // to the external-contact toast, and codes 52 and 53 read their strings
                        // through the IMContext application context.
                        if (code == 6) {
                            ToastUtils.showToast(context.resources.getString(R.string.chat_file_unsupport_type_limit))
                        } else if (code == 33 && !isGroup) {
                            ToastUtils.showToast(
                                StrUtil.getStrByName(
                                    context,
                                    "E87"
                                )
                            )
                        } else if (code == 35) {
                            TUIChatUtils.showExternalContactToast(
                                context, myTenantId, !isGroup,
                                message.groupId, true
                            )
                        } else {
                            if (code == 52)
                                ToastUtils.showToast(IMContext.getInstance().applicationContext.getString(R.string.muting))
                            else if (code == 53)
                                ToastUtils.showToast(IMContext.getInstance().applicationContext.getString(R.string.muting_all))
                            else ToastUtils.showToast(context.getString(R.string.send_failed))
                        }
                    }
                })
        }

        fun shareSubscriptionQRToContacts(
            event: ForwardEvent,
            bitmap: Bitmap,
            activity: FragmentActivity
        ) {
            // The file name prefix includes the current time in milliseconds. If saving fails,
            // nothing is sent and no message is shown.
            val uri = saveBitmapToTempFileAndGetFileUri(bitmap, "temp_person_qrcode_" + System.currentTimeMillis())
            if (uri != null) {
                event.list.forEach { forwardTo ->
                    ForwardManager.forward(
                        activity,
                        forwardTo,
                        event,
                        true
                    ) {
                        // forwardMessage runs only if ForwardManager.forward calls back into this
                        // lambda. Every recipient reuses the same Uri.
                        forwardMessage(forwardTo, event, uri, activity)
                    }
                }
            }
        }

        fun toShareSubscriptionQR(
            activity: FragmentActivity,
            bitmap: Bitmap,
            myTenantId: Int,
            source: Int
        ) {
            val uri = saveBitmapToTempFileAndGetFileUri(
                bitmap,
                "temp_person_qrcode_" + System.currentTimeMillis()
            )
            if (uri != null) {
                // The image message is built before the activity opens and passed as a serialized
                // one-item list, along with the tenant id and source.
                val bundle = Bundle()
                bundle.putInt("forward_mode", 0)
                bundle.putBoolean("isMultiSelect", false)
                bundle.putSerializable("messageList", arrayListOf(ChatMessageBuilder.buildImageMessage(uri, false)))
                bundle.putInt("messageSize", 1)
                bundle.putInt(
                    "source",
                    source
                )
                bundle.putInt("myTenantId", myTenantId)
                ContainerActivity.openActivity(activity, ForwardFragment::class.java, bundle)
            }
        }

        /**
         * 转发消息
         *
         * @param myTenantId               发送消息需要的租户id
         * @param msgs                     消息
         * @param startIndex               群聊时的起始索引(默认为0)
         * @param bean                     接收对象
         * @param forwardType              转发类型
         * @param mergeMessageTitle        合并转发的标题
         * @param isForwardSingleMessage   为 true 时跳过已撤回的消息
         * @param isExclusionInformation   单发（是否剔除留言、分享图片）
         */
        fun sendMessage(
            context: Context,
            myTenantId: Int,
            msgs: List<TUIMessageBean>,
            startIndex: Int = 0,
            bean: ForwardUserBean,
            forwardType: Int,
            mergeMessageTitle: String,
            isForwardSingleMessage: Boolean = false,
            isExclusionInformation: Boolean = true,
        ) {
            // The tenant's IM user id is passed as the receiver argument to every sendMessageV2
            // call. A forwardType other than 0 or 1 sends nothing.
            val currentImUserId = TenantImUserIdMapping.getImUserIdByTenantId(myTenantId)
            // 转发选项 0：逐条转发 1：合并转发
            if (forwardType == 0) {
                var countRevoke = 0
                msgs.forEach { tuiMessageBean ->
                    if (tuiMessageBean.status == 1) {
                        return@forEach
                    }
                    if (tuiMessageBean is MergeMessageBean) {
                        val mergeMessage = tuiMessageBean
                        if (mergeMessage.v2TIMMessage.message.messageBaseElements.isNotEmpty()) {
                            val element: MessageBaseElement =
                                mergeMessage.v2TIMMessage.message.messageBaseElements[0]
                            if (element is MergerElement) {
                                // The merged element gets the caller's startIndex before it is
                                // forwarded.
                                element.startIndex = startIndex
                            }
                        }
                    }
                    //设置用户信息
                    appViewModel.getMyUserInfo(myTenantId)?.let {
                        tuiMessageBean.v2TIMMessage.message.receiverUserID = it.imUserId
                        tuiMessageBean.nickName = it.nickName
                        tuiMessageBean.faceUrl = it.avatar
                    }
                    // Revoked messages are checked only when isForwardSingleMessage is true, using
                    // the message's groupId and msgID.
                    if (isForwardSingleMessage &&
                        RevokeMessageDbController.getInstance()
                            .isRevokeMessage(tuiMessageBean.groupId, tuiMessageBean.v2TIMMessage.msgID)
                    ) {
                        if (msgs.size == 1) {
                            ToastUtil.showToast(R.string.message_revoked)
                        }
                        countRevoke++
                        return@forEach
                    }
                    // The two branches differ only in the flag passed to buildForwardMessage.
                    if (isExclusionInformation) {
                        sendMessageV2(
                            ChatMessageBuilder.buildForwardMessage(tuiMessageBean.v2TIMMessage, true)!!,
                            bean.groupId,
                            context,
                            bean.isGroup,
                            currentImUserId!!,
                            myTenantId
                        )
                    } else {
                        sendMessageV2(
                            ChatMessageBuilder.buildForwardMessage(tuiMessageBean.v2TIMMessage, false)!!,
                            bean.groupId,
                            context,
                            bean.isGroup,
                            currentImUserId!!,
                            myTenantId
                        )
                    }
                }
                // The toast is shown when every message was counted as revoked, for example 3 out
                // of 3. An empty list also gives 0 == 0 and shows the toast.
                if (countRevoke == msgs.size) {
                    ToastUtil.showToast(R.string.message_revoked)
                }
            } else if (forwardType == 1) {
                // Every message in msgs goes into one merged message with the startIndex and
                // title. This path does not check status or revoked messages.
                val message = TUIChatUtils.getMergeMessage(context, msgs, startIndex, mergeMessageTitle)
                sendMessageV2(
                    message!!,
                    bean.groupId,
                    context,
                    bean.isGroup,
                    currentImUserId!!,
                    myTenantId
                )
            }
        }
    }
}
