// Stand-in for mailcore2's SMTPOperation (com.libmailcore, no Maven coordinate exists): an SMTP operation.
package com.libmailcore;

public class SMTPOperation extends Operation {
    SMTPOperation(SMTPSession session) {
        super(session.executor, ErrorCode.ErrorSendMessage);
    }
}
