/*
 * Turns a welcome element into a notification bean. onProcessMessage stores the element's receiver
 * list and record id, builds a localized welcome line from the receiver's tenant name, and saves
 * it as extra, which onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.app.util.TenantUtil;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMWelcomeElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class WelcomeMessageBean extends BaseNotificationMessageBean {

    private String content;

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String reminderContent) {
        this.content = reminderContent;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getWelcomeElem() != null) {
            V2TIMWelcomeElem element = v2TIMMessage.getWelcomeElem();
            content = element.getContent();

            setReceiverList(element.getReceiverList());
            setRecordId(element.getRecordId());

            // The receiver's IM user id is mapped to a tenant id, and that id is looked up as a
            // tenant name to fill the welcome template.
            Object tenant = TenantUtil.INSTANCE.getTenantNameById(
                    TenantImUserIdMapping.getTenantIdByImUserId(v2TIMMessage.getReceiver()), false, false);
            // This replaces the content read from the element, so the element's own text is never
            // shown.
            content = TUIChatService.getAppContext().getString(R.string.welcome_content, tenant);
        }
        // With no welcome element, content keeps its earlier value, and the receiver list and
        // record id stay unset.
        setExtra(content);
    }
}
