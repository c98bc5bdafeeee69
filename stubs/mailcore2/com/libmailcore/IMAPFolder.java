// Stand-in for mailcore2's IMAPFolder (com.libmailcore, no Maven coordinate exists): a mailbox of the
// account, its path and its IMAPFolderFlag bits.
package com.libmailcore;

public class IMAPFolder {
    String path;
    int flags;

    public String path() {
        return path;
    }

    public int flags() {
        return flags;
    }
}
