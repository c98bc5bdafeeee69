// Stand-in for mailcore2's IMAPFetchFoldersOperation (com.libmailcore, no Maven coordinate exists).
package com.libmailcore;

import java.util.List;

public class IMAPFetchFoldersOperation extends IMAPOperation {
    List<IMAPFolder> folders;

    IMAPFetchFoldersOperation(IMAPSession session) {
        super(session, ErrorCode.ErrorFetch);
    }

    /** Every mailbox of the account, after success. */
    public List<IMAPFolder> folders() {
        return folders;
    }
}
