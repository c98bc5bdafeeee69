/*
 * Plain text message element; the constructor fixes its element type to 1, and the text is stored
 * as given.
 */
package com.im.imsdk.message;

public class TextElement extends MessageBaseElement{

    private String textContent;
    public TextElement(){
        this.setElementType(1);
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
