/*
 * Serializable holder pairing a GroupMemberInfo with a long modifyFlag; both are stored and
 * returned through plain accessors, with no checks.
 */
package com.im.imsdk.group;

import java.io.Serializable;

public class GroupMemberInfoModifyParam implements Serializable {
  private GroupMemberInfo memberInfo;
  private long modifyFlag;

  public GroupMemberInfo getMemberInfo() {
    return this.memberInfo;
  }

  public long getModifyFlag() {
    return this.modifyFlag;
  }

  public void setMemberInfo(GroupMemberInfo memberInfo) {
    this.memberInfo = memberInfo;
  }

  public void setModifyFlag(long modifyFlag) {
    this.modifyFlag = modifyFlag;
  }
}
