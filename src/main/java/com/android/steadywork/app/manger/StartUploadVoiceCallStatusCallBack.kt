/*
 * Handles each result of the periodic voice-call status upload for a GroupVoiceCallManger, using
 * the call status captured when the callback was built. Error 47, or a reply showing the own user
 * at status 3, ends the call the same way: stop the timer, play a sound, post NOTHING and destroy
 * the manager. A successful reply is parsed into the participant list and merged into the
 * manager's allUserList. It then drives, in order, the switch to group UI, the disconnect
 * countdown and the published status list.
 */
package com.android.steadywork.app.manger

import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.util.MediaPlayerUtil
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.android.steadywork.data.model.enums.CallStatusType
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil

/**
 * 定时上报群聊状态的回调
 */
class StartUploadVoiceCallStatusCallBack(val manger: GroupVoiceCallManger, val callPhoneStatus: Int?) :
    HttpClientUtils.OnRequestCallBack {

    override fun onError(errCode: Int, errorMsg: String) {
        // 错误码47：结束本地通话
        if (errCode == 47) {
            manger.stopUploadVoiceCallStatusTimerTask()
            MediaPlayerUtil.playMusic()

            eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
            manger.destroy()
        }
    }

    override fun onSuccess(response: String) {
        val list = GsonUtil.jsonToList(response, VoiceCallUserStatusBean::class.java)

        // The first reply replaces allUserList wholesale; later replies go through diffLists,
        // which receives allUserList itself as the old list.
        if (manger.firstPolling) { // 首次轮询
            manger.firstPolling = false
            manger.allUserList.clear()
            manger.allUserList.addAll(list!!)
        } else { // 对比list和allUserList
            val oldList = manger.allUserList
            manger.diffLists(oldList, list!!)
        }

        /**
         * 轮询到大于2个人之后就变成群聊
         */
        if (!manger.showGroupUI && list.size > 2) {
            manger.showGroupUI = true
            eventViewModel.callUiChange.postValue(true)
        }

        // 已经接听列表
        val acceptList: MutableList<VoiceCallUserStatusBean> = mutableListOf()
        list.forEach {
            if (it.status == 2) {
                acceptList.add(it)
            }
        }

        /**
         * 接听人数不超过1人且处于呼叫中时开始 or 继续倒计时，否则结束倒计时
         */
        if (acceptList.size <= 1 &&
            (callPhoneStatus != null && callPhoneStatus == CallStatusType.CALLING.type)
        ) { // 有一个没有接听
            manger.beginDisconnectCountDown()
        } else {
            manger.endDisconnectCountDown()
        }

        /**
         * 判断自己是否已经从本群通话退出
         */
        for ((index, up) in list.withIndex()) {
            // The self-exit check is skipped while the captured status is JOIN_GROUP_VOICE; the
            // early return keeps the list from being published.
            if ((callPhoneStatus == null || callPhoneStatus != CallStatusType.JOIN_GROUP_VOICE.type) &&
                (up.status == 3 && up.userId == manger.myImUserId)
            ) {
                manger.stopUploadVoiceCallStatusTimerTask()
                MediaPlayerUtil.playMusic()

                eventViewModel.callPhoneStatus.postValue(CallStatusType.NOTHING.type)
                manger.destroy()
                return
            }
        }


        if (list.isNotEmpty()) {
            eventViewModel.groupVoiceCallStatusList.value = list
        } else {
            eventViewModel.groupVoiceCallStatusList.value = arrayListOf()
        }
    }
}
