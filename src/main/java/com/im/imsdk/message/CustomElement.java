/*
 * Message element that carries raw byte arrays for data and extension, plus a text description.
 * The constructor marks it as element kind 2, and all three fields stay null until set.
 */
package com.im.imsdk.message;

/**
 * App-defined data with a description and an extension.
 */
public class CustomElement extends MessageBaseElement {
    private byte[] data;
    private String description;
    private byte[] extension;

    public CustomElement() {
        setElementType(2);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte[] getExtension() {
        return extension;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }
}
