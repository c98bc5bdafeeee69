// Stand-in for mailcore2's IMAPMessage (com.libmailcore, no Maven coordinate exists): what was fetched of
// one message: UID, flags, header and the attachments named by its structure (without content).
package com.libmailcore;

import java.util.ArrayList;
import java.util.List;

public class IMAPMessage {
    long uid;
    int flags;
    MessageHeader header = new MessageHeader();
    final List<AbstractPart> attachments = new ArrayList<>();

    public long uid() {
        return uid;
    }

    public int flags() {
        return flags;
    }

    public MessageHeader header() {
        return header;
    }

    public List<AbstractPart> attachments() {
        return attachments;
    }
}
