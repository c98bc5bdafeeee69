/*
 * Int command codes 0 through 5 that tell apart messages, heartbeats, acks, system messages, syncs
 * and PC presence changes.
 */
package com.im.imsdk.bean.type;

public class MessageCMDType {
    public static final int Message = 0; // 消息
    public static final int Heartbeat = 1; // 心跳
    public static final int ACK = 2; // 消息发送确认
    public static final int SystemMessage = 3; // 系统消息
    public static final int Sync = 4; // 数据同步
    public static final int PCOnline = 5; // PC端在/离线（仅支持设收）
}
