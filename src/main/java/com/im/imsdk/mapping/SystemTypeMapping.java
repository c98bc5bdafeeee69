/*
 * Two-way table between two numbering schemes for system types; unlike the message tables, some
 * values here are shared by more than one key.
 */
package com.im.imsdk.mapping;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SystemTypeMapping {

    private static final Map<Integer, Integer> systemTypeMap = new HashMap<>();

    static {
        // 999 is the only key mapped to 0, so a reverse lookup of 0 gives 999.
        systemTypeMap.put(999, 0);
        systemTypeMap.put(0, 8);
        systemTypeMap.put(1, 9);
        systemTypeMap.put(2, 1);
        systemTypeMap.put(3, 2);
        systemTypeMap.put(4, 3);
        systemTypeMap.put(5, 10);
        systemTypeMap.put(6, 11);
        systemTypeMap.put(7, 12);
        systemTypeMap.put(8, 13);
        systemTypeMap.put(13, 14);
        systemTypeMap.put(14, 15);
        // Keys 20 and 4 both map to 3, and 19 and 1 both map to 9, so a reverse lookup of 3 or 9
        // returns whichever key the HashMap iterates to first.
        systemTypeMap.put(20, 3);
        systemTypeMap.put(19, 9);
        systemTypeMap.put(24, 24);
        systemTypeMap.put(25, 25);
        systemTypeMap.put(9, 16);
        systemTypeMap.put(10, 17);
        systemTypeMap.put(26, 26);
        systemTypeMap.put(27, 27);
        systemTypeMap.put(28, 28);
        systemTypeMap.put(29, 29);
        systemTypeMap.put(23, 23);

        systemTypeMap.put(32, 32);
        systemTypeMap.put(33, 33);

        systemTypeMap.put(37, 37);
        systemTypeMap.put(38, 38);
        systemTypeMap.put(39, 39);
        systemTypeMap.put(40, 40);
    }

    public static int getSSystemType(int tSystemType) {
        if (systemTypeMap != null) {
            if (systemTypeMap.containsValue(tSystemType)) {
                for (Map.Entry<Integer, Integer> entry : systemTypeMap.entrySet()) {
                    if (Objects.equals(entry.getValue(), tSystemType)) {
                        return entry.getKey();
                    }
                }
            }
        }
        // A value with no key, such as 5, gives 6.
        return 6;
    }

    public static int getTSystemType(int tSystemType) {
        // Absent keys give 0, the same result as 999; for example 11 gives 0 and 20 gives 3.
        return systemTypeMap != null ? (systemTypeMap.containsKey(tSystemType) ? Objects.requireNonNull(systemTypeMap.get(tSystemType)) : 0) : 0;
    }
}
