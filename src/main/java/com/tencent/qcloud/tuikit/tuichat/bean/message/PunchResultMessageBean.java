/*
 * Turns a punch-result IM message into a notification bean: onProcessMessage copies the time,
 * type, status, record id and receiver list from the message's punch result element, while the
 * display string is always one fixed localized text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchResultElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class PunchResultMessageBean extends BaseNotificationMessageBean {
    private int type;        // 提醒类型。
    private String time;     // 上/下班时间。
    private int status;      // 打卡状态。

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        if (message.getPunchResultElem() != null) {
            V2TIMPunchResultElem sourceElement = message.getPunchResultElem();
            time = sourceElement.getTime();
            type = sourceElement.getType();
            status = sourceElement.getStatus();
            // recordId and receiverList are inherited fields, assigned directly here rather than
            // through their setters.
            recordId = sourceElement.getRecordId();
            receiverList = sourceElement.getReceiverList();
        }
        // The extra is set to the punch_result string whether or not the element is present, so
        // the display never depends on the copied fields.
        setExtra(TUIChatService.getAppContext().getString(R.string.punch_result));
    }

    @Override
    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
