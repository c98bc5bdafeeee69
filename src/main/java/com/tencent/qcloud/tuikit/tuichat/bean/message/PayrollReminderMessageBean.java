/*
 * Copies a pay slip notice's data type, receivers, record id and content text from its SDK element
 * into the bean. Without that element it returns early, so extra and dataType keep their earlier
 * values, which are null and 0 for a new bean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPayrollReminderElem;

/**
 * A pay slip notice: data type 1 published, 2 with details, 3 the application card.
 */
public class PayrollReminderMessageBean extends BaseNotificationMessageBean {
    private int dataType;

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMPayrollReminderElem elem = v2TIMMessage.getPayrollReminderElem();
        if (elem == null) {
            return;
        }
        dataType = elem.getDataType();
        setReceiverList(elem.getReceiverList());
        setRecordId(elem.getRecordId());
        setExtra(elem.getDataContent());
    }

    public int getDataType() {
        return dataType;
    }
}
