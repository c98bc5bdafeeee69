/*
 * Pairs a group ID with a list of VoiceCallUserStatusBean entries, exposed through plain getters
 * and setters.
 */
package com.im.imsdk.bean.resp;

import java.util.ArrayList;
import java.util.List;

public class VoiceCallUserStatusEvent {
    private String groupId;
    /**
     * The constructor always replaces this empty list with its argument, which may be null.
     */
    private List<VoiceCallUserStatusBean>  data=new ArrayList<>();

    public VoiceCallUserStatusEvent(String groupId, List<VoiceCallUserStatusBean> data) {
        this.groupId = groupId;
        // The list reference is stored as given, so later changes to the caller's list show
        // through getData.
        this.data = data;
    }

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
