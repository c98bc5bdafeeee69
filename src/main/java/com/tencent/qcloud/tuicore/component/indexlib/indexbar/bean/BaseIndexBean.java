package com.tencent.qcloud.tuicore.component.indexlib.indexbar.bean;

/**
 * A row of an indexed list: baseIndexTag is the index letter the row is filed under.
 */
public abstract class BaseIndexBean {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    /**
     * Whether the list shows this row's index letter as a floating header.
     */
    public boolean isShowSuspension() {
        return true;
    }
}
