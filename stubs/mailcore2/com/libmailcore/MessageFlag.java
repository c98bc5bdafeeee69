// Stand-in for mailcore2's MessageFlag (com.libmailcore, no Maven coordinate exists): the flag bits of a message.
package com.libmailcore;

public final class MessageFlag {
    public static final int MessageFlagSeen = 1;
    public static final int MessageFlagAnswered = 1 << 1;
    public static final int MessageFlagFlagged = 1 << 2;
    public static final int MessageFlagDeleted = 1 << 3;
    public static final int MessageFlagDraft = 1 << 4;

    private MessageFlag() {
    }
}
