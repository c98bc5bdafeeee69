/*
 * Bundles a message, its system-message payload, a group ID and a tenant ID into one IMEvent.
 */
package com.im.imsdk.event

import com.im.imsdk.bean.message.SystemMessageBean
import com.im.imsdk.entitys.MessageBean

class SystemMessageEvent(val messageBean: MessageBean, val systemMessageBean: SystemMessageBean,val groupId:String,val myTenantId: Int):IMEvent()
