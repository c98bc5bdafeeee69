/*
 * Describes one change to a friend relationship: the target user ID, a change type and, for some
 * uses, a remark. The type is a plain int that is expected to match one of the four constants
 * below.
 */
package com.im.imsdk.message;

public class SyncFriendSetBean {

    public static final int UnBlock = 0;
    public static final int Block = 1;
    public static final int Delete = 2;
    public static final int Remark = 3;

    private String imUserId;
    private String remark;
    private int type;

    /**
     * Leaves remark null, and nothing checks type against the constants.
     */
    public SyncFriendSetBean(String imUserId,int type){
        this.type = type;
        this.imUserId = imUserId;
    }

    public SyncFriendSetBean(String imUserId,int type,String remark){
        this.type = type;
        this.imUserId = imUserId;
        this.remark = remark;
    }

    public String getImUserId() {
        return imUserId;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(int type) {
        this.type = type;
    }
}
