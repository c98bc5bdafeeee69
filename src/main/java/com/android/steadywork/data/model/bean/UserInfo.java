package com.android.steadywork.data.model.bean;

import com.android.steadywork.data.model.bean.contact.ContactUserBean;

/**
 * The signed-in user's own record in one enterprise (the login reply's userBaseInfo and
 * myUserInfo): the user's contact data plus what only the user sees of it - the personal QR code,
 * the signature line and the electronic signature used for approvals.
 */
public class UserInfo extends ContactUserBean {
    private String qrcodeContent = "";

    private String signatureInfo = "";

    private String eSignatureUrl = "";

    private boolean isContinueUseESignature = false;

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
}
