/*
 * Carries a login reminder notification: the title, login type, enterprise, device and time of a
 * sign-in, plus the base notification's record id and receivers. Callers fill every field at once
 * by passing the raw JSON to setOriginalMessage and then read the values through the getters.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

public class LoginReminderElement extends NotificationBaseElement {

    private int loginType;

    private String title;

    private String enterpriseName;

    private String loginDevice;

    private String loginTime;

    public int getLoginType() {
        return loginType;
    }


    public String getTitle() {
        return title;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getLoginDevice() {
        return loginDevice;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public void setLoginDevice(String loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Parses into a temporary instance of this same class, so the JSON keys must match these
        // field names. Each value is then copied across, including the inherited recordId and
        // receiverList. The temporary instance's private fields are readable here because it is
        // the same class.
        LoginReminderElement loginReminderElement = GsonUtil.jsonToBean(originalMessage, LoginReminderElement.class);
        this.setTitle(loginReminderElement.title);
        this.setEnterpriseName(loginReminderElement.enterpriseName);
        this.setLoginDevice(loginReminderElement.loginDevice);
        this.setLoginTime(loginReminderElement.loginTime);
        this.setLoginType(loginReminderElement.loginType);
        this.setRecordId(loginReminderElement.recordId);
        this.setReceiverList(loginReminderElement.receiverList);
        // The inherited field keeps the exact text the values were parsed from.
        this.originalMessage = originalMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
