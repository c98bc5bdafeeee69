package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

/**
 * A quote of a picture or video, shown as its kind ("[Picture]", "[Video]").
 */
public class ImageReplyQuoteBean extends TextReplyQuoteBean {
}
