/*
 * Two-way lookup between the gender letters G, M and U and the numbers 2, 1 and 0, held in one
 * static map.
 */
package com.im.imsdk.mapping;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class GenderMapping {

    private static final Map<String, Integer> genderMap = new HashMap<>();

    static {
        genderMap.put("G", 2);
        genderMap.put("M", 1);
        genderMap.put("U", 0);
    }

    /**
     * Scans the entries for the matching number, so 1 gives "M"; any other number, such as 5,
     * falls through to "U".
     */
    public static String getSGender(int gender) {
        if (genderMap != null) {
            if (genderMap.containsValue(gender)) {
                for (Map.Entry<String, Integer> entry : genderMap.entrySet()) {
                    if (Objects.equals(entry.getValue(), gender)) {
                        return entry.getKey();
                    }
                }
            }
        }
        return "U";
    }

    /**
     * Unknown letters and null both give 0, because the map holds no null key and so
     * containsKey(null) is false.
     */
    public static int getTGender(String gender) {
        return Objects.requireNonNull(genderMap).containsKey(gender) ? Objects.requireNonNull(genderMap.get(gender)) : 0;
    }
}
