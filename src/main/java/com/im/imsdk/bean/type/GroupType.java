/*
 * Declares the group type codes as int constants and, on first use, collects their values into a
 * shared set by reflection. The accessors hand out copies of that set, and isGroupTypeUnknow tests
 * a code against it.
 */
package com.im.imsdk.bean.type;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupType {
    public static final int     SINGLE = 0; // default common user-user type, EXTERNAL sync
    public static final int     GROUP = 1;
    public static final int     LIVE = 4;
    public static final int     CHANNEL = 7;
    public static final int     NOTIFICATION = 8;
    public static final int     FILE_TRANSFER_ASSISTANT = 11;

    /**
     * Its own type is Set rather than int, so the reflection scan never adds it to itself.
     */
    public static Set<Integer> groupTypeSet = new HashSet<>();

    /**
     * The list order follows HashSet iteration, not the order of declaration.
     */
    public static List<Integer> getAllValidTypeArray() {
        initSetIfNeed();
        return new ArrayList<>(groupTypeSet);
    }

    public static Set<Integer> getAllValidTypes() {
        initSetIfNeed();
        return new HashSet<>(groupTypeSet);
    }

    // Collects the values of all public static final int fields of this class
    private synchronized static void getGroupTypeSet() {
        Class<GroupType> groupTypeClass = GroupType.class;
        try {
            for (Field field : groupTypeClass.getFields()) {
                int flag = field.getModifiers();
                if (field.getType() == int.class && Modifier.isPublic(flag) && Modifier.isStatic(flag) && Modifier.isFinal(flag)) {
                    int value = field.getInt(null);
                    groupTypeSet.add(value);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private synchronized static void initSetIfNeed() {
        // Emptiness is the only sign that the scan has not run yet; the six constants leave the
        // set non-empty afterwards.
        if (groupTypeSet.isEmpty()) {
            getGroupTypeSet();
        }
    }

    /**
     * For example, 2 is not among 0, 1, 4, 7, 8 and 11, so this returns true, while 7 returns
     * false.
     */
    public static boolean isGroupTypeUnknow(int groupType) {
        initSetIfNeed();
        return !groupTypeSet.contains(groupType);
    }
}
