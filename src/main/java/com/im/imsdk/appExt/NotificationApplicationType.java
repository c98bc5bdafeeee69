/*
 * Gives each notification application a fixed integer code and converts both ways: fromName by
 * constant name, fromType through a map filled once at class initialisation. Codes 11 to 13 have
 * no constant and resolve to null.
 */
package com.im.imsdk.appExt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum NotificationApplicationType {
    Schedule(1),
    ClockIn(2),
    Notice(3),
    MeetingRoom(4),
    FlowInstance(5),
    Self(6),
    EntranceGuard(7),
    Attendance(8),
    Wages(9),
    TeamNotice(10),
    Email(14),
    CloudDrive(15);

    private final int type;
    private static final Map<Integer, NotificationApplicationType> TYPE_MAP = new ConcurrentHashMap<>();

    static {
        for (NotificationApplicationType app : values()) {
            TYPE_MAP.put(app.getType(), app);
        }
    }

    NotificationApplicationType(int type) {
        this.type = type;
    }

    /**
     * Matching is exact and case-sensitive: "Notice" resolves, but "notice" gives null. A null
     * name throws NullPointerException from valueOf.
     */
    public static NotificationApplicationType fromName(String name) {
        try {
            return NotificationApplicationType.valueOf(name);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    public static NotificationApplicationType fromType(int type) {
        return TYPE_MAP.get(type);
    }

    public int getType() {
        return type;
    }
}
