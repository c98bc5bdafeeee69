/*
 * Click callback that carries one boolean, the isImmediateReply flag, to the listener.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public interface OnPopActionClickListener {
    void onClick(boolean isImmediateReply);
}
