/*
 * Process-wide concurrent map from integer tenant ids to IM user id strings, with lookups from
 * either side; the map is public, so callers may also change it directly.
 */
package com.im.imsdk.mapping;

import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class TenantImUserIdMapping {

    public static final ConcurrentHashMap<Integer, String> tenantIdImUserIdMap = new ConcurrentHashMap<>();

    public static boolean containsKey(int key) {
        return tenantIdImUserIdMap.containsKey(key);
    }

    public static boolean containsValue(String value) {
        return tenantIdImUserIdMap.containsValue(value);
    }

    public static String getImUserIdByTenantId(int key) {
        // An unknown tenant id gives an empty string rather than null.
        return tenantIdImUserIdMap.getOrDefault(key, "");
    }

    public static int getTenantIdByImUserId(String value) {
        // Null, empty or unmapped ids give 0; when several tenants hold the same id, the first key
        // iterated wins.
        if (value != null && !TextUtils.isEmpty(value) && tenantIdImUserIdMap.containsValue(value)) {
            for (Map.Entry<Integer, String> entry : tenantIdImUserIdMap.entrySet()) {
                if (Objects.equals(entry.getValue(), value)) {
                    return entry.getKey();
                }
            }
        }
        return 0;
    }
}
