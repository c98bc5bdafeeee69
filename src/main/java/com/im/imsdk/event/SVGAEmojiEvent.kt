/*
 * Event that carries a group ID, the receiver's own tenant ID and an index.
 */
package com.im.imsdk.event

class SVGAEmojiEvent(
    val groupId: String,
    val myTenantId: Int,
    val index: Int
) : IMEvent()
