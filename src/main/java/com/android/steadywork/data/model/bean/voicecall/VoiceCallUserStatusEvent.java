/*
 * Event that pairs a conversation id with a list of per-user voice call status beans. The
 * constructor overwrites the field's initial empty list with the list it is given, and that list
 * may be null because nothing checks it.
 */
package com.android.steadywork.data.model.bean.voicecall;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音通话用户状态事件
 */
public class VoiceCallUserStatusEvent {
    public VoiceCallUserStatusEvent(String groupId, List<VoiceCallUserStatusBean> data) {
        this.groupId = groupId;
        this.data = data;
    }

    // 会话id
    private String groupId;

    // 用户状态列表
    private List<VoiceCallUserStatusBean> data = new ArrayList<>();

    public List<VoiceCallUserStatusBean> getData() {
        return data;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setData(List<VoiceCallUserStatusBean> data) {
        this.data = data;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
