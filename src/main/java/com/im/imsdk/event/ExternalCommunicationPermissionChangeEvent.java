package com.im.imsdk.event;

/**
 * 对外沟通权限修改事件
 */
public final class ExternalCommunicationPermissionChangeEvent extends IMEvent {
}
