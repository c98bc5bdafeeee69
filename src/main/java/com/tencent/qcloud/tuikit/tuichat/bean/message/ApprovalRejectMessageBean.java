/*
 * Turns an approval-rejection element of an IM message into a notification bean whose display
 * string is a title. onProcessMessage copies the content, title, revoke id, receivers and record
 * id from the element, and swaps the morning and afternoon words in the content to match the
 * cached language. When the element carries titleNew JSON with instanceResult 4, it builds a
 * localized title from the operator's name and the item name. The final title is stored with
 * setExtra, and onGetDisplayString returns that extra, so onProcessMessage must run before the
 * text is shown.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.util.CacheUtil;
import com.android.steadywork.app.util.ContactUtil;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMApprovalRejectElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

/**
 * 审批被驳回通知消息
 */
public class ApprovalRejectMessageBean extends BaseNotificationMessageBean {

    /**
     * Holds the element's content after the morning/afternoon words have been rewritten for the
     * current language.
     */
    private String content;

    private String title;
    /**
     * An empty or null value selects the plain reject title, and a non-empty one selects the
     * revoke title.
     */
    public String revokeId;

    /**
     * Raw JSON text that is parsed into TitleNewBean. It is read only to rebuild the title.
     */
    private String titleNew;

    @Override
    public String getContent() {
        return content;
    }

    public String getRevokeId() {
        return revokeId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String onGetDisplayString() {
        // Returns the title that onProcessMessage stored with setExtra.
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {

        // Without the element, no field changes, but the current title is still stored as extra
        // below.
        if (v2TIMMessage.getApprovalRejectElem() != null) {
            V2TIMApprovalRejectElem v2TIMApprovalRejectElem = v2TIMMessage.getApprovalRejectElem();
            content = v2TIMApprovalRejectElem.getContent();
            title = v2TIMApprovalRejectElem.getTitle();
            revokeId = v2TIMApprovalRejectElem.getRevokeId();
            titleNew = v2TIMApprovalRejectElem.getTitleNew();
            this.setReceiverList(v2TIMApprovalRejectElem.getReceiverList());
            setRecordId(v2TIMApprovalRejectElem.getRecordId());
            // The content is read from the element again, which overwrites the copy taken above.
            // For example, with language "en", "下午 3:00" becomes "Afternoon 3:00". Any other
            // language turns "Afternoon 3:00" back into "下午 3:00".
            if (CacheUtil.INSTANCE.getLanguage().equals("en")) {
                content = v2TIMApprovalRejectElem.getContent().replace("上午", "Morning").replace("下午", "Afternoon");
            } else {
                content = v2TIMApprovalRejectElem.getContent().replace("Morning", "上午").replace("Afternoon", "下午");
            }
            // An empty titleNew keeps the title exactly as the element sent it.
            if (!TextUtils.isEmpty(titleNew)) {
                TitleNewBean titleNewBean = GsonUtil.jsonToBean(titleNew, TitleNewBean.class);
                // Only instanceResult 4 rebuilds the title. Any other value leaves the element's
                // title in place.
                if (titleNewBean.instanceResult == 4) {
                    String nickName = "";
                    // When the operator is the receiver of this message, the localized "you"
                    // string replaces the contact nickname.
                    if (titleNewBean.operationIMUserId.equals(getReceiver())) {
                        nickName = TUIChatService.getAppContext().getString(R.string.message_you);
                    } else {
                        nickName = ContactUtil.INSTANCE.getNickNameByImUserId(titleNewBean.operationIMUserId, "", titleNewBean.tenantId);
                    }
                    // Both string resources take the nickname first and the item name second.
                    if (TextUtils.isEmpty(revokeId)) {
                        title = TUIChatService.getAppContext().getString(R.string.approve_message_reject_title, nickName, titleNewBean.name);
                    } else {
                        title = TUIChatService.getAppContext().getString(R.string.approve_message_reject_revoke_title, nickName, titleNewBean.name);
                    }
                }
            }
        }
        // Runs even when the element is missing, so the extra always reflects the current title
        // field.
        setExtra(title);
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setRevokeId(String revokeId) {
        this.revokeId = revokeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Gson target for the titleNew JSON. Its field names must match the JSON keys for the values
     * to be filled.
     */
    public static class TitleNewBean {
        public String applyIMUserId;
        public String name;
        public int instanceType;
        public int operation;
        public int instanceResult;
        public String operationIMUserId;
        public int tenantId;

        public String getApplyIMUserId() {
            return applyIMUserId;
        }

        public int getInstanceResult() {
            return instanceResult;
        }

        public int getInstanceType() {
            return instanceType;
        }

        public String getName() {
            return name;
        }

        public int getOperation() {
            return operation;
        }

        public String getOperationIMUserId() {
            return operationIMUserId;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setApplyIMUserId(String applyIMUserId) {
            this.applyIMUserId = applyIMUserId;
        }

        public void setInstanceResult(int instanceResult) {
            this.instanceResult = instanceResult;
        }

        public void setInstanceType(int instanceType) {
            this.instanceType = instanceType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        public void setOperationIMUserId(String operationIMUserId) {
            this.operationIMUserId = operationIMUserId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }
    }
}
