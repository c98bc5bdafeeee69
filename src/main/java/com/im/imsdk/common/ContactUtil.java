/*
 * Stores one contact update timestamp as a string under a fixed SPUtil key and reads it back. The
 * accessors are static, so the lazily created singleton holds no state.
 */
package com.im.imsdk.common;

import com.im.imsdk.utils.SPUtil;

public class ContactUtil {

    public static String UPDATE_TIME_STAMP = "updated_Time_Stamp";

    private static ContactUtil contactUtil;

    public static synchronized ContactUtil getInstance() {
        if (contactUtil == null)
            contactUtil = new ContactUtil();
        return contactUtil;
    }

    public static String getUpdateTimeStamp() {
        return (String) SPUtil.getString(IMContext.getInstance().getApplicationContext(), UPDATE_TIME_STAMP);
    }

    public static void setUpdateTimeStamp(long timeStamp) {
        // Stored as decimal text, so 1500 becomes "1500".
        SPUtil.put(IMContext.getInstance().getApplicationContext(), UPDATE_TIME_STAMP, "" + timeStamp);
    }
}
