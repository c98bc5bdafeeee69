/*
 * Serializable holder pairing a list of GroupMemberInfo with a long nextSeq; the setter keeps the
 * list reference it is given, so the caller and this object share one list.
 */
package com.im.imsdk.group;

import java.io.Serializable;
import java.util.List;

public class GroupMemberInfoResult implements Serializable {
  private List<GroupMemberInfo> groupMemberInfoList;
  private long nextSeq;

  public List<GroupMemberInfo> getGroupMemberInfoList() {
    return this.groupMemberInfoList;
  }

  public long getNextSeq() {
    return this.nextSeq;
  }

  public void setGroupMemberInfoList(List<GroupMemberInfo> groupMemberInfoList) {
    this.groupMemberInfoList = groupMemberInfoList;
  }

  public void setNextSeq(long nextSeq) {
    this.nextSeq = nextSeq;
  }
}
