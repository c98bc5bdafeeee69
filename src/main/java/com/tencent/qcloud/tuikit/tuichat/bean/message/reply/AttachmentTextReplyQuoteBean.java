/*
 * Builds a plain-text summary of a message with mixed parts for a reply quote that
 * AttachmentTextReplyQuoteView shows. onProcessReplyQuoteBean walks the quoted message's base
 * elements in order and joins their text into the text field. Text, @ text and rich text parts add
 * their own text, while image, video and file parts add a localized placeholder.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.TextAtElement;
import com.im.imsdk.message.TextElement;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.AttachmentTextReplyQuoteView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.reply.TUIReplyQuoteView;

import java.util.List;

public class AttachmentTextReplyQuoteBean extends TUIReplyQuoteBean {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Class<? extends TUIReplyQuoteView> getReplyQuoteViewClass() {
        return AttachmentTextReplyQuoteView.class;
    }

    @Override
    public void onProcessReplyQuoteBean(TUIMessageBean messageBean) {
        // Parts are joined with no separator, so a text part "see" followed by an image gives
        // "see" plus the picture_extra string. A message with no parts gives an empty string, not
        // null.
        StringBuilder builder = new StringBuilder();
        List<MessageBaseElement> list = messageBean.getV2TIMMessage().getMessage().getMessageBaseElements();
        for (int i = 0; i < list.size(); i++) {
            MessageBaseElement baseElement = list.get(i);
            // Each case casts the element to the class for its type code, so a code paired with a
            // different class would throw a ClassCastException.
            switch (baseElement.getElementType()) {
                // text
                case 1:
                    TextElement textElement = (TextElement) baseElement;
                    builder.append(textElement.getTextContent());
                    break;
                // image
                case 3:
                    builder.append(TUIChatService.getAppContext().getString(R.string.picture_extra));
                    break;
                // video
                case 5:
                    builder.append(TUIChatService.getAppContext().getString(R.string.video_extra));
                    break;
                // @ text and @all text
                case 11:
                case 12:
                    TextAtElement atElement = (TextAtElement) baseElement;
                    builder.append(atElement.getAtTextContent());
                    break;
                // file
                case 6:
                    builder.append(TUIChatService.getAppContext().getString(R.string.file_extra));
                    break;
                // rich text
                case 61:
                    RichTextElement richTextElement = (RichTextElement) baseElement;
                    builder.append(richTextElement.getText());
                    break;
                // Element types not listed here add nothing, so a message made only of such parts
                // quotes as an empty string.
                default:
                    break;
            }
        }
        // Each call replaces the earlier text, so processing the bean again does not append to the
        // old summary.
        text = builder.toString();
    }
}
