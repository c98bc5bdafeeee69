/*
 * Carries a custom-content MessageBean with its type, group, sender and own tenant.
 */
package com.im.imsdk.event

import com.im.imsdk.entitys.MessageBean

class CustomContentEvent(
    val messageBean: MessageBean,
    val type: Int,
    val groupId: String,
    val fromId: String,
    val myTenantId: Int
) : IMEvent()
