/*
 * Reads performance message fields from the element held by the V2TIMElem base, casting it to
 * PerformanceElement on each call. Every getter returns 0, false, an empty string or a new empty
 * list when no element is attached, and otherwise the element's value as is; toString reports only
 * getContent.
 */
package com.im.imsdk.v1;

import com.im.imsdk.message.PerformanceElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 绩效
 */

public class V2TIMPerformanceElem extends V2TIMElem{

    public String getAppRoute() {
        if (getElement() == null) return "";
        return ((PerformanceElement) getElement()).getAppRoute();
    }

    public String getContent() {
        if (getElement() == null) return "";
        return ((PerformanceElement) getElement()).getContent();
    }

    public String getContentNew() {
        if (getElement() == null) return "";
        return ((PerformanceElement) getElement()).getContentNew();
    }

    public String getDesktopRoute() {
        if (getElement() == null) return "";
        return ((PerformanceElement) getElement()).getDesktopRoute();
    }

    /**
     * The fallback list is new on every call, and edits to it are not stored anywhere.
     */
    public List<String> getReceiverList() {
        if (getElement() == null) return new ArrayList<>();
        return ((PerformanceElement) getElement()).getReceiverList();
    }

    public String getRecordId() {
        if (getElement() == null) return "";
        return ((PerformanceElement) getElement()).getRecordId();
    }

    public String getTitle() {
        if (getElement() == null) return "";
        return ((PerformanceElement) getElement()).getTitle();
    }

    public int getType() {
        if (getElement() == null) return 0;
        return ((PerformanceElement) getElement()).getType();
    }

    /**
     * A missing element reads as false, which here cannot be told apart from an element whose
     * isSelfEval is false.
     */
    public boolean isSelfEval() {
        if (getElement() == null) return false;
        return ((PerformanceElement) getElement()).isSelfEval();
    }

    @Override
    public String toString() {
        return "V2TIMPerformanceElem--->content:"+getContent();
    }
}
