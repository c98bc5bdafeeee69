/*
 * Holds a rich-text message as one plain text string plus a list of segments, each pairing its own
 * text with style attributes; it converts to and from JSON through GsonUtil.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

import java.io.Serializable;
import java.util.List;

public class RichTextElement extends MessageBaseElement {
    /**
     * attrs : {}
     * text : 你好
     */

    private String text;
    private List<Element> message;

    public List<Element> getMessage() {
        return this.message;
    }

    public String getOriginalMessage() {
        return GsonUtil.toJsonString(this);
    }

    public String getText() {
        return this.text;
    }

    public void setMessage(List<Element> message) {
        this.message = message;
    }

    /**
     * Parses the JSON into a temporary instance and copies its text and its segment list here; the
     * parsed list is assigned as is, not rebuilt. It then tags this element with type 61.
     */
    public void setOriginalMessage(String originalMessage) {
        RichTextElement richTextElement = GsonUtil.jsonToBean(originalMessage, RichTextElement.class);
        setText(richTextElement.text);
        setMessage(richTextElement.message);
        //公共消息必须赋值获取或设置messageType
        setElementType(61);
    }

    public void setText(String text) {
        this.text = text;
    }

    public static class Element implements Serializable {
        /**
         * bg :
         * b : 0
         * u : 0
         * del : 0
         * italic : 0
         */
        public Attrs attrs;
        public String text;

    }

    /**
     * Style flags for one segment; each int starts at 0 and bg starts as an empty string until
     * something sets them.
     */
    public static class Attrs implements Serializable {

        public String bg = "";
        public int b = 0;
        public int u = 0;
        public int del = 0;
        public int italic = 0;
    }
}
