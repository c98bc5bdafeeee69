/*
 * Serializable record of one group member: its id, whether it is new, and int codes for member
 * type and status. The setters store any int without checking it, and a fresh instance has type 0,
 * status 0 and newMember false.
 */
package com.im.imsdk.bean.resp;

import java.io.Serializable;

public class GroupMemberBean implements Serializable {

    private String memberId;
    private boolean newMember;
    private int memberType;
    private int memberStatus;

    public String getMemberId() {
        return memberId;
    }
    public int getMemberStatus() {
        return memberStatus;
    }

    public int getMemberType() {
        return memberType;
    }

    public boolean isNewMember() {
        return newMember;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setNewMember(boolean newMember) {
        this.newMember = newMember;
    }
}
