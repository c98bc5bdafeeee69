/*
 * Describes one call: its channel, its call type code, its start time, the caller's ids and the
 * list of callees. The constructor fills every field except receiverId, which is set only through
 * setReceiverId. getMyTenantId depends on that field and maps it to a tenant id through
 * TenantImUserIdMapping.
 */
package com.im.imsdk.bean.resp;

import android.text.TextUtils;

import com.im.imsdk.mapping.TenantImUserIdMapping;

import java.util.List;

public class UserCallStatusBean {

    /**
     * Each constant pairs with the int held in channelType and should be matched by its type
     * field; for example, a channelType of 2 means SINGLE_VIDEO.
     */
    public enum ChannelType {
        SINGLE_VOICE(0), // 单聊语音
        GROUP_VOICE(1), // 群聊语音
        SINGLE_VIDEO(2), // 单聊视频
        GROUP_VIDEO(3), // 群聊视频
        MEETING(4); // 会议

        public final int type;

        ChannelType(int type) {
            this.type = type;
        }
    }

    String channelName;//频道Id
    int channelType;// 通话类型，见 ChannelType
    long callTime;//通话建立的时间
    String userId;//呼叫者id
    String externalUserId;//呼叫者的稳态id
    /**
     * A single receiver id, kept apart from receiverIdList and not filled by the constructor.
     */
    String receiverId;
    List<String> receiverIdList;//被呼叫者的id列表

    public UserCallStatusBean(String channelName, int channelType, long callTime, String userId, String externalUserId, List<String> receiverIdList) {
        this.channelName = channelName;
        this.channelType = channelType;
        this.callTime = callTime;
        this.userId = userId;
        this.externalUserId = externalUserId;
        this.receiverIdList = receiverIdList;
    }

    public long getCallTime() {
        return callTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getExternalUserId() {
        return externalUserId;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so until a non-empty receiverId is
     * set this returns 0 without doing a lookup.
     */
    public int getMyTenantId() {
        if(!TextUtils.isEmpty(receiverId)){
            return TenantImUserIdMapping.getTenantIdByImUserId(receiverId);
        }else{
            return 0;
        }
    }

    public String getReceiverId() {
        return receiverId;
    }

    public List<String> getReceiverIdList() {
        return receiverIdList;
    }

    public String getUserId() {
        return userId;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setReceiverIdList(List<String> receiverIdList) {
        this.receiverIdList = receiverIdList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
