package com.tencent.qcloud.tuikit.tuichat.bean.message;

/**
 * A reply: the replying message with the message it quotes. The quoted message is contentMessageBean.
 */
public class ReplyMessageBean extends AttachmentTextMessageBean {
}
