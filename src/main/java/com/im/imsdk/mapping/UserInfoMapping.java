/*
 * Holds a tag taken from the runtime class's simple name and returns a newly built UserInfo on
 * request.
 */
package com.im.imsdk.mapping;

import com.im.imsdk.entitys.ContactsBean;
import com.im.imsdk.relationship.UserInfo;

public class UserInfoMapping {

    private final String TAG = getClass().getSimpleName();

    public UserInfo getTUserInfo(ContactsBean user) {
        UserInfo userTInfo = new UserInfo();
        return userTInfo;
    }
}
