/*
 * Handles the decline action from the incoming call notification. If a voice channel is set and
 * has invited users, it syncs the call state and sends a decline message to each invited user. If
 * only the channel is set, it syncs the state and posts an exit request for the group voice call.
 * In both cases the channel is then cleared, and the notification is dismissed whether or not a
 * channel existed. The status codes passed on are not interpreted here.
 */
package com.android.steadywork.app.onesignal;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.steadywork.app.manger.CallManager;
import com.android.steadywork.app.manger.GroupVoiceCallManger;
import com.android.steadywork.app.util.SyncManager;
import com.android.steadywork.data.model.bean.voicecall.VoiceCallUserStatusBean;
import com.im.imsdk.common.HttpClientUtils;

import java.util.HashMap;

public class CallBroadcastReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Only the decline action is handled; accept intents and any other action are ignored.
        if (intent != null && intent.getAction() != null) {
            if ("action_decline".equals(intent.getAction())) {
                // This branch needs both a channel and a non-empty invited list, so that each
                // invited user gets a decline message.
                if (!TextUtils.isEmpty(GroupVoiceCallManger.Companion.getInstance().getChannel()) && !GroupVoiceCallManger.Companion.getInstance().getInvitedUserList().isEmpty()) {
                    SyncManager.Companion.syncVoiceCall(GroupVoiceCallManger.Companion.getInstance().getChannel(), GroupVoiceCallManger.Companion.getInstance().getMyImUserId(), 2);
                    for (VoiceCallUserStatusBean voiceCallUserStatusBean : GroupVoiceCallManger.Companion.getInstance().getInvitedUserList()) {
                        GroupVoiceCallManger.Companion.getInstance().sendCallDeclineMessage(GroupVoiceCallManger.Companion.getInstance().getChannel(), GroupVoiceCallManger.Companion.getInstance().getMyImUserId(), voiceCallUserStatusBean.getUserId());
                    }
                    // Cleared only after the loop, because each decline message still reads the
                    // channel from the manager.
                    GroupVoiceCallManger.Companion.getInstance().cleanChannel();
                } else if (!TextUtils.isEmpty(GroupVoiceCallManger.Companion.getInstance().getChannel())) {
                    SyncManager.Companion.syncVoiceCall(GroupVoiceCallManger.Companion.getInstance().getChannel(), GroupVoiceCallManger.Companion.getInstance().getMyImUserId(), 2);
                    HashMap hashMap = new HashMap();
                    hashMap.put("channelName", GroupVoiceCallManger.Companion.getInstance().getChannel());
                    // groupId is filled with the channel value, as the channel name is used as the
                    // group here.
                    hashMap.put("groupId", GroupVoiceCallManger.Companion.getInstance().getChannel());
                    hashMap.put("status", 5);
                    hashMap.put("type", 1);
                    hashMap.put("channelType", CallManager.getMChannelType());
                    // The user ID replaces $1 in the path. Both callbacks are empty, so the result
                    // is dropped and the channel is cleared at once, without waiting for the
                    // reply.
                    HttpClientUtils.post("$1/groupchatmessage/exitgroupvoice".replace("$1", GroupVoiceCallManger.Companion.getInstance().getMyImUserId()), hashMap, new HttpClientUtils.OnRequestCallBack() {
                        @Override // com.im.imsdk.common.HttpClientUtils.OnRequestCallBack
                        public void onSuccess(String response) {
                        }

                        @Override // com.im.imsdk.common.HttpClientUtils.OnRequestCallBack
                        public void onError(int code, String errorMsg) {
                        }
                    });
                    GroupVoiceCallManger.Companion.getInstance().cleanChannel();
                }
                ((NotificationManager) context.getSystemService("notification")).cancel(1231);
            }
        }
    }
}
