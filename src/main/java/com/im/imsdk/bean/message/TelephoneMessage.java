package com.im.imsdk.bean.message;

import com.im.imsdk.gson.GsonUtil;

/**
 * A voice or video call signal (message type 99 with a call businessID), parsed from the message
 * content; the carrying message's sender, receiver and group are copied in on receipt.
 */
public class TelephoneMessage {
    public String fromId;
    public String receiver;
    public String groupId;
    /**
     * The call details as JSON text; getCustomContentBean parses it.
     */
    public String customContent;

    /**
     * The call details inside customContent.
     */
    public static class CustomContentBean {
        public String businessID;
        public int type;
        public int channelType;
        /** The other party's IM user id. */
        public String friendUserId;
        /** 1: the callee's phone is ringing. */
        public int state;
    }

    /**
     * Null when customContent is absent or not JSON.
     */
    public CustomContentBean getCustomContentBean() {
        try {
            return GsonUtil.jsonToBean(customContent, CustomContentBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
