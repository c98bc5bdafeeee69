/*
 * Carries the data of an accepted incoming call through an Intent. fillAcceptIntent writes the
 * accept action and four string extras, and fromAcceptIntent reads them back into a mutable
 * holder. The action strings are the ones the notification receiver compares against.
 */
package com.android.steadywork.app.onesignal;

import android.content.Intent;
import android.text.TextUtils;

public class CallInAction {
    public static final String ACTION_ACCEPT = "action_accept";
    public static final String ACTION_DECLINE = "action_decline";
    public static final String EXTRA_BUSINESS_ID = "call_business_id";
    public static final String EXTRA_FROM_ID = "call_from_id";
    public static final String EXTRA_GROUP_ID = "call_group_id";
    public static final String EXTRA_MY_IM_USER_ID = "call_my_im_user_id";
    private String action;
    private String businessId;
    private String fromId;
    private String groupId;
    private String myImUserId;

    /**
     * Nothing is validated here; only fromAcceptIntent enforces non-null fields.
     */
    public CallInAction(String action, String businessId, String groupId, String myImUserId, String fromId) {
        this.action = action;
        this.businessId = businessId;
        this.groupId = groupId;
        this.myImUserId = myImUserId;
        this.fromId = fromId;
    }

    /**
     * Overwrites any action already on the intent. Null arguments are stored as they are;
     * fromAcceptIntent later turns them into empty strings.
     */
    public static void fillAcceptIntent(Intent intent, String businessId, String groupId, String myImUserId, String fromId) {
        intent.setAction(ACTION_ACCEPT);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_MY_IM_USER_ID, myImUserId);
        intent.putExtra(EXTRA_FROM_ID, fromId);
    }

    /**
     * Returns null for a null intent, for any action other than accept, and for an empty or
     * missing group ID. Every other missing extra becomes "". For example, an accept intent with
     * group "g1" and no from extra gives a CallInAction with groupId "g1" and fromId "".
     */
    public static CallInAction fromAcceptIntent(Intent intent) {
        if (intent != null && ACTION_ACCEPT.equals(intent.getAction())) {
            String groupId = intent.getStringExtra(EXTRA_GROUP_ID);
            // The group ID is the only extra that must be present, so it is checked before the
            // others are read.
            if (TextUtils.isEmpty(groupId)) {
                return null;
            }
            String businessId = intent.getStringExtra(EXTRA_BUSINESS_ID);
            String myImUserId = intent.getStringExtra(EXTRA_MY_IM_USER_ID);
            String fromId = intent.getStringExtra(EXTRA_FROM_ID);
            String action = ACTION_ACCEPT;
            if (businessId == null) {
                businessId = "";
            }
            if (myImUserId == null) {
                myImUserId = "";
            }
            if (fromId == null) {
                fromId = "";
            }
            return new CallInAction(action, businessId, groupId, myImUserId, fromId);
        }
        return null;
    }

    public String getAction() {
        return this.action;
    }

    public String getBusinessId() {
        return this.businessId;
    }

    public String getFromId() {
        return this.fromId;
    }

    public String getGroupId() {
        return this.groupId;
    }

    public String getMyImUserId() {
        return this.myImUserId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMyImUserId(String myImUserId) {
        this.myImUserId = myImUserId;
    }
}
