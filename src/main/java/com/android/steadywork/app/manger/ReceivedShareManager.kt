/*
 * Turns shared content or already chosen chat messages into a forward flow. shareFile reads the
 * pending share details kept on App (type, size and path) and checks the size against BaseManager
 * limits. It then builds an image, video or file message off the main thread, stores it in
 * mMessageBean, and calls toShare to open ForwardFragment. The toShare* methods pack a Bundle of
 * forward settings and open ForwardFragment either as a ContainerActivity or, on a pad with a
 * valid action id, through the NavController. After contacts are picked, shareToContacts passes
 * each one through ForwardManager.forward, whose callback sends via forwardMessage on a worker
 * thread.
 */
package com.android.steadywork.app.manger

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.ext.isPadDevice
import com.android.steadywork.app.util.BitmapUtils
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.ForwardFragment
import com.im.imsdk.common.IMContext
import com.im.imsdk.manger.BaseManager
import com.tencent.qcloud.tuicore.util.FileUtil
import com.tencent.qcloud.tuicore.util.ThreadHelper
import com.tencent.qcloud.tuikit.tuichat.TUIChatService
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog
import java.io.File
import me.hgj.jetpackmvvm.ext.navigateAction

class ReceivedShareManager {
    companion object {
        /**
         * Message waiting to be forwarded. It is set by shareFile's worker threads and by
         * ShareFileCallback, and read by toShare and by the first shareToContacts overload as a
         * fallback. It stays set until clearMessageBean runs, so a later call without a
         * messageBean reuses it.
         */
        internal var mMessageBean: TUIMessageBean? = null

        /**
         * 将传入的消息（为空时用 mMessageBean）转发给事件中的联系人
         */
        fun shareToContacts(
            event: ForwardEvent,
            activity: FragmentActivity,
            messageBean: TUIMessageBean? = null,
            isShowError: Boolean = true
        ) {
            // If both messageBean and mMessageBean are null, an empty list is passed on and the
            // contact loop still runs.
            val newMessageList = ArrayList<TUIMessageBean>()
            (messageBean ?: mMessageBean)?.let {
                newMessageList.add(it)
            }
            // Delegates with tenant 0, an empty merge title and statistics off, passing on only
            // the caller's isShowError.
            shareToContacts(event, activity,0,"",newMessageList,isShowError = isShowError )
        }

        /**
         * Always opens ForwardFragment as a ContainerActivity and puts no isPadStyleType flag.
         * Unlike the overload with navigation arguments, it sets canSelectExternal to false for
         * source 14 as well as 12.
         */
        fun toShareMessage(
            activity: FragmentActivity,
            messageList: ArrayList<TUIMessageBean>,
            fragmentId: String,
            source:Int,
            myTenantId: Int
        ) {
            val bundle = Bundle()
            bundle.putInt("forward_mode", 0)
            bundle.putBoolean("isMultiSelect", false)
            bundle.putSerializable("messageList", messageList)
            // The bundle always describes one message starting at index 0, whatever the length of
            // messageList.
            bundle.putInt("startIndex", 0)
            bundle.putInt("messageSize", 1)
            bundle.putInt("source", source)
            bundle.putString("fragmentId", fragmentId)
            bundle.putInt("myTenantId", myTenantId)
            if (source == 12 || source == 14) {
                bundle.putSerializable("canSelectExternal", false)
            }
            ContainerActivity.openActivity(activity, ForwardFragment::class.java, bundle)
        }

        /**
         * 将消息转发给事件中的每个联系人
         */
        fun shareToContacts(
            event: ForwardEvent,
            activity: FragmentActivity,
            myTenantId: Int,
            mergeMessageTitle: String,
            tuiMessageBeans: List<TUIMessageBean>,
            isSendStatistic: Boolean = false,
            isShowError:Boolean = true
        ) {
            // forwardMessage runs only inside the callback handed to ForwardManager.forward, once
            // per contact; an empty event.list sends nothing.
            for (forwardUserBean in event.list) {
                ForwardManager.forward(activity,forwardUserBean ,event,true) {
                    forwardMessage(
                        forwardUserBean,
                        event,
                        activity,
                        myTenantId,
                        mergeMessageTitle,
                        tuiMessageBeans,
                        isSendStatistic,
                        isShowError = isShowError
                    )
                }
            }
        }

        /**
         * Builds the same bundle as the first toShareMessage, except that canSelectExternal is set
         * to false only for source 12. It then either navigates inside the current graph or opens
         * a ContainerActivity, and isPadStyleType records which of the two was used.
         */
        fun toShareMessage(
            activity: FragmentActivity,
            messageList: ArrayList<TUIMessageBean>,
            fragmentId: String,
            source:Int,
            myTenantId: Int,
            navController: NavController? = null,
            navActionId:Int = -1
        ) {
            val bundle = Bundle()
            bundle.putInt("forward_mode", 0)
            bundle.putBoolean("isMultiSelect", false)
            bundle.putSerializable("messageList", messageList)
            bundle.putInt("startIndex", 0)
            bundle.putInt("messageSize", 1)
            bundle.putInt("source", source)
            bundle.putString("fragmentId", fragmentId)
            bundle.putInt("myTenantId", myTenantId)
            if (source == 12) {
                bundle.putSerializable("canSelectExternal", false)
            }
            // navActionId defaults to -1, so a caller that passes no action id always takes the
            // activity path, even on a pad.
            if (App.instance.isPadDevice() && navController != null && navActionId > 0) {
                bundle.putBoolean("isPadStyleType", true)
                navController.navigateAction(navActionId, bundle)
            } else {
                bundle.putBoolean("isPadStyleType", false)
                ContainerActivity.openActivity(activity, ForwardFragment::class.java, bundle)
            }
        }

        /**
         * Builds a video message from a file path. The frame returned by frameAtTime is saved as
         * the snapshot, its width and height become the video size, and the duration metadata
         * (milliseconds) is parsed to Long, or 0 when absent. It returns null when no frame is
         * available or any exception is thrown; a non-numeric duration also ends up there, and the
         * error is only logged.
         */
        private fun buildVideoMessage(uri: String): TUIMessageBean? {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(uri)
                val duration =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                val frame = retriever.frameAtTime ?: return null
                return ChatMessageBuilder.buildVideoMessage(
                    FileUtil.saveBitmap("JCamera", frame), uri,
                    frame.getWidth(), frame.getHeight(),
                    duration?.toLong() ?: 0
                )
            } catch (e: Exception) {
                TUIChatLog.e("ShareUri", "MediaMetadataRetriever exception $e")
            } finally {
                // Runs on every path, including the early null return inside the try.
                retriever.release()
            }
            return null
        }

