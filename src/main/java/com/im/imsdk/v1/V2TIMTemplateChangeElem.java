package com.im.imsdk.v1;

import com.im.imsdk.message.TemplateChangeElement;

import java.util.ArrayList;
import java.util.List;

/**
 * View of an approval template change element; without the element the getters give empty values.
 */
public class V2TIMTemplateChangeElem extends V2TIMElem {

    public String getTitle() {
        if (!(getElement() instanceof TemplateChangeElement)) {
            return "";
        }
        return ((TemplateChangeElement) getElement()).getTitle();
    }

    public String getContent() {
        if (!(getElement() instanceof TemplateChangeElement)) {
            return "";
        }
        return ((TemplateChangeElement) getElement()).getContent();
    }

    public String getContentNew() {
        if (!(getElement() instanceof TemplateChangeElement)) {
            return "";
        }
        return ((TemplateChangeElement) getElement()).getContentNew();
    }

    public String getRecordId() {
        if (!(getElement() instanceof TemplateChangeElement)) {
            return "";
        }
        return ((TemplateChangeElement) getElement()).getRecordId();
    }

    public List<String> getReceiverList() {
        if (!(getElement() instanceof TemplateChangeElement)) {
            return new ArrayList<>();
        }
        return ((TemplateChangeElement) getElement()).getReceiverList();
    }
}
