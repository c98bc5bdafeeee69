/*
 * Integer codes for the kinds of push message, as stored through setPushType by PushMessageParser:
 * system, chat, voice and video call start and hang-up, group call start and hang-up, friend
 * request, email and meeting.
 */
package com.im.imsdk.push;

/**
 * Codes run from 0 to 13 with 10 unassigned, and the grouping comments do not follow numeric
 * order, so a new code must not reuse any listed value.
 */
public class PushType {
    //系统消息
    public static final int SystemMessage = 0;

    /**************************** 会话类消息 start ****************************/
    public static final int ChatMessage = 1;
    //语音通话
    public static final int VoiceCallMessage = 2;
    //视频通话
    public static final int VideoCallMessage = 3;

    /**************************** 会话类消息 end ****************************/

    /**************************** 通知类消息 start ****************************/
    //好友请求
    public static final int FriendRequestMessage = 4;
    /**************************** 通知类消息 end ****************************/


    /**************************** 通话类消息 start ****************************/
    //挂断语音
    public static final int VoiceEndCallMessage = 5;
    //开启群组语音通话
    public static final int GroupVoiceStartCallMessage = 6;
    //挂断群组语音
    public static final int GroupVoiceEndCallMessage = 7;
    //挂断视频
    public static final int VideoEndCallMessage = 8;
    //邮件消息
    public static final int EmailMessage = 9;
    //会议消息
    public static final int MeetingMessage = 11;
    //开启群组视频通话
    public static final int GroupVideoStartCallMessage = 12;
    //挂断群组视频
    public static final int GroupVideoEndCallMessage = 13;
    /**************************** 通话类消息 end ****************************/


}
