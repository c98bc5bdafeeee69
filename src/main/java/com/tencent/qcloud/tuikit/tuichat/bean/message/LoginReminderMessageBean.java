/*
 * Holds a login-reminder notification. onProcessMessage copies title, enterprise, device, time and
 * login type from the reminder element and passes its receiver list and record ID to the base
 * class. It then replaces the title with one of two localized strings, depending on whether a
 * login device is present, and uses that title as the preview. getLoginTypeStr turns the numeric
 * login type into a display label.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.app.App;
import com.im.imsdk.v1.V2TIMLoginReminderElem;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class LoginReminderMessageBean extends BaseNotificationMessageBean {
    /**
     * Public as well as settable, so callers may read or overwrite these directly;
     * onProcessMessage writes them only when a reminder element exists.
     */
    public String title;
    public String enterpriseName;
    public String loginDevice;
    public String loginTime;
    public int loginType;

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

    public int getLoginType() {
        return loginType;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getLoginReminderElem() != null) {
            V2TIMLoginReminderElem loginReminderElem = v2TIMMessage.getLoginReminderElem();
            title = loginReminderElem.getTitle();
            enterpriseName = loginReminderElem.getEnterpriseName();
            loginDevice = loginReminderElem.getLoginDevice();
            loginTime = loginReminderElem.getLoginTime();
            loginType = loginReminderElem.getLoginType();
            setReceiverList(loginReminderElem.getReceiverList());
            setRecordId(loginReminderElem.getRecordId());
            // The element's own title is always discarded here: a non-empty device gives
            // login_remind_pc, an empty or null one gives login_remind_backend.
            if (!TextUtils.isEmpty(loginDevice)) {
                title = TUIChatService.getAppContext().getString(R.string.login_remind_pc);
            } else {
                title = TUIChatService.getAppContext().getString(R.string.login_remind_backend);
            }
        }
        // Without a reminder element extra gets whatever title already held, which is null on a
        // fresh bean.
        setExtra(title);
    }
    /**
     * Types 1 to 4 map to the QR, auto, account and phone labels through App.instance; any other
     * value, including the default 0, returns an empty string.
     */
    public String getLoginTypeStr() {
        switch (loginType) {
            case 1:
                return App.instance.getString(R.string.login_qr);
            case 2:
                return App.instance.getString(R.string.login_auto);
            case 3:
                return App.instance.getString(R.string.login_account);
            case 4:
                return App.instance.getString(R.string.login_phone);
            default:
                break;
        }
        return  "";
    }

    public void setTitle(String title) {
        this.title = title;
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
}
