/*
 * Turns a message's approval element into fields and a localized title for display.
 * onProcessMessage copies the element's fields, rewrites the morning and afternoon words in
 * content to suit the cached language, and, when titleNew JSON is present, parses it. It then
 * picks a string resource from three tests: whether the applicant id is a value in
 * TenantImUserIdMapping.tenantIdImUserIdMap, whether instanceType is 1, and whether recordType is
 * 7. No operation code or operator id is read. The title ends up in extra, which
 * onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.util.CacheUtil;
import com.android.steadywork.app.util.ContactUtil;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.v1.V2TIMApprovalElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class ApprovalMessageBean extends BaseNotificationMessageBean {
    private String content;
    private String title;
    private String nodeId;
    private String revokeId;
    private String titleNew;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Without an element, title keeps its earlier value (null on a fresh bean), and that value
        // becomes extra.
        if (v2TIMMessage.getApprovalElem() != null) {
            V2TIMApprovalElem approvalElem = v2TIMMessage.getApprovalElem();
            this.content = approvalElem.getContent();
            this.title = approvalElem.getTitle();
            this.nodeId = approvalElem.getNodeId();
            this.revokeId = approvalElem.getRevokeId();
            // Assigned directly, before the JSON check below reads it.
            this.titleNew = approvalElem.getTitleNew();
            this.setReceiverList(approvalElem.getReceiverList());
            this.setRecordId(approvalElem.getRecordId());

            // Any throw here, from a null language, null content, bad JSON or a null applicant id,
            // is printed and skipped; content then stays raw if the replace failed, and title
            // stays the element's title.
            try {
                // Only en gets the English words; any other language maps them back, so content 下午
                // 2:00 becomes Afternoon 2:00 under en.
                if (CacheUtil.INSTANCE.getLanguage().equals("en")) {
                    this.content = approvalElem.getContent().replace("上午", "Morning").replace("下午", "Afternoon");
                } else {
                    this.content = approvalElem.getContent().replace("Morning", "上午").replace("Afternoon", "下午");
                }
                if (!TextUtils.isEmpty(titleNew)) {
                    TitleNewBean bean = GsonUtil.jsonToBean(titleNew, TitleNewBean.class);
                    // An applicant found among the map's values gets the _your_ wording with only
                    // bean.name, and no nickname lookup is made.
                    if (TenantImUserIdMapping.tenantIdImUserIdMap.containsValue(bean.applyIMUserId)) {
                        if (bean.instanceType == 1) {
                            // recordType 7 uses the _7 resources with only bean.name in both outer
                            // branches, so for that value the mapping test changes nothing.
                            if (bean.recordType == 7) {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_revoke_title_7, bean.name);
                            } else {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_revoke_your_title, bean.name);
                            }
                        } else {
                            if (bean.recordType == 7) {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_title_7, bean.name);
                            } else {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_your_title, bean.name);
                            }
                        }
                    } else {
                        // The nickname is looked up with an empty second argument and the tenant
                        // id from the JSON.
                        String applyIMUserIdName = ContactUtil.INSTANCE.getNickNameByImUserId(bean.applyIMUserId, "", bean.tenantId);
                        if (bean.instanceType == 1) {
                            if (bean.recordType == 7) {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_revoke_title_7, bean.name);
                            } else {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_revoke_title, applyIMUserIdName, bean.name);
                            }
                        } else {
                            if (bean.recordType == 7) {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_title_7, bean.name);
                            } else {
                                // Example: instanceType 0 and a non-7 recordType such as 3 reach
                                // approve_message_apply_title with the nickname and bean.name.
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_title, applyIMUserIdName, bean.name);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the try block, so extra gets whatever title was reached.
        setExtra(title);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getRevokeId() {
        return revokeId;
    }

    public void setRevokeId(String revokeId) {
        this.revokeId = revokeId;
    }


    /**
     * Parsed form of titleNew. This class reads applyIMUserId, instanceType, recordType, name and
     * tenantId; instanceType 1 selects the revoke wording and recordType 7 selects the _7 wording.
     */
    public static class TitleNewBean {
        private String applyIMUserId;
        private String operationIMUserId;
        private int operation;
        private int instanceType;
        private int instanceResult;
        private String name;
        private int tenantId;
        private int recordType;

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

        public int getRecordType() {
            return recordType;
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

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }
    }
}
