/*
 * Integer codes for schedule kinds: 0 for none; 1 to 7 for holiday, schedule, to-do, birthday,
 * leave, meeting and anniversary; and 99 for custom. The private constructor leaves INSTANCE as
 * the only object, and the codes are compile-time constants.
 */
package com.android.steadywork.data.model.bean.workspace;

import org.jetbrains.annotations.NotNull;

/**
 * 日程类型
 */
public final class ScheduleType {
    @NotNull
    public static final ScheduleType INSTANCE = new ScheduleType();
    /**默认模式*/
    public final static int NONE = 0;
    /**假期*/
    public final static int HOLIDAY = 1;
    /**日程*/
    public final static int SCHEDULE = 2;
    /**待办事项*/
    public final static int TODO = 3;
    /**生日*/
    public final static int BIRTHDAY = 4;
    /**请假*/
    public final static int LEAVE = 5;
    /**会议*/
    public final static int MEETING = 6;
    /**纪念日*/
    public final static int ANNIVERSARY = 7;
    /**自定义*/
    public final static int CUSTOM = 99;

    private ScheduleType() {
    }
}
