/*
 * Entity for one schedule reminder: id, calendar, start time, title, repeat type, tenant, reminder
 * time and name. ScheduleRemindBeanDao maps it to a table and builds it through the eight-argument
 * constructor in column order. The no-argument constructor sets the strings to empty and the
 * numbers to zero rather than null.
 */
package com.android.steadywork.data.model.bean.workspace;

public class ScheduleRemindBean {
    /**
     * 日程主键id
     */
    public String scheduleId;
    /**
     * Stored as a long; it is written through either setter overload and persisted in the DAO's
     * CALENDAR_ID column.
     */
    public long calendarId;
    /**
     * 日程开始时间
     */
    public String startTime;
    /**
     * 日程标题
     */
    public String title;
    /**
     * 日程重复类型
     */
    public int repeat;
    /**
     * 租户id
     */
    public int tenantId;
    /**
     * 提醒时间
     */
    public String remind;
    public String name;

    /**
     * The argument order matches the DAO's column order 0 to 7, which readEntity relies on when it
     * builds entities positionally.
     */
    public ScheduleRemindBean(String scheduleId, long calendarId, String startTime, String title, int repeat, int tenantId, String remind, String name) {
        this.scheduleId = scheduleId;
        this.calendarId = calendarId;
        this.startTime = startTime;
        this.title = title;
        this.repeat = repeat;
        this.tenantId = tenantId;
        this.remind = remind;
        this.name = name;
    }

    /**
     * Java picks this overload for int arguments and widens the value, so setCalendarId(5) stores
     * 5L just as the long overload would.
     */
    public void setCalendarId(int calendarId) {
        this.calendarId = calendarId;
    }

    /**
     * Because the strings are set to "" rather than null, the DAO's bindValues binds them, so such
     * a row stores empty text instead of NULL in START_TIME, TITLE, REMIND and NAME.
     */
    public ScheduleRemindBean() {
        scheduleId = "";
        calendarId = 0;
        startTime = "";
        title = "";
        repeat = 0;
        tenantId = 0;
        remind = "";
        name = "";
    }

    public long getCalendarId() {
        return this.calendarId;
    }

    public String getName() {
        return this.name;
    }

    public String getRemind() {
        return this.remind;
    }

    public int getRepeat() {
        return this.repeat;
    }

    public String getScheduleId() {
        return this.scheduleId;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }
}
