/*
 * Turns a punch-report IM message (daily report or attendance summary) into a notification bean
 * whose display string is a localized title, and keeps its attendance counters in step with later
 * sync data. onProcessMessage copies the fields of the message's punch report element. It then
 * rebuilds the title from the report type and, for attendance, a period label made by getShowTime.
 * The static sync helpers take a PunchReportSyncBean and rewrite the eight counters in the stored
 * group message JSON through GroupMessageDbController. When a bean is given, they copy the same
 * counters onto it and push the rewritten JSON into its in-memory V2TIMMessage.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import android.text.TextUtils;

import com.android.steadywork.R;
import com.android.steadywork.data.model.bean.chat.PunchReportSyncBean;
import com.android.steadywork.data.model.enums.SendClockReportTypeEnum;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.MessageBaseElement;
import com.im.imsdk.message.PunchReportElement;
import com.im.imsdk.v1.V2TIMMessage;
import com.im.imsdk.v1.V2TIMPunchReportElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PunchReportMessageBean extends BaseNotificationMessageBean {
    private int type;                   // 1:日报，2：考勤。
    private String endDate;             // 周期结束日期。
    private String title;               // 标题的消息。
    private int normalNum;              // 正常数。
    private int abnormalNum;            // 异常数。
    private int latelyNum;              // 迟到数。
    private int earlyNum;               // 早退数。
    private int lackNum;                // 缺卡数。
    private int absenteeismNum;         // 旷工数。
    private int clockInReissueNum;      // 打卡补签数。
    private int leaveNum;               // 请假数。
    private int attendanceType;         // 1：按天，2：按周，3：按月。
    private String startDate;           // 周期开始日期。
    private String titleNew;            // （发日报时需要替换文字）标题消息中需要的新关键字。
    private int sendClockReportType;    // （发日报时需要替换文字）发送日报类型：新增或减少。
    /**
     * Cached bracketed period label built by getShowTime; an empty value means it is not built yet
     * and triggers a rebuild.
     */
    private String showTime;

    @Override
    public String onGetDisplayString() {
        // Returns the extra set at the end of onProcessMessage, which is the final title.
        return getExtra();
    }

    @Override
    public void onProcessMessage(V2TIMMessage message) {
        // Without a punch report element nothing is copied, so the title stays as it was (null on
        // a fresh bean) and is still stored as the extra.
        if (message.getPunchReportElem() != null) {
            V2TIMPunchReportElem punchReportElem = message.getPunchReportElem();
            title = punchReportElem.getTitle();
            type = punchReportElem.getType();
            attendanceType = punchReportElem.getAttendanceType();
            startDate = punchReportElem.getStartDate();
            endDate = punchReportElem.getEndDate();
            normalNum = punchReportElem.getNormalNum();
            lackNum = punchReportElem.getLackNum();
            earlyNum = punchReportElem.getEarlyNum();
            latelyNum = punchReportElem.getLatelyNum();
            abnormalNum = punchReportElem.getAbnormalNum();
            absenteeismNum = punchReportElem.getAbsenteeismNum();
            clockInReissueNum = punchReportElem.getClockInReissueNum();
            leaveNum = punchReportElem.getLeaveNum();
            titleNew = punchReportElem.getTitleNew();
            sendClockReportType = punchReportElem.getSendClockReportType();
            setReceiverList(punchReportElem.getReceiverList());
            setRecordId(punchReportElem.getRecordId());
            // Attendance titles get the period label appended. getShowTime must run after
            // startDate, endDate and attendanceType are set above, because it reads them and
            // caches its result. For example, attendanceType 2 gives the weekly prefix followed by
            // "(MM.dd-MM.dd)". Any attendanceType other than 1, 2 or 3 keeps the element's own
            // title.
            if (type == 2) {
                if (attendanceType > 0) {
                    if (attendanceType == 1) {
                        title = TUIChatService.getAppContext().getString(R.string.clock_attendance_day) + getShowTime();
                    } else if (attendanceType == 2) {
                        title = TUIChatService.getAppContext().getString(R.string.clock_attendance_week) + getShowTime();
                    } else if (attendanceType == 3) {
                        title = TUIChatService.getAppContext().getString(R.string.clock_attendance_month) + getShowTime();
                    }
                }
            }
            // Daily report titles are replaced only when titleNew is non-empty and
            // sendClockReportType equals the Add or Remove enum value. titleNew then fills the
            // placeholder of the matching string resource; otherwise the element's title is kept.
            if (type == 1) {
                if (!TextUtils.isEmpty(titleNew)) {
                    if (sendClockReportType > 0) {
                        if (sendClockReportType == SendClockReportTypeEnum.Add.getType()) {
                            title = TUIChatService.getAppContext().getString(R.string.clock_report_add, titleNew);
                        } else if (sendClockReportType == SendClockReportTypeEnum.Remove.getType()) {
                            title = TUIChatService.getAppContext().getString(R.string.clock_report_remove, titleNew);
                        }
                    }
                }
            }
        }
        // The title, whether rebuilt or copied as is, becomes the display string.
        setExtra(title);
    }
    /**
     * Overwrites the eight counters on the bean with the sync values and does nothing when either
     * argument is null. Type, dates, title and extra are left untouched, so the display string is
     * not rebuilt.
     */
    public static void applySyncData(PunchReportMessageBean bean, PunchReportSyncBean syncData) {
        if (bean == null || syncData == null) {
            return;
        }
        bean.setNormalNum(syncData.getNormalNum());
        bean.setAbnormalNum(syncData.getAbnormalNum());
        bean.setLatelyNum(syncData.getLatelyNum());
        bean.setEarlyNum(syncData.getEarlyNum());
        bean.setLackNum(syncData.getLackNum());
        bean.setAbsenteeismNum(syncData.getAbsenteeismNum());
        bean.setClockInReissueNum(syncData.getClockInReissueNum());
        bean.setLeaveNum(syncData.getLeaveNum());
    }

    /**
     * Copies the same eight counters as applySyncData, but onto the element parsed from stored
     * JSON; the only caller has already rejected a null syncData and a null element.
     */
    private static void applySyncToElement(PunchReportElement element, PunchReportSyncBean syncData) {
        element.setNormalNum(syncData.getNormalNum());
        element.setAbnormalNum(syncData.getAbnormalNum());
        element.setLatelyNum(syncData.getLatelyNum());
        element.setEarlyNum(syncData.getEarlyNum());
        element.setLackNum(syncData.getLackNum());
        element.setAbsenteeismNum(syncData.getAbsenteeismNum());
        element.setClockInReissueNum(syncData.getClockInReissueNum());
        element.setLeaveNum(syncData.getLeaveNum());
    }

    /**
     * Writes the counters to the database first, then updates the bean even if that write failed.
     * The in-memory message JSON is refreshed only after a successful write, by reading the row
     * again so the JSON carries the new counters. A message id that is not a decimal long makes
     * Long.parseLong throw NumberFormatException, which is not caught here. Returns the database
     * result, so false can still mean the bean's counters changed.
     */
    public static boolean persistSyncData(PunchReportMessageBean bean, PunchReportSyncBean syncData,
                                          String groupId, String imUserId) {
        if (syncData == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(imUserId)
                || TextUtils.isEmpty(syncData.getMessageId())) {
            return false;
        }
        boolean persisted = persistSyncDataToDb(syncData, groupId, imUserId);
        if (bean != null) {
            applySyncData(bean, syncData);
            if (persisted) {
                MessageBean msgBean = GroupMessageDbController.getInstance()
                        .searchMessageById(groupId, imUserId, Long.parseLong(syncData.getMessageId()));
                if (msgBean != null && !TextUtils.isEmpty(msgBean.getMessage())) {
                    syncInMemoryMessage(bean, msgBean.getMessage());
                }
            }
        }
        return persisted;
    }

    /**
     * Loads the stored group message by group, user and numeric message id, parses its JSON as a
     * PunchReportElement, overwrites the counters and saves it back with insertOrReplace. Returns
     * false for blank inputs, a missing or empty row, or JSON that GsonUtil cannot turn into an
     * element.
     */
    public static boolean persistSyncDataToDb(PunchReportSyncBean syncData, String groupId, String imUserId) {
        if (syncData == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(imUserId)
                || TextUtils.isEmpty(syncData.getMessageId())) {
            return false;
        }
        MessageBean msgBean = GroupMessageDbController.getInstance()
                .searchMessageById(groupId, imUserId, Long.parseLong(syncData.getMessageId()));
        if (msgBean == null || TextUtils.isEmpty(msgBean.getMessage())) {
            return false;
        }
        PunchReportElement element = GsonUtil.jsonToBean(msgBean.getMessage(), PunchReportElement.class);
        if (element == null) {
            return false;
        }
        applySyncToElement(element, syncData);
        msgBean.setMessage(GsonUtil.toJsonString(element));
        GroupMessageDbController.getInstance().insertOrReplace(msgBean);
        return true;
    }

    /**
     * Sets the rewritten JSON as the original message of the bean's Message and, when the first
     * element is a PunchReportElement, on that element too. Nothing changes when the bean has no
     * V2TIMMessage or inner Message.
     */
    private static void syncInMemoryMessage(PunchReportMessageBean bean, String updatedJson) {
        V2TIMMessage v2Msg = bean.getV2TIMMessage();
        if (v2Msg != null && v2Msg.getMessage() != null) {
            Message msg = v2Msg.getMessage();
            msg.setOriginalMessage(updatedJson);
            List<MessageBaseElement> elements = msg.getMessageBaseElements();
            if (elements != null && !elements.isEmpty()
                    && elements.get(0) instanceof PunchReportElement) {
                ((PunchReportElement) elements.get(0)).setOriginalMessage(updatedJson);
            }
        }
    }

    public int getAbnormalNum() {
        return abnormalNum;
    }

    public int getAbsenteeismNum() {
        return absenteeismNum;
    }

    public int getAttendanceType() {
        return attendanceType;
    }

    public int getClockInReissueNum() {
        return clockInReissueNum;
    }

    public int getEarlyNum() {
        return earlyNum;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getLackNum() {
        return lackNum;
    }

    public int getLatelyNum() {
        return latelyNum;
    }

    public int getLeaveNum() {
        return leaveNum;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public int getSendClockReportType() {
        return sendClockReportType;
    }

    /**
     * Builds the period label lazily, reading startDate and endDate as yyyy-MM-dd and showing them
     * as MM.dd. attendanceType 1 gives "(start)" and every other value gives "(start-end)". On a
     * ParseException the label stays empty, so the next call tries again. A non-empty result is
     * returned as is even if the dates change later, unless setShowTime resets it.
     */
    public String getShowTime() {
        if (!TextUtils.isEmpty(showTime)) {
            return showTime;
        }
        showTime = "";
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat shortFormat = new SimpleDateFormat("MM.dd");
            Date sDate = inputFormat.parse(startDate);
            if (attendanceType == 1) {
                if (sDate != null)
                    showTime = "(" + shortFormat.format(sDate) + ")";
            } else {
                Date eDate = inputFormat.parse(endDate);
                if (sDate != null && eDate != null)
                    showTime = "(" + shortFormat.format(sDate) + "-" + shortFormat.format(eDate) + ")";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return showTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleNew() {
        return titleNew;
    }

    public int getType() {
        return type;
    }

    public void setAbnormalNum(int abnormalNum) {
        this.abnormalNum = abnormalNum;
    }

    public void setAbsenteeismNum(int absenteeismNum) {
        this.absenteeismNum = absenteeismNum;
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setClockInReissueNum(int clockInReissueNum) {
        this.clockInReissueNum = clockInReissueNum;
    }

    public void setEarlyNum(int earlyNum) {
        this.earlyNum = earlyNum;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setLackNum(int lackNum) {
        this.lackNum = lackNum;
    }

    public void setLatelyNum(int latelyNum) {
        this.latelyNum = latelyNum;
    }

    public void setLeaveNum(int leaveNum) {
        this.leaveNum = leaveNum;
    }

    public void setNormalNum(int normalNum) {
        this.normalNum = normalNum;
    }

    public void setSendClockReportType(int sendClockReportType) {
        this.sendClockReportType = sendClockReportType;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleNew(String titleNew) {
        this.titleNew = titleNew;
    }

    public void setType(int type) {
        this.type = type;
    }
}
