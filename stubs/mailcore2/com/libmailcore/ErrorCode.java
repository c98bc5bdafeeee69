// Stand-in for mailcore2's ErrorCode (com.libmailcore, no Maven coordinate exists): the error codes of a
// MailException.
package com.libmailcore;

public final class ErrorCode {
    public static final int ErrorConnection = 1;
    public static final int ErrorAuthentication = 5;
    public static final int ErrorNonExistantFolder = 11;
    public static final int ErrorAppend = 16;
    public static final int ErrorCopy = 17;
    public static final int ErrorExpunge = 18;
    public static final int ErrorFetch = 19;
    public static final int ErrorStore = 23;
    public static final int ErrorSendMessage = 30;

    private ErrorCode() {
    }
}
