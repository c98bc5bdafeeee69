// Stand-in for mailcore2's Attachment (com.libmailcore, no Maven coordinate exists): a leaf MIME part and
// its content (transfer decoding undone; still in its charset). Parts of a fetched message summary carry
// no content (null).
package com.libmailcore;

import java.net.URLConnection;

public class Attachment extends AbstractPart {
    byte[] data;

    public static Attachment attachmentWithData(String filename, byte[] data) {
        Attachment attachment = new Attachment();
        attachment.filename = filename;
        attachment.data = data;
        String guessed = URLConnection.guessContentTypeFromName(filename);
        if (guessed != null) attachment.mimeType = guessed;
        return attachment;
    }

    public byte[] data() {
        return data;
    }
}
