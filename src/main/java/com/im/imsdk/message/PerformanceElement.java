/*
 * Holds a performance review notification: title, content text, a stage code, the route to open on
 * tap in the app and on desktop, and a self-evaluation flag, on top of the notification base.
 * setOriginalMessage parses the raw JSON into a second instance and copies every field declared
 * here, plus the inherited receiver list and record id, before storing the raw text.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 *
 * 绩效消息体
 *
 */
public class PerformanceElement extends NotificationBaseElement {

    /**
     * Twelve stage codes with distinct values 0 through 11, listed by name rather than by value;
     * for example ReviewPlanSetting is 0, ReviewStart is 2 and ReviewEnd is 3.
     */
    public static final int ReviewAppealProcessing = 6;
    public static final int ReviewAppealResultConfirmation = 8;
    public static final int ReviewAppraiseeConfirmerEndReminder = 11;
    public static final int ReviewConfirmation = 4;
    public static final int ReviewConfirmerEndReminder = 10;
    public static final int ReviewEnd = 3;
    public static final int ReviewIndicatorConfirmation = 1;
    public static final int ReviewPlanSetting = 0;
    public static final int ReviewReScore = 7;
    public static final int ReviewResultConfirmation = 5;
    public static final int ReviewResultIssue = 9;
    public static final int ReviewStart = 2;
    /**
     * 点击跳转 App内路由
     */
    private String appRoute;
    private String content;
    private String contentNew;
    /**
     * 点击跳转 PC路由
     */
    private String desktopRoute;
    /**
     * 是否是自评循环
     */
    private boolean isSelfEval;
    private String title;
    /**
     * 考核状态
     */
    private int type;

    public String getAppRoute() {
        return this.appRoute;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentNew() {
        return this.contentNew;
    }

    public String getDesktopRoute() {
        return this.desktopRoute;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public boolean isSelfEval() {
        return this.isSelfEval;
    }

    public void setAppRoute(String appRoute) {
        this.appRoute = appRoute;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentNew(String contentNew) {
        this.contentNew = contentNew;
    }

    public void setDesktopRoute(String desktopRoute) {
        this.desktopRoute = desktopRoute;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // The copy is unconditional, so a key missing from the JSON replaces this object's value
        // with whatever the parsed instance holds for it, for example null for content or 0 for
        // type.
        PerformanceElement element = GsonUtil.jsonToBean(originalMessage, PerformanceElement.class);
        setTitle(element.title);
        setContent(element.content);
        setType(element.type);
        setAppRoute(element.appRoute);
        setDesktopRoute(element.desktopRoute);
        setContentNew(element.contentNew);
        setReceiverList(element.receiverList);
        setRecordId(element.recordId);
        setSelfEval(element.isSelfEval);
        // originalMessage is set after the fields, so when parsing throws neither it nor any field
        // has changed.
        this.originalMessage = originalMessage;
    }

    public void setSelfEval(boolean isSelfEval) {
        this.isSelfEval = isSelfEval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
