// Stand-in for mailcore2's MailException (com.libmailcore, no Maven coordinate exists): a failed mail
// operation with its ErrorCode; Jakarta Mail's failures are mapped onto those codes.
package com.libmailcore;

import jakarta.mail.AuthenticationFailedException;
import jakarta.mail.FolderNotFoundException;
import jakarta.mail.MessagingException;

import java.io.IOException;

public class MailException extends Exception {
    private final int errorCode;

    public MailException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int errorCode() {
        return errorCode;
    }

    static MailException of(Exception e, int fallback) {
        if (e instanceof MailException) return (MailException) e;
        int code = fallback;
        if (e instanceof AuthenticationFailedException) {
            code = ErrorCode.ErrorAuthentication;
        } else if (e instanceof FolderNotFoundException) {
            code = ErrorCode.ErrorNonExistantFolder;
        } else if (e instanceof MessagingException && ioCause(e)) {
            code = ErrorCode.ErrorConnection;
        }
        return new MailException(code, e.getMessage(), e);
    }

    private static boolean ioCause(Throwable t) {
        for (int depth = 0; t != null && depth < 10; depth++) {
            if (t instanceof IOException) return true;
            Throwable next = t instanceof MessagingException ? ((MessagingException) t).getNextException() : null;
            t = next != null ? next : t.getCause();
        }
        return false;
    }
}
