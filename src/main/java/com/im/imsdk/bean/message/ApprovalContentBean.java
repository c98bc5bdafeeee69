/*
 * Data holder for an approval message body: key/value rows, plus the audit user id string and two
 * boolean flags.
 */
package com.im.imsdk.bean.message;

import java.util.List;

public class ApprovalContentBean {
    public static final int MESSAGE_SHOW_MAX_SIZE = 5;

    public static class ApprovalDataBean {
        public String key;
        public String value;
    }

    public List<ApprovalDataBean> datas;
    public boolean examineChecked;//是否需要审核，true:需要审核，false：不需要审核
    public String auditUserIds;
    public boolean isSigning;//是否为签收
}
