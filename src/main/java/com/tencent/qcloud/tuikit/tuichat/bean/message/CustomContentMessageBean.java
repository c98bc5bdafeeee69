/*
 * Builds the display text for custom-content messages. onProcessMessage wraps the element's custom
 * content in a JSON object under "customContent", then parses it back and reads businessID. The
 * businessID picks the shown text: an emoji name by index, a voice or video call label, a friend
 * label, or the raw JSON. The class extends TUIMessageBean directly, so it has no receiver
 * filtering.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomContentMessageBean extends TUIMessageBean {
    /**
     * Holds JSON of the form {"customContent": ...}. A value set through setContent is parsed when
     * the message carries no custom element.
     */
    private String content;

    private String businessID;

    public String getBusinessID() {
        return businessID;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return TextReplyQuoteBean.class;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        if (v2TIMMessage.getCustomContentElem() != null) {
            com.im.imsdk.message.MessageBaseElement contentElement = v2TIMMessage.getCustomContentElem().getElement();
            if (contentElement instanceof com.im.imsdk.message.CustomContentElement) {
                try {
                    // A JSON error while wrapping is ignored, which leaves the previous content in
                    // place for parsing.
                    content = new org.json.JSONObject().put("customContent",
                            ((com.im.imsdk.message.CustomContentElement) contentElement).getCustomContent()).toString();
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optString returns the text whether the value was stored as a string or as an object,
            // so it can be parsed again. A missing key gives "", which fails to parse and leaves
            // the extra unset.
            String customContent = jsonObject.optString("customContent");
            JSONObject customContentObj = new JSONObject(customContent);
            // A missing businessID yields "", which falls through to the default branch.
            businessID = customContentObj.optString("businessID");

            switch (businessID) {
                case "steady_message_emoji":
                    // A missing index reads as 0.
                    setExtra(TUIChatUtils.getFaceEmojiName(customContentObj.optInt("index")));
                    break;
                case "steady_message_voicecall": {
                    setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.custom_single_voice));
                    break;
                }
                case "message_videocall": {
                    setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.custom_single_video));
                    break;
                }
                case "steady_message_friend_list_changed": {
                    setExtra(TUIChatService.getAppContext().getString(R.string.already_a_friend));
                    break;
                }
                default:
                    // Unrecognized business ids show the whole wrapped JSON string.
                    setExtra(content);
                    break;
            }
        } catch (JSONException e) {
            // Any parse failure only logs the trace, and the extra keeps its previous value.
            e.printStackTrace();
        }
    }

    public void setContent(String content) {
        this.content = content;
    }
}
