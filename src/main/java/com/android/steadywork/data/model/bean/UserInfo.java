/*
 * Adds the user's own settings to the inherited contact fields, as a plain bean with one getter
 * and one setter per field. Nothing here checks a value, and a setter stores whatever it is given.
 */
package com.android.steadywork.data.model.bean;

import com.android.steadywork.data.model.bean.contact.ContactUserBean;

/**
 * The signed-in user's own record in one enterprise (the login reply's userBaseInfo and
 * myUserInfo): the user's contact data plus what only the user sees of it - the personal QR code,
 * the signature line, the electronic signature used for approvals and the push notification
 * settings (do-not-disturb period as "HH:mm", its days as comma-separated day numbers).
 */
public class UserInfo extends ContactUserBean {
    /**
     * These strings start empty rather than null, so a reader gets "" until a value is set.
     */
    private String qrcodeContent = "";

    private String signatureInfo = "";

    private String eSignatureUrl = "";

    /**
     * The field keeps its is prefix, while its accessors are isContinueUseESignature and
     * setContinueUseESignature.
     */
    private boolean isContinueUseESignature = false;

    private boolean allowNotification = false;

    private boolean isNoDisturbPush = false;

    private boolean isFestivalAndLeaveNoDisturbPush = false;

    /**
     * Start and end times are stored as given; nothing here checks that they parse or that the
     * start comes first.
     */
    private String noDisturbStartTime = "";

    private String noDisturbEndTime = "";

    /**
     * Unlike the other strings, this field starts null, so a reader has to handle both null and
     * empty.
     */
    private String noDisturbDayOfWeeks;

    /**
     * Starts at 0; this class gives no meaning to any of its values.
     */
    private int pushContentDisplayType = 0;

    public String getQrcodeContent() {
        return qrcodeContent;
    }

    public void setQrcodeContent(String qrcodeContent) {
        this.qrcodeContent = qrcodeContent;
    }

    public String getSignatureInfo() {
        return signatureInfo;
    }

    public void setSignatureInfo(String signatureInfo) {
        this.signatureInfo = signatureInfo;
    }

    public String getESignatureUrl() {
        return eSignatureUrl;
    }

    public void setESignatureUrl(String eSignatureUrl) {
        this.eSignatureUrl = eSignatureUrl;
    }

    public boolean isContinueUseESignature() {
        return isContinueUseESignature;
    }

    public void setContinueUseESignature(boolean continueUseESignature) {
        isContinueUseESignature = continueUseESignature;
    }

    /**
     * This flag is read through a get-prefixed getter, not an is-prefixed one like the other
     * flags.
     */
    public boolean getAllowNotification() {
        return allowNotification;
    }

    public void setAllowNotification(boolean allowNotification) {
        this.allowNotification = allowNotification;
    }

    public boolean isNoDisturbPush() {
        return isNoDisturbPush;
    }

    public void setNoDisturbPush(boolean noDisturbPush) {
        isNoDisturbPush = noDisturbPush;
    }

    public boolean isFestivalAndLeaveNoDisturbPush() {
        return isFestivalAndLeaveNoDisturbPush;
    }

    public void setFestivalAndLeaveNoDisturbPush(boolean festivalAndLeaveNoDisturbPush) {
        isFestivalAndLeaveNoDisturbPush = festivalAndLeaveNoDisturbPush;
    }

    public String getNoDisturbStartTime() {
        return noDisturbStartTime;
    }

    public void setNoDisturbStartTime(String noDisturbStartTime) {
        this.noDisturbStartTime = noDisturbStartTime;
    }

    public String getNoDisturbEndTime() {
        return noDisturbEndTime;
    }

    public void setNoDisturbEndTime(String noDisturbEndTime) {
        this.noDisturbEndTime = noDisturbEndTime;
    }

    public String getNoDisturbDayOfWeeks() {
        return noDisturbDayOfWeeks;
    }

    public void setNoDisturbDayOfWeeks(String noDisturbDayOfWeeks) {
        this.noDisturbDayOfWeeks = noDisturbDayOfWeeks;
    }

    public int getPushContentDisplayType() {
        return pushContentDisplayType;
    }

    public void setPushContentDisplayType(int pushContentDisplayType) {
        this.pushContentDisplayType = pushContentDisplayType;
    }
}
