// Stand-in for mailcore2's IMAPAppendMessageOperation (com.libmailcore, no Maven coordinate exists).
package com.libmailcore;

public class IMAPAppendMessageOperation extends IMAPOperation {
    long createdUID;

    IMAPAppendMessageOperation(IMAPSession session) {
        super(session, ErrorCode.ErrorAppend);
    }

    /** The UID of the appended message, or 0 when the server did not tell it (no UIDPLUS). */
    public long createdUID() {
        return createdUID;
    }
}
