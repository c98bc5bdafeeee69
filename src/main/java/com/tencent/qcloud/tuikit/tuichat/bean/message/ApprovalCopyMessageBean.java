/*
 * Turns a message's approval-copy element into fields and a localized title. onProcessMessage
 * copies the element's fields, rewrites the morning and afternoon words in content to suit the
 * cached language, and, when titleNew JSON is present, parses it into TitleNewBean. It then
 * resolves display names for the applicant and the operator and picks a string resource by
 * operation code 0 to 4. Within a case, the choice also depends on whether the applicant id is a
 * value of TenantImUserIdMapping.tenantIdImUserIdMap, on instanceType 1 and on recordType 7. The
 * title then goes to extra, which onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.util.CacheUtil;
import com.android.steadywork.app.util.ContactUtil;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.v1.V2TIMApprovalCopyElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class ApprovalCopyMessageBean extends BaseNotificationMessageBean {
    /**
     * Starts as the element's content and is then rewritten for the language.
     */
    private String content;
    /**
     * Starts as the element's title; a successful parse of titleNew replaces it with a resource
     * string.
     */
    private String title;
    private String revokeId;
    /**
     * Raw JSON text; when non-empty it drives the title rebuild in onProcessMessage.
     */
    private String titleNew;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // With no element, title keeps its earlier value (null on a fresh bean), and that value
        // becomes extra.
        if (v2TIMMessage.getApprovalCopyElem() != null) {
            V2TIMApprovalCopyElem approvalCopyElem = v2TIMMessage.getApprovalCopyElem();
            this.content = approvalCopyElem.getContent();
            this.title = approvalCopyElem.getTitle();
            this.revokeId = approvalCopyElem.getRevokeId();
            this.setReceiverList(approvalCopyElem.getReceiverList());
            this.setRecordId(approvalCopyElem.getRecordId());
            // titleNew must be set here, before the emptiness check below reads the field.
            this.setTitleNew(approvalCopyElem.getTitleNew());

            // Every step below is guarded: a null language or content, bad JSON or a null user id
            // is printed and skipped, which leaves title as the element's title.
            try {
                // Only en gets the English words; other languages map them back, so content 上午
                // 9:00 reads Morning 9:00 under en.
                if (CacheUtil.INSTANCE.getLanguage().equals("en")) {
                    this.content = approvalCopyElem.getContent().replace("上午", "Morning").replace("下午", "Afternoon");
                } else {
                    this.content = approvalCopyElem.getContent().replace("Morning", "上午").replace("Afternoon", "下午");
                }
                if (!TextUtils.isEmpty(titleNew)) {
                    // Parsed fields are read directly, because the nested class's private fields
                    // are visible to the outer class.
                    TitleNewBean bean = GsonUtil.jsonToBean(titleNew, TitleNewBean.class);
                    String applyIMUserIdName;
                    // An applicant id equal to getReceiver() is shown with the message_you string
                    // instead of a nickname; a null id throws into the catch.
                    if (bean.applyIMUserId.equals(getReceiver())) {
                        applyIMUserIdName = TUIChatService.getAppContext().getString(R.string.message_you);
                    } else {
                        // The nickname is looked up with an empty second argument and the tenant
                        // id from the JSON.
                        applyIMUserIdName = ContactUtil.INSTANCE.getNickNameByImUserId(bean.applyIMUserId, "", bean.tenantId);
                    }

                    String operationIMUserIdName;
                    // The operator name is resolved the same way; both names are computed before
                    // the switch, even for cases that use neither.
                    if (bean.operationIMUserId.equals(getReceiver())) {
                        operationIMUserIdName = TUIChatService.getAppContext().getString(R.string.message_you);
                    } else {
                        operationIMUserIdName = ContactUtil.INSTANCE.getNickNameByImUserId(bean.operationIMUserId, "", bean.tenantId);
                    }
                    // An operation outside 0 to 4 matches no case and leaves the element's title
                    // in place.
                    switch (bean.operation) {
                        case 0: {
                            // An applicant found among the map's values takes the _your_ resources
                            // with only bean.name; otherwise the applicant name comes first.
                            if (TenantImUserIdMapping.tenantIdImUserIdMap.containsValue(bean.applyIMUserId)) {
                                // instanceType 1 picks the revoke variant of each resource.
                                if (bean.instanceType == 1) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_revoke_your_title, bean.name);
                                } else {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_your_title, bean.name);
                                }
                            } else {
                                if (bean.instanceType == 1) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_revoke_title, applyIMUserIdName, bean.name);
                                } else {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_title, applyIMUserIdName, bean.name);
                                }
                            }
                            break;
                        }
                        // Case 1 mirrors case 0 with the pass resources: a mapped applicant gets
                        // bean.name only, otherwise the applicant name and then bean.name.
                        case 1: {
                            if (TenantImUserIdMapping.tenantIdImUserIdMap.containsValue(bean.applyIMUserId)) {
                                if (bean.instanceType == 1) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_revoke_apply_pass_your_title, bean.name);
                                } else {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_pass_your_title, bean.name);
                                }
                            } else {
                                if (bean.instanceType == 1) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_revoke_apply_pass_title, applyIMUserIdName, bean.name);
                                } else {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_pass_title, applyIMUserIdName, bean.name);
                                }
                            }
                            break;
                        }
                        // Unlike the other cases, the operator name is passed here as the first
                        // argument in both branches, followed by the applicant name when the
                        // applicant is not mapped.
                        case 2: {
                            // 审批不通过
                            if (TenantImUserIdMapping.tenantIdImUserIdMap.containsValue(bean.applyIMUserId)) {
                                if (bean.instanceType == 1) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_revoke_apply_reject_your_title, operationIMUserIdName, bean.name);
                                } else {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_reject_your_title, operationIMUserIdName, bean.name);
                                }
                            } else {
                                if (bean.instanceType == 1) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_revoke_apply_reject_title, operationIMUserIdName, applyIMUserIdName, bean.name);
                                } else {
                                    // Example: operation 2, instanceType 0 and an unmapped
                                    // applicant give approve_message_apply_reject_title with the
                                    // operator name, the applicant name and bean.name.
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_reject_title, operationIMUserIdName, applyIMUserIdName, bean.name);
                                }
                            }
                            break;
                        }
                        // This case has no mapping test, and recordType 7 drops the applicant
                        // name, keeping only bean.name.
                        case 3: {
                            //抄送
                            if (bean.instanceType == 1) {
                                // Example: instanceType 1 with recordType 7 uses
                                // approve_message_revoke_apply_copy_title_7 with bean.name only.
                                if (bean.recordType == 7) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_revoke_apply_copy_title_7, bean.name);
                                } else {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_revoke_apply_copy_title, applyIMUserIdName, bean.name);
                                }
                            } else {
                                if (bean.recordType == 7) {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_copy_title_7, bean.name);
                                } else {
                                    title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_copy_title, applyIMUserIdName, bean.name);
                                }
                            }
                            break;
                        }
                        // Both branches take the operator name and bean.name, with no applicant
                        // name and no mapping test.
                        case 4: {
                            //撤销
                            if (bean.instanceType == 1) {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_revoke_apply_revoke_title_2, operationIMUserIdName, bean.name);
                            } else {
                                title = TUIChatService.getAppContext().getString(R.string.approve_message_apply_revoke_title_2, operationIMUserIdName, bean.name);
                            }
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // The exception is only printed, so execution still reaches setExtra below.
                e.printStackTrace();
            }
        }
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

    public String getRevokeId() {
        return revokeId;
    }

    public void setRevokeId(String revokeId) {
        this.revokeId = revokeId;
    }

    public String getTitleNew() {
        return titleNew;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    /**
     * Parsed form of titleNew. operation picks the switch case, instanceType 1 selects the revoke
     * wording, recordType 7 selects the _7 wording, and tenantId feeds the nickname lookup;
     * instanceResult is not read here.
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
