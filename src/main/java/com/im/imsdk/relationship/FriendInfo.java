/*
 * A contact entry: a profile in userInfo plus the user's remark, how and with what wording the
 * contact was added, and the relation type.
 */
package com.im.imsdk.relationship;

/**
 * A contact with the relation to the user; the profile lives in userInfo, which is never null.
 */
public class FriendInfo {
    /**
     * Final and created together with the object. getUserInfo always returns this same instance,
     * and callers fill it through UserInfo's setters, because there is no setter that replaces it.
     */
    private final UserInfo userInfo = new UserInfo();
    private String remark;
    private String addSource;
    private String addWording;
    /**
     * An int code, 0 until set.
     */
    private int relationType;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddSource() {
        return addSource;
    }

    public void setAddSource(String addSource) {
        this.addSource = addSource;
    }

    public String getAddWording() {
        return addWording;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }
}
