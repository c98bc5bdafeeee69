/*
 * Reads the title and summary lines from the SDK message's first merger element, and sets a fixed
 * forward label as the list text. getMergerElement scans the base elements on every call and
 * returns null when there is no SDK message or no such element. isLayersOverLimit builds on that
 * scan, so it gives false in both of those cases.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.message.MergerElement;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwarded chat history: a title and a few summary lines; the messages themselves are fetched
 * when it is opened.
 */
public class MergeMessageBean extends TUIMessageBean {
    private String title;
    /**
     * A missing summary list from the element becomes an empty list, but without a merger element
     * the field keeps its previous value.
     */
    private List<String> abstractList = new ArrayList<>();

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        MergerElement element = getMergerElement();
        if (element != null) {
            title = element.getTitle();
            abstractList = element.getAbstractList() == null ? new ArrayList<>() : element.getAbstractList();
        }
        // The label is set whether or not an element was found.
        setExtra(TUIChatService.getAppContext().getString(R.string.forward_extra));
    }

    public MergerElement getMergerElement() {
        if (getV2TIMMessage() == null) {
            return null;
        }
        for (MessageBaseElement element : getV2TIMMessage().getMessage().getMessageBaseElements()) {
            if (element instanceof MergerElement) {
                return (MergerElement) element;
            }
        }
        return null;
    }

    /** Whether this forward nests more forwards than the server allows (it cannot be opened further). */
    public boolean isLayersOverLimit() {
        MergerElement element = getMergerElement();
        return element != null && element.isLayerOverLimit();
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAbstractList() {
        return abstractList;
    }
}
