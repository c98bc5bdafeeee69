/*
 * Event that hands a received MessageBean to IMEventManager observers.
 */
package com.im.imsdk.event

import com.im.imsdk.entitys.MessageBean

class ReceivedMessageEvent(val messageBean: MessageBean) : IMEvent()
