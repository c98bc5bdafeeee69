// Stand-in for mailcore2's AbstractPart (com.libmailcore, no Maven coordinate exists): one MIME part,
// its type, charset, file name, Content-ID and part number.
package com.libmailcore;

public class AbstractPart {
    String mimeType = "application/octet-stream";
    String charset;
    String filename;
    String contentID;
    String uniqueID;

    public String mimeType() {
        return mimeType;
    }

    public String charset() {
        return charset;
    }

    public String filename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String contentID() {
        return contentID;
    }

    public String uniqueID() {
        return uniqueID;
    }
}
