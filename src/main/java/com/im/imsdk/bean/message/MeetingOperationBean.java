/*
 * Adds a meeting id, an integer operation code and two user ids to type.
 */
package com.im.imsdk.bean.message;

public class MeetingOperationBean extends CustomOperationBean {
    public String meetingId = "";//会议id
    public int operation; //操作
    public String imUserId = "";
    public String steadyWorkUserId;
}
