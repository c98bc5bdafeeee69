/*
 * Wraps a single SystemBean payload in an IMEvent subtype.
 */
package com.im.imsdk.event

import com.im.imsdk.bean.message.SystemBean

class SystemNotificationEvent(val bean: SystemBean):IMEvent()
