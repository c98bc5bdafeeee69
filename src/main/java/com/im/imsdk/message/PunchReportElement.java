/*
 * Holds an attendance punch report notification: a title, a report type, the attendance scheme, a
 * date range as strings, and per-outcome counts such as normalNum, earlyNum, latelyNum, lackNum
 * and absenteeismNum. setOriginalMessage parses the raw JSON into a second instance and copies
 * every field declared here, plus the inherited record id and receiver list, before storing the
 * raw text.
 */
package com.im.imsdk.message;

import com.im.imsdk.gson.GsonUtil;

/**
 *
 * 打卡消息体
 *
 */
public class PunchReportElement extends NotificationBaseElement{
    /**
     * Each count is copied on its own; nothing in this class relates the counts to each other or
     * checks their range.
     */
    private int abnormalNum;
    private int absenteeismNum;
    /**  考勤制度 */
    private int attendanceType;
    private int clockInReissueNum;
    private int earlyNum;
    /**
     * Dates stay as the raw strings from the JSON; this class neither parses them nor checks that
     * startDate comes before endDate.
     */
    private String endDate;
    private int lackNum;
    private int latelyNum;
    private int leaveNum;
    private int normalNum;
    /**
     * Copied in setOriginalMessage alongside type; the two codes are separate fields and neither
     * is interpreted in this class.
     */
    private int sendClockReportType;
    private String startDate;
    private String title;
    private String titleNew;
    private int type;

    public int getAbnormalNum() {
        return this.abnormalNum;
    }

    public int getAbsenteeismNum() {
        return this.absenteeismNum;
    }

    public int getAttendanceType() {
        return this.attendanceType;
    }

    public int getClockInReissueNum() {
        return this.clockInReissueNum;
    }

    public int getEarlyNum() {
        return this.earlyNum;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public int getLackNum() {
        return this.lackNum;
    }

    public int getLatelyNum() {
        return this.latelyNum;
    }

    public int getLeaveNum() {
        return this.leaveNum;
    }

    public int getNormalNum() {
        return this.normalNum;
    }

    public int getSendClockReportType() {
        return this.sendClockReportType;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleNew() {
        return this.titleNew;
    }

    public int getType() {
        return this.type;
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

    @Override
    public void setOriginalMessage(String originalMessage) {
        // Parsing into a separate instance means this object changes only through the setter calls
        // that follow; a count missing from the JSON overwrites the current value with the parsed
        // instance's, such as 0 for an int.
        PunchReportElement element = GsonUtil.jsonToBean(originalMessage, PunchReportElement.class);
        setTitle(element.title);
        setType(element.type);
        setAttendanceType(element.attendanceType);
        setStartDate(element.startDate);
        setEndDate(element.endDate);
        setNormalNum(element.normalNum);
        setEarlyNum(element.earlyNum);
        setLackNum(element.lackNum);
        setLatelyNum(element.latelyNum);
        setAbnormalNum(element.abnormalNum);
        setAbsenteeismNum(element.absenteeismNum);
        setClockInReissueNum(element.clockInReissueNum);
        setLeaveNum(element.leaveNum);
        // recordId and receiverList come from the notification base and are read directly as
        // fields of the parsed instance.
        setRecordId(element.recordId);
        setReceiverList(element.receiverList);
        setTitleNew(element.titleNew);
        setSendClockReportType(element.sendClockReportType);
        // Set last, so if jsonToBean throws no field here has changed.
        this.originalMessage = originalMessage;
    }

    public void setSendClockReportType(int sendClockReportType) {
        this.sendClockReportType = sendClockReportType;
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
