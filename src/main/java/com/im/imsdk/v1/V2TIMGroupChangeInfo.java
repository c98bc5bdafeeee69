/*
 * Turns one group-info change item into a numeric type and its new value, which can be read as
 * text or as a flag.
 */
package com.im.imsdk.v1;

import com.im.imsdk.group.GroupInfoChangeItem;

/**
 * One changed group property: 1 name, 3 announcement, 4 avatar, 0 any other.
 */
public class V2TIMGroupChangeInfo {
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NAME = 1;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION = 3;
    public static final int V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL = 4;

    private final int type;
    private final String value;

    V2TIMGroupChangeInfo(GroupInfoChangeItem item) {
        // A null key becomes "" first, since a switch on a null String throws
        // NullPointerException; "" then falls to the default case, type 0.
        String key = item.getCustomInfoKey() != null ? item.getCustomInfoKey() : "";
        // Example: key "GROUP_AVATAR_KEY" gives type 4, while any key not listed here gives 0.
        switch (key) {
            case "GROUP_NAME_KEY":
                type = V2TIM_GROUP_INFO_CHANGE_TYPE_NAME;
                break;
            case "GROUP_ANNOUNCEMENT_KEY":
                type = V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION;
                break;
            case "GROUP_AVATAR_KEY":
                type = V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL;
                break;
            default:
                type = 0;
        }
        // Stored as the item gives it, so it can be null.
        value = item.getValueChanged();
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value read as a flag: "true" or "1".
     */
    public boolean getBoolValue() {
        // "TRUE" and "1" give true; "yes", "0" and null give false, since both tests return false
        // on null.
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
