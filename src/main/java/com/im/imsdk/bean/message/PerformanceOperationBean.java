/*
 * Same fields as MeetingOperationBean, except operation is a boolean here.
 */
package com.im.imsdk.bean.message;

public class PerformanceOperationBean extends CustomOperationBean {
    public String meetingId = "";
    public boolean operation;
    public String imUserId = "";
    public String steadyWorkUserId;
}
