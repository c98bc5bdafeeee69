/*
 * Builds a clock-in reminder from the message's punch reminder element. The server title, prompt
 * and content are copied first. For a positive type they are replaced by localized text: the
 * StartWork type gives the punch-on texts and any other positive type gives the punch-off texts.
 * The display string is always the punch reminder label, whatever the element holds.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.android.steadywork.R;
import com.android.steadywork.data.model.enums.ClockInRemindTypeEnum;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchReminderElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class PunchReminderMessageBean extends BaseNotificationMessageBean {
    private String title;
    private String prompt;
    private String content;
    private int type;
    private String time;

    @Override
    public String getContent() {
        return content;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage.getPunchReminderElem() != null) {
            V2TIMPunchReminderElem punchReminderElem = v2TIMMessage.getPunchReminderElem();
            title = punchReminderElem.getTitle();
            prompt = punchReminderElem.getPrompt();
            content = punchReminderElem.getContent();
            receiverList = punchReminderElem.getReceiverList();
            type = punchReminderElem.getType();
            time = punchReminderElem.getTime();

            // A type of zero or below keeps the element's own title, prompt and content.
            if (type > 0) {
                title = TUIChatService.getAppContext().getString(R.string.punch_reminder);
                if (type == ClockInRemindTypeEnum.StartWork.getType()) {
                    // Example: time "09:00" with the StartWork type gives "09:00 " followed by the
                    // punch_on text.
                    prompt = time + " " + TUIChatService.getAppContext().getString(R.string.punch_on);
                    content = TUIChatService.getAppContext().getString(R.string.clock_reminder_punch_on);
                } else {
                    prompt = time + " " + TUIChatService.getAppContext().getString(R.string.punch_off);
                    content = TUIChatService.getAppContext().getString(R.string.clock_reminder_punch_off);
                }
            }
        }
        // Set outside the element check, so even a message without the element shows this label.
        setExtra(TUIChatService.getAppContext().getString(R.string.punch_reminder));
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