        /**
         * 转发给某个人
         */
        private fun forwardMessage(
            forwardUserBean: ForwardUserBean,
            event: ForwardEvent,
            activity: FragmentActivity,
            myTenantId: Int,
            ceddCode: String,
            tuiMessageBeans: List<TUIMessageBean>,
            isSendStatistic: Boolean = false,
            isShowError:Boolean = true
        ) {
            // The caller returns at once while sending runs on a worker. The forwarded messages go
            // first, then, after a 90 ms pause, any leave message goes as a separate text message,
            // so the two sends are issued in that order for each contact. ceddCode receives the
            // mergeMessageTitle passed to shareToContacts.
            val forwardThread = Thread {
                SubscriptionQRShareManager.sendMessage(
                    activity,
                    forwardUserBean.myTenantId,
                    tuiMessageBeans,
                    event.startIndex,
                    forwardUserBean,
                    myTenantId,
                    ceddCode,
                    isSendStatistic,
                    isShowError
                )
                try {
                    // An interrupt during the pause is only printed; the leave message is still
                    // sent.
                    Thread.sleep(90)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(event.leaveMessage)) {//如果有留言要发，留言要单独发
                    val messageList = ChatMessageBuilder.buildTextMessage(event.leaveMessage)
                    SubscriptionQRShareManager.sendMessage(
                        activity,
                        forwardUserBean.myTenantId,
                        messageList,
                        event.startIndex,
                        forwardUserBean,
                        false
                    )
                }
            }
            forwardThread.name = "ForwardMessageThread"
            // The Thread is used only as a Runnable here; its run happens on ThreadHelper's
            // executor.
            ThreadHelper.INST.execute(forwardThread)
            // For source 14 the success toast shows as soon as the work is queued, before any send
            // has finished.
            if (event.source == 14) {
                ToastUtil.showToast(TUIChatService.getAppContext().getString(R.string.sent_successfully))
            }
        }

        /**
         * Until this runs, a later shareToContacts call without a messageBean forwards the stored
         * message again.
         */
        fun clearMessageBean(){
            mMessageBean = null
        }

