package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.view.View;

import com.im.imsdk.entitys.MessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuickEmojiReplyBean;

import java.util.Map;

/**
 * A tap on a quick-reply emoji tag under a message; position -1 and a null bean mean the "more" tag.
 */
public interface OnQuickEmojiItemClickListener {
    void onTagClick(View view, int position, Map<Integer, Map<String, MessageBean>> msgBeans, QuickEmojiReplyBean quickEmojiInfo);
}
