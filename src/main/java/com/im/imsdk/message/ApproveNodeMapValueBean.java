/*
 * Pairs a taged result code with a messageId in one mutable value object.
 */
package com.im.imsdk.message;

public class ApproveNodeMapValueBean {
    public int taged;  //审批结果
    public long messageId;

    public ApproveNodeMapValueBean(int taged, long messageId) {
        this.taged = taged;
        this.messageId = messageId;
    }
}
