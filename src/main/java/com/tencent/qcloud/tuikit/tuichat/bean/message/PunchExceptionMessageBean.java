/*
 * Reads the clock-in exception element's date and receivers. The display string is always the
 * fixed clock-in correction reminder text, with or without an element.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchExceptionElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class PunchExceptionMessageBean extends BaseNotificationMessageBean {

    private String date;

    public String getDate() {
        return date;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getPunchExceptionElem() != null) {
            V2TIMPunchExceptionElem punchExceptionElem = v2TIMMessage.getPunchExceptionElem();
            date = punchExceptionElem.getDate();
            // receiverList is the inherited field, written directly.
            receiverList = punchExceptionElem.getReceiverList();
        }
        setExtra(TUIChatService.getAppContext().getString(R.string.clock_in_correction_reminder));
    }

    public void setDate(String date) {
        this.date = date;
    }
}
