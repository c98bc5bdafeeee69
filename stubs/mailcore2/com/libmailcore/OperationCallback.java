// Stand-in for mailcore2's OperationCallback (com.libmailcore, no Maven coordinate exists): told on the
// main thread how an operation ended.
package com.libmailcore;

public interface OperationCallback {
    void succeeded();

    void failed(MailException exception);
}