        /**
         * The content comes from App.shareUriPath and App.shareUriSize; uri is only checked for
         * null. A size of 0 shows the empty-file toast and drops the share. Otherwise shareUriType
         * picks the image, video or file branch, and each branch checks the size against its
         * limit.
         */
        fun shareFile(
            activity: FragmentActivity,
            uri: Uri?,
            myTenantId: Int
        ) {
            if (uri == null) {
                return
            }
            val size = App.shareUriSize
            if (size == 0L) {
                ToastUtil.showToast(
                    IMContext.getInstance().applicationContext
                        .getString(R.string.chat_file_empty_limit)
                )
                //文件为空直接丢弃不显示
                App.shareUriType = ""
                return
            }

            // Images and videos clear shareUriType as soon as their branch is chosen, before the
            // limit check.
            if (App.shareUriType == "image/*") {
                App.shareUriType = ""
                // Images use imageMaxSize; videos and other files use fileMaxSize.
                val sizeLimit = BaseManager.imageMaxSize

                // A share is rejected only when 1 <= limit < size, so a limit of 0 or less means
                // no limit and a size equal to the limit passes. Example: limit 10485760 and size
                // 12582912 is rejected, and the toast shows 10485760/1024/1024 = 10.
                if (sizeLimit in 1 until size) {
                    ToastUtil.showToast(
                        activity.getString(
                        R.string.message_image_size_over,
                        sizeLimit / 1024 / 1024
                    ))
                    return
                }
                Thread {
                    val path = App.shareUriPath
                    // An empty path ends the thread quietly, with no message stored and no screen
                    // opened.
                    if (path.isNullOrEmpty()) return@Thread
                    // GIFs are sent from the original file; other images go through
                    // BitmapUtils.compressImage, and the returned path is used.
                    val fileUri: Uri? = if (path.isNullOrEmpty() || path.endsWith(".gif", true)) {
                        Uri.fromFile(File(path))
                    } else {
                        val ottImagePath: String = BitmapUtils.compressImage(path)
                        Uri.fromFile(File(ottImagePath))
                    }
                    mMessageBean = ChatMessageBuilder.buildImageMessage(fileUri, false)
                    // toShare is called from this worker thread, not the main thread.
                    toShare(activity, myTenantId)
                }.start()
            } else if (App.shareUriType == "video/*") {
                App.shareUriType = ""
                val sizeLimit = BaseManager.fileMaxSize

                if (sizeLimit in 1 until size) {
                    ToastUtil.showToast(
                        activity.getString(
                        R.string.message_video_size_over,
                        sizeLimit / 1024 / 1024
                    ))
                    return
                }
                Thread {
                    // If the video cannot be read, buildVideoMessage returns null and nothing is
                    // stored or opened.
                    val messageBean = buildVideoMessage(App.shareUriPath)
                    if (messageBean != null) {
                        mMessageBean = messageBean
                        toShare(activity, myTenantId)
                    }
                }.start()
            } else {
                // For other files, shareUriType is cleared here only on rejection; otherwise
                // ShareFileCallback clears it in onError or onFinish.
                val sizeLimit = BaseManager.fileMaxSize

                if (sizeLimit in 1 until size) {
                    ToastUtil.showToast(
                        activity.getString(
                            R.string.chat_file_length_limit,
                            sizeLimit / 1024 / 1024
                        )
                    )
                    App.shareUriType = ""
                    return
                }
                // ShareFileCallback receives the measured size and the tenant, stores the built
                // message and opens the forward screen.
                ChatMessageBuilder.buildFileMessage(
                    App.shareUriPath, size, activity,
                    ShareFileCallback(size, activity,myTenantId )
                )
            }
        }

        /**
         * 转发合并消息
         */
        fun toShareMergeMessage(
            activity: FragmentActivity,
            messageList: ArrayList<TUIMessageBean>,
            messageStartIndex: Int,
            fragmentId: String,
            myTenantId: Int,
            navController: NavController? = null,
            navActionId:Int = -1
        ) {
            val bundle = Bundle()
            bundle.putInt("forward_mode", 0)
            bundle.putBoolean("isMultiSelect", false)
            bundle.putSerializable("messageList", messageList)
            // Only this launcher takes startIndex from the caller, and source is fixed at 8. The
            // pad-or-activity choice matches the toShareMessage overload with navigation
            // arguments.
            bundle.putInt("startIndex", messageStartIndex)
            bundle.putInt("messageSize", 1)
            bundle.putInt("source", 8)
            bundle.putString("fragmentId", fragmentId)
            bundle.putInt("myTenantId", myTenantId)
            if (App.instance.isPadDevice() && navController != null && navActionId > 0) {
                bundle.putBoolean("isPadStyleType", true)
                navController.navigateAction(navActionId, bundle)
            } else {
                bundle.putBoolean("isPadStyleType", false)
                ContainerActivity.openActivity(activity, ForwardFragment::class.java, bundle)
            }
        }

        internal fun toShare(
            activity: FragmentActivity,
            receiverTenantId: Int
        ) {
            // Does nothing when mMessageBean is null and does not clear it. The bundle wraps the
            // stored message in a new one-item list.
            mMessageBean?.let {
                val bundle = Bundle()
                bundle.putInt("forward_mode", 0)
                bundle.putBoolean("isMultiSelect", false)
                bundle.putSerializable("messageList", arrayListOf(it))
                bundle.putInt("messageSize", 1)
                // Received shares use source 7 and always open as a full activity, without a
                // fragmentId of their own or startIndex.
                bundle.putInt("source", 7)
                bundle.putString("fragmentId", "")
                bundle.putInt("myTenantId", receiverTenantId)
                bundle.putBoolean("isPadStyleType", false)
                ContainerActivity.openActivity(activity, ForwardFragment::class.java, bundle)
            }
        }

    }
}
