/*
 * Timer task that fetches call statuses for a user and group, filters them into a waiting list and
 * shows up to six of those users in the activity's waiting grid. Each run sends one GET request.
 * The callback first checks that the activity is still alive, then writes to the activity's
 * adapter, binding and grid layout manager. The grid's column count follows the number of users
 * shown, and the whole waiting panel is hidden when nobody is left.
 */
package com.android.steadywork.ui.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean
import com.im.imsdk.common.HttpClientUtils
import com.im.imsdk.gson.GsonUtil
import java.util.TimerTask

/**
 * Description: 定时获取等待列表信息
 *
 * myImUserId，groupId
 */
internal class InvitedPeopleTask(
    private val myImUserId: String,
    private val groupId: String, private val activity: GroupVoiceCallActivity
) : TimerTask() {

    override fun run() {
        // The path is built by replacing the placeholders $1 and $2 with the user and group IDs.
        HttpClientUtils.get(
            "$1/usercallstatus/$2".replace("$1", myImUserId).replace("$2", groupId),
            object : HttpClientUtils.OnRequestCallBack {
                override fun onSuccess(result: String?) {
                    // The reply may arrive after the activity is finishing or destroyed, and its
                    // views are not touched then.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    if (result != null) {
                        val invitedList: MutableList<VoiceCallUserStatusBean> =
                            GsonUtil.jsonToList<VoiceCallUserStatusBean>(
                                result,
                                VoiceCallUserStatusBean::class.java
                            )
                        val waitingList: MutableList<VoiceCallUserStatusBean> = ArrayList()
                        for (bean in invitedList) {
                            //排除好友，排除自己，排除退出状态的群成员
                            if (activity.fromImUserId != bean.userId && myImUserId != bean.userId && bean.status != 3) {
                                waitingList.add(bean)
                            }
                        }

                        if (waitingList.isNotEmpty()) {
                            // At most six users are shown, and when six remain after take, the
                            // sixth entry is marked with setMore.
                            val waitingUserInWaitingList = waitingList.take(6)
                            if (waitingUserInWaitingList.size >= 6) {
                                //超过了。
                                waitingUserInWaitingList.get(5).setMore(true)
                            }

                            // Columns equal the count shown, capped at 6 and at least 1, so 3
                            // users give 3 columns and 6 users give 6.
                            val spanCount = Math.max(
                                if (waitingUserInWaitingList.size > 5) 6 else waitingUserInWaitingList.size,
                                1
                            )
                            val layoutManager: GridLayoutManager =
                                activity.mDatabind.recyclerViewWaiting.layoutManager as GridLayoutManager
                            val layoutManagerSpanCount = layoutManager.getSpanCount()
                            // The span count is set only when it differs, but the adapter list is
                            // replaced in both branches.
                            if (layoutManagerSpanCount != spanCount) {
                                (activity.mDatabind.recyclerViewWaiting
                                    .layoutManager as GridLayoutManager).setSpanCount(
                                    spanCount
                                )
                                activity.groupVoiceCallUserWaitingAdapter.setList(
                                    waitingUserInWaitingList
                                )
                            } else {
                                activity.groupVoiceCallUserWaitingAdapter.setList(
                                    waitingUserInWaitingList
                                )
                            }
                            activity.mDatabind.rootWaiting.setVisibility(View.VISIBLE)
                        } else {
                            activity.mDatabind.rootWaiting.setVisibility(View.GONE)
                        }
                    }
                }

                // Errors are ignored, so the panel keeps whatever the last successful run showed.
                override fun onError(code: Int, message: String?) {
                }
            })
    }
}
