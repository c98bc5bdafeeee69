// Stand-in for mailcore2's IMAPFetchMessagesOperation (com.libmailcore, no Maven coordinate exists).
package com.libmailcore;

import java.util.List;

public class IMAPFetchMessagesOperation extends IMAPOperation {
    List<IMAPMessage> messages;

    IMAPFetchMessagesOperation(IMAPSession session) {
        super(session, ErrorCode.ErrorFetch);
    }

    /** The fetched messages, after success. */
    public List<IMAPMessage> messages() {
        return messages;
    }
}
