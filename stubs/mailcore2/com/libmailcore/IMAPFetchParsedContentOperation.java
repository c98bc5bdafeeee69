// Stand-in for mailcore2's IMAPFetchParsedContentOperation (com.libmailcore, no Maven coordinate exists).
package com.libmailcore;

public class IMAPFetchParsedContentOperation extends IMAPOperation {
    MessageParser parser;

    IMAPFetchParsedContentOperation(IMAPSession session) {
        super(session, ErrorCode.ErrorFetch);
    }

    /** The whole message, parsed, after success. */
    public MessageParser parser() {
        return parser;
    }
}
