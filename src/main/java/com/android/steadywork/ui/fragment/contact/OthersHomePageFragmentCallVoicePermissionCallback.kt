/*
 * Once call permissions are granted, starts or resumes a one-to-one voice or video call from
 * another user's home page. When GroupVoiceCallManger reports no call, it sets CallManager's
 * business ID and channel type from callType, adds the contact to the manager's invited list,
 * builds a single receiver entry and dials through callPhone, opening GroupVoiceCallActivity on
 * success. If a call is already running on this contact's group, it reopens the call screen
 * instead. Any other running call only shows a toast.
 */
package com.android.steadywork.ui.fragment.contact

import android.content.Intent
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.manger.CallManager
import com.android.steadywork.app.manger.GroupVoiceCallManger
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.android.steadywork.ui.activity.GroupVoiceCallActivity
import com.android.steadywork.viewmodel.state.OthersHomePageViewModel
import com.hjq.permissions.OnPermissionCallback
import com.im.imsdk.bean.req.ExtendValueBeans
import com.im.imsdk.bean.req.VoiceCallReceiverInfo
import com.im.imsdk.bean.resp.UserCallStatusBean
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog

/**
 *@description 发起音视频通话的权限回调
 */
class OthersHomePageFragmentCallVoicePermissionCallback(
    //用户通话状态 1 音频  2 视频
    private val callType: Int,
    private val homeFragment: OthersHomePageFragment
) : OnPermissionCallback {
    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (GroupVoiceCallManger.instance.callPhoneStatus == CallStatusType.NOTHING.type) {
            // A callType of 1 selects a voice call, and every other value, including 2, selects a
            // video call.
            if (callType == 1) {
                CallManager.mBusinessID = "steady_message_voicecall"
                CallManager.mChannelType =
                    UserCallStatusBean.ChannelType.SINGLE_VOICE.type
            } else {
                CallManager.mBusinessID = "message_videocall"
                CallManager.mChannelType =
                    UserCallStatusBean.ChannelType.SINGLE_VIDEO.type
            }
            // If the contact is not found in the app-wide store, the block is skipped, so no
            // loading view is shown and no call is made.
            appViewModel.getContactUserInfo(homeFragment.imUserId, homeFragment.myTenantId)?.let {
                // The contact is added to the manager's invited list before dialing. Its group id
                // comes from the page's contact, and when that contact or its group is null,
                // toString() yields the text "null".
                GroupVoiceCallManger.instance.invitedUserList.add(
                    VoiceCallUserStatusBean.getDefault(
                        it,
                        false,
                        (homeFragment.mViewModel as OthersHomePageViewModel).contactUserBean.value?.imGroupId.toString()
                    )
                )
                val voiceCallReceiverInfo = mutableListOf<VoiceCallReceiverInfo>()
                val extendValueBeans = ExtendValueBeans()
                extendValueBeans.avatar = it.avatar
                extendValueBeans.nickName = it.nickName
                extendValueBeans.imUserId = it.imUserId
                // The receiver is told that both the camera and the microphone start switched off.
                extendValueBeans.isOpenVideo = "0"
                extendValueBeans.isOpenMic = "0"
                extendValueBeans.steadyWorkUserId = it.steadyWorkUserId
                extendValueBeans.tenantId = it.tenantId.toString()
                // The page's group, as clickCallVoice checked it: the contact stored app-wide is
                // replaced, without its group, while the contacts list reloads.
                val groupId = (homeFragment.mViewModel as OthersHomePageViewModel).contactUserBean.value?.imGroupId ?: it.imGroupId
                extendValueBeans.groupid = groupId
                extendValueBeans.inviteuserid = appViewModel.getMyUserInfo(homeFragment.myTenantId)?.imUserId
                voiceCallReceiverInfo.add(
                    VoiceCallReceiverInfo(
                        it.imUserId,
                        it.nickName,
                        extendValueBeans
                    )
                )
                val imUserId = appViewModel.getMyUserInfo(homeFragment.myTenantId)?.imUserId
                // If our own user info is missing, the caller name sent to callPhone falls back to
                // an empty string.
                val userName = appViewModel.getMyUserInfo(homeFragment.myTenantId)?.nickName ?: ""
                // Both the success and the failure callback dismiss this loading view, so it
                // closes whatever the outcome of callPhone.
                homeFragment.showLoading()
                GroupVoiceCallManger.instance.callPhone(
                    userName,
                    homeFragment.myTenantId,
                    groupId,
                    voiceCallReceiverInfo,
                    {
                        homeFragment.dismissLoading()
                        // 跳转到语音通话
                        val intent = Intent(
                            homeFragment.context,
                            GroupVoiceCallActivity::class.java
                        )
                        // The call screen gets the page contact's group, the tenant and CALL_OUT
                        // as its type, so it opens as the dialing side.
                        intent.putExtra("groupId", (homeFragment.mViewModel as OthersHomePageViewModel).contactUserBean.value?.imGroupId)
                        intent.putExtra("myTenantId", homeFragment.myTenantId)
                        intent.putExtra("type", CallStatusType.CALL_OUT.type)
                        homeFragment.context!!.startActivity(intent)
                    },
                    { code: Int, msg: String? ->
                        homeFragment.dismissLoading()
                    }
                )
            }
        } else if (((homeFragment.mViewModel as OthersHomePageViewModel).contactUserBean.value?.imGroupId == GroupVoiceCallManger.instance.channel)) {
            // A call is active and its channel equals this contact's group, so the existing call
            // screen is reopened with the manager's current status rather than dialing again. No
            // groupId extra is passed here.
            val intent = Intent(
                homeFragment.context,
                GroupVoiceCallActivity::class.java
            )
            intent.putExtra("myTenantId", homeFragment.myTenantId)
            intent.putExtra(
                "type",
                GroupVoiceCallManger.instance.callPhoneStatus
            )
            homeFragment.requireContext().startActivity(intent)
        } else {
            // A call on some other channel is active, so a new call is refused with a toast.
            ToastUtil.showToast(homeFragment.context!!.getString(R.string.voice_is_calling))
        }
    }

    /**
     * On denial, the library's default handling runs, and the refusal is logged under the group
     * chat tag.
     */
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        super.onDenied(permissions, never)
        TUIChatLog.i(TUIGroupChatFragment.TAG, "startVideoRecord checkPermission failed")
    }
}
