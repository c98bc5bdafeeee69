// Stand-in for mailcore2's IMAPOperation (com.libmailcore, no Maven coordinate exists): an IMAP operation.
package com.libmailcore;

public class IMAPOperation extends Operation {
    IMAPOperation(IMAPSession session, int errorCode) {
        super(session.executor, errorCode);
    }
}
