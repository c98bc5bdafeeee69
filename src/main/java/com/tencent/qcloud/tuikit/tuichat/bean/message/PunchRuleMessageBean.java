/*
 * Turns a punch-rule change message into a notification bean whose display string is a localized
 * title. onProcessMessage copies the rule texts and the legacy calibration fields from the
 * message's punch rule element, then picks a title. When newContent is non-empty, the title comes
 * from the first entry of its JSON list; otherwise it comes from calibrationType and the start and
 * off-work times. The chosen title is stored as the extra that onGetDisplayString returns.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchRuleElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.PunchRuleMessageHolder;

import java.util.List;

public class PunchRuleMessageBean extends BaseNotificationMessageBean {
    private String content;                 // 修改前的打卡时间规则文
    private String newContent;              // 修改后的打卡时间规则文
    private String title;                   // 标题的消息（旧版数据）
    private int calibrationType;            // 1：补卡，2：缺卡补签（旧版数据）
    private String startworkDateTime;       // 新的上班打卡时间（旧版数据）
    private String offWorkDateTime;         // 新的下班打卡时间。（旧版数据）

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        // Without a punch rule element no field is read, and the title (null on a fresh bean) is
        // still stored as the extra.
        if (message.getPunchRuleElem() != null) {
            V2TIMPunchRuleElem punchRuleElem = message.getPunchRuleElem();
            title = punchRuleElem.getTitle();
            content = punchRuleElem.getContent();
            newContent = punchRuleElem.getNewContent();
            calibrationType = punchRuleElem.getCalibrationType();
            startworkDateTime = punchRuleElem.getStartworkDateTime();
            offWorkDateTime = punchRuleElem.getOffWorkDateTime();
            setReceiverList(punchRuleElem.getReceiverList());
            setRecordId(punchRuleElem.getRecordId());
            // When newContent is present and holds an entry, the title comes from the first entry's value.
            // The legacy fields are still copied but are not used for the title.
            if (!TextUtils.isEmpty(newContent)) {
                List<PunchRuleMessageHolder.NewClockRuleBean> newClockRuleBeansList =
                        GsonUtil.jsonToList(newContent, PunchRuleMessageHolder.NewClockRuleBean.class);
                // A non-empty newContent that parses to null or an empty list leaves the element's
                // own title, and the legacy branch below is not tried.
                if (newClockRuleBeansList != null && !newClockRuleBeansList.isEmpty()) {
                    title = TUIChatService.getAppContext().getString(R.string.clock_rule_message_title,
                            newClockRuleBeansList.get(0).value);
                }
            } else {
                // For legacy data, calibrationType 1 and 2 each use a two-argument string when
                // both times are non-empty. Otherwise they use a one-argument string built from
                // the two times concatenated. Any other calibrationType keeps the element's title.
                if (calibrationType > 0) {
                    if (calibrationType == 1) {
                        if (!TextUtils.isEmpty(startworkDateTime) && !TextUtils.isEmpty(offWorkDateTime)) {
                            title = TUIChatService.getAppContext().getString(R.string.clock_correct_1,
                                    startworkDateTime, offWorkDateTime);
                        } else {
                            title = TUIChatService.getAppContext().getString(R.string.clock_correct_2,
                                    startworkDateTime + offWorkDateTime);
                        }
                    } else if (calibrationType == 2) {
                        if (!TextUtils.isEmpty(startworkDateTime) && !TextUtils.isEmpty(offWorkDateTime)) {
                            title = TUIChatService.getAppContext().getString(R.string.clock_lack_correct_1,
                                    startworkDateTime, offWorkDateTime);
                        } else if (TextUtils.isEmpty(startworkDateTime) && TextUtils.isEmpty(offWorkDateTime)) {
                            // For calibrationType 2 with both times empty, the not-punched-in text
                            // fills the placeholder instead of the times.
                            title = TUIChatService.getAppContext().getString(R.string.clock_lack_correct_2,
                                    TUIChatService.getAppContext().getString(R.string.punch_status_not_punched_in));
                        } else {
                            title = TUIChatService.getAppContext().getString(R.string.clock_lack_correct_2,
                                    startworkDateTime + offWorkDateTime);
                        }
                    }
                }
            }
        }
        setExtra(title);
    }

    /**
     * Returns the rule text from before the change, not the display title.
     */
    @Override
    public String getContent() {
        return content;
    }

    public String getNewContent() {
        return newContent;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
