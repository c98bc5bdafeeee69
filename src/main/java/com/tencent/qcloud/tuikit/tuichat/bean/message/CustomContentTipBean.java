/*
 * Turns a custom-content message into a one-line preview. onProcessMessage wraps the element's raw
 * custom content in a JSON object under customContent and stores that in content. It then parses
 * the payload back out, reads businessID from it and picks a localized string for the four known
 * IDs; any other ID shows the wrapped JSON itself. The preview goes into the base class's extra,
 * which onGetDisplayString returns, and replies quote it as text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TextReplyQuoteBean;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomContentTipBean extends TUIMessageBean {
    /**
     * Holds the wrapped JSON string built in onProcessMessage, or whatever setContent stored when
     * the message has no custom content element.
     */
    private String content;

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
        if (v2TIMMessage.getCustomContentElem() != null){
            com.im.imsdk.message.MessageBaseElement contentElement = v2TIMMessage.getCustomContentElem().getElement();
            if (contentElement instanceof com.im.imsdk.message.CustomContentElement) {
                try {
                    // Wrapping stores the payload as a string, so it is read back below with
                    // getString and parsed a second time; e.g. raw
                    // {"businessID":"steady_message_voicecall"} becomes
                    // {"customContent":"{\"businessID\":...}"}, maps to index 1 and shows
                    // custom_single_voice.
                    content = new org.json.JSONObject().put("customContent",
                            ((com.im.imsdk.message.CustomContentElement) contentElement).getCustomContent()).toString();
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        try {
            String finalContent = new JSONObject(content).getString("customContent");
            String businessID = new JSONObject(finalContent).getString("businessID");
            int index;
            // Maps businessID to a slot first and the slot to a resource second; -1 marks an
            // unknown ID, which falls to the default branch below.
            switch (businessID) {
                case "steady_message_friend_list_changed":
                    index = 3;
                    break;
                case "steady_message_voicecall":
                    index = 1;
                    break;
                case "message_videocall":
                    index = 2;
                    break;
                case "steady_message_emoji":
                    index = 0;
                    break;
                default:
                    index = -1;
                    break;
            }
            switch (index) {
                case 0:
                    setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.custom_emoji));
                    break;
                case 1:
                    setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.custom_single_voice));
                    break;
                case 2:
                    setExtra(TUIChatService.getAppContext().getString(com.tencent.qcloud.tuikit.tuichat.R.string.custom_single_video));
                    break;
                case 3:
                    // Resolved from the app's R class, unlike the other three strings, which come
                    // from the tuichat module's R.
                    setExtra(TUIChatService.getAppContext().getString(R.string.already_a_friend));
                    break;
                default:
                    setExtra(content);
                    break;
            }
        } catch (JSONException e) {
            // A parse failure, e.g. a payload without a businessID key, leaves extra untouched, so
            // the preview stays whatever it was before.
            e.printStackTrace();
        }
    }

}
