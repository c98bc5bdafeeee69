/*
 * Message element whose payload is a single string. Its constructor marks it as element kind 99,
 * which sets it apart from the other element kinds.
 */
package com.im.imsdk.message;

/**
 * A custom-content message (type 99): customContent is its JSON.
 */
public class CustomContentElement extends MessageBaseElement {
    private String customContent;

    public CustomContentElement() {
        setElementType(99);
    }

    public String getCustomContent() {
        return customContent;
    }

    public void setCustomContent(String customContent) {
        this.customContent = customContent;
    }
}
