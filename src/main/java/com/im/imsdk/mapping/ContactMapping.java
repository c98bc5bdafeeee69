/*
 * Static converters between the contact bean and FriendInfo in both directions, with gender passed
 * through GenderMapping's letter and number codes.
 */
package com.im.imsdk.mapping;

import com.im.imsdk.entitys.ContactsBean;
import com.im.imsdk.relationship.FriendInfo;

public class ContactMapping {

    /**
     * Copies only the id, avatar and gender out of the nested user info; any gender number other
     * than 0, 1 or 2 becomes "U".
     */
    public static ContactsBean getSContacts(FriendInfo cc) {
        ContactsBean contact = new ContactsBean();
        contact.setUserId(cc.getUserInfo().getUserID());
        contact.setAvatar(cc.getUserInfo().getFaceUrl());
        contact.setGender(GenderMapping.getSGender(cc.getUserInfo().getGender()));
        return contact;
    }

    public static FriendInfo getTContacts(ContactsBean cc) {
        FriendInfo info = new FriendInfo();
        info.getUserInfo().setUserID(cc.getUserId());
        info.getUserInfo().setNickname(cc.getName());
        info.getUserInfo().setGender(GenderMapping.getTGender(cc.getGender()));
        info.getUserInfo().setFaceUrl(cc.getAvatar());
        // Fields the bean does not carry are filled with empty strings rather than left unset.
        info.getUserInfo().setSignature("");
        info.setRemark("");
        info.setAddSource("");
        info.setAddWording("");
        info.setRelationType(6);
        return info;
    }
}
