/*
 * Callbacks raised by the emoji panel pages. onCustomFaceClick gets the grid position together
 * with the face item at that position; the face may be null.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.face;

import com.android.steadywork.data.model.bean.config.EmojiResourceBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnEmojiClickListener {
    void onEmojiClick(@NotNull EmojiResourceBean emoji);
    void onEmojiLongClick(@NotNull EmojiResourceBean emoji);
    void onEmojiDelete();
    void onEmojiSend();
    void onCustomFaceClick(int position, @Nullable FaceBean.Gifface face);
}
