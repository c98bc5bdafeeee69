package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.im.imsdk.message.MergerElement;
import com.im.imsdk.message.Message;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MergeMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A forwarded chat history shown read-only: the messages it carries, or the messages picked for
 * forwarding in preview.
 */
public class ForwardPresenter extends ChatPresenter {
    /**
     * How deep in nested forwarded histories this page is (0 for the first).
     */
    private int page;
    /**
     * 1 when previewing this user's own picked messages.
     */
    private int mode;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<TUIMessageBean> getLoadedData() {
        return loadedMessageInfoList;
    }

    /**
     * Shows the messages that the forwarded history carries.
     */
    public void downloadMergerMessage(MergeMessageBean mergeMessageBean) {
        MergerElement element = mergeMessageBean.getMergerElement();
        List<TUIMessageBean> beans = new ArrayList<>();
        if (element != null) {
            for (Message message : element.getMsgList()) {
                message.setReceiverUserID(mergeMessageBean.getReceiver());
                V2TIMMessage v2TIMMessage = new V2TIMMessage();
                v2TIMMessage.setMessage(message);
                TUIMessageBean bean = ChatMessageParser.parseMessage(v2TIMMessage);
                if (bean != null) {
                    beans.add(bean);
                }
            }
        }
        onMergeMessageDownloaded(beans);
    }

    public void onMergeMessageDownloaded(List<TUIMessageBean> messages) {
        loadedMessageInfoList.clear();
        loadedMessageInfoList.addAll(messages);
        refreshAdapter();
    }
}
