/*
 * Pairs a TelephoneMessage with a tenant ID in an IMEvent subtype.
 */
package com.im.imsdk.event

import com.im.imsdk.bean.message.TelephoneMessage

class TelephoneC2CCallInEvent(val message: TelephoneMessage, val myTenantId: Int): IMEvent()
