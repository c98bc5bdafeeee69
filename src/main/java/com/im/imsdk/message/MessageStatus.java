package com.im.imsdk.message;

/**
 * Message states as the server reports them; MessageStatusMapping turns them into the local
 * states (2 sent, 4 deleted, 6 revoked).
 */
public class MessageStatus {
    public static final int SUCCESS = 1;
    public static final int DELETED = 2;
    public static final int REVOKED = 3;
    public static final int EDITED = 4;

    private MessageStatus() {
    }
}
