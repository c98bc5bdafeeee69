/*
 * Meeting-call-in event that carries a SystemMessageBean and the receiver's own tenant ID.
 */
package com.im.imsdk.event

import com.im.imsdk.bean.message.SystemMessageBean

class MeetingCallInEvent(
    val message: SystemMessageBean,
    val myTenantId: Int
) : IMEvent()
