/*
 * Shows a text message in a bubble. Rich text is built from its element list, and other text goes
 * through emoji handling. The font size, link handling, time, edited mark and pinned mark are then
 * applied. Each bind replaces the tap and long-press listeners. A tap that comes within 300 ms of
 * the previous one, measured from the holder's shared lastClickTime, counts as a double tap.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.RichTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.util.LinkClickableUtils;
import com.tencent.qcloud.tuikit.tuichat.util.RichTextUtil;
import com.yz.fastimage.FastImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A text bubble: the text with its emoji and links, the time, and edited/pinned marks. A double tap
 * opens the text large.
 */
public class TextMessageHolder extends MessageContentHolder {
    /**
     * Views are looked up once in the constructor and reused on each bind of a recycled row.
     */
    private final TextView msgBodyText;
    private final TextView tvMsgTime;
    private final FastImageView ivEditStatus;
    private final FastImageView ivPinStatus;
    /**
     * Time in ms of the previous tap on the text. It is kept on the holder, not per message, so it
     * survives rebinds.
     */
    private long lastClickTime;

    public TextMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
        tvMsgTime = itemView.findViewById(R.id.tv_msg_time);
        ivEditStatus = itemView.findViewById(R.id.iv_edit_status);
        ivPinStatus = itemView.findViewById(R.id.iv_pin_status);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        // Rich text beans become spans from their element list and skip emoji handling. Every
        // other bean goes through the emoji path.
        if (msg instanceof RichTextMessageBean) {
            msgBodyText.setText(RichTextUtil.buildSpannableFromList(((RichTextMessageBean) msg).getElementList()));
        } else {
            // A bean that is not a text bean falls back to its extra. Null turns into "" so the
            // emoji handler always gets a string.
            String text = msg instanceof TextMessageBean ? ((TextMessageBean) msg).getText() : msg.getExtra();
            FaceManager.handlerEmojiText(msgBodyText, text == null ? "" : text, false);
        }
        // A size of 0 means none is configured, and the layout's own size stays.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        LinkClickableUtils.setLinkClickable(msgBodyText);
        // Hour and minute only, in 24-hour form and the device locale. A message stamped at 14:05
        // shows "14:05" with no date.
        tvMsgTime.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(msg.getMessageTime())));
        ivEditStatus.setVisibility(msg.isEdited() ? View.VISIBLE : View.GONE);
        ivPinStatus.setVisibility(isPinned ? View.VISIBLE : View.GONE);
        // Set again on each bind so the lambda captures this bind's message and position.
        msgBodyText.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // Taps at 1000 and 1250 ms give a gap of 250 < 300, which is a double tap. Taps at
            // 1000 and 1400 ms give two single clicks. The first tap of a double still fires
            // onMessageClick. In multi-select mode a quick second tap also goes to onMessageClick.
            if (now - lastClickTime < 300 && onItemClickListener != null && !isMultiSelectMode) {
                onItemClickListener.onTextHolderDoubleClick(msgBodyText, position, msg);
            } else if (onItemClickListener != null) {
                onItemClickListener.onMessageClick(v, position, msg);
            }
            // Recorded on both branches, so a third quick tap counts as another double tap.
            lastClickTime = now;
        });
        // Hands a long press on the text to the bubble container, so pressing the text acts like
        // pressing the bubble.
        msgBodyText.setOnLongClickListener(v -> msg_content_container.performLongClick());
    }
}
