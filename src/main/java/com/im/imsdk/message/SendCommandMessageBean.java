package com.im.imsdk.message;

/**
 * A command for the other members of a group, such as the typing indicator; messageType is the
 * command. The receivers get it back as the content of a type 5 message.
 */
public class SendCommandMessageBean {
    private final String groupId;
    private final String fromId;
    private final int messageType;

    public SendCommandMessageBean(String groupId, String fromId, int messageType) {
        this.groupId = groupId;
        this.fromId = fromId;
        this.messageType = messageType;
    }
}
