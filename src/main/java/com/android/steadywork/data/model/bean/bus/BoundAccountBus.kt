/*
 * Holds a mutable account type, a bound flag, an email that defaults to empty and a nullable phone
 * that must be passed explicitly.
 */
package com.android.steadywork.data.model.bean.bus

import com.android.steadywork.data.model.bean.PhoneBean

data class BoundAccountBus(
    var type : Int,
    var bound : Boolean,
    var email: String = "",
    var phone: PhoneBean?
)
