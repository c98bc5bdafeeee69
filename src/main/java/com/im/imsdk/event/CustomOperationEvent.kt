/*
 * Wraps a CustomOperationBean so that IMEventManager can deliver it as an event.
 */
package com.im.imsdk.event

import com.im.imsdk.bean.message.CustomOperationBean

class CustomOperationEvent(val bean: CustomOperationBean) : IMEvent()
