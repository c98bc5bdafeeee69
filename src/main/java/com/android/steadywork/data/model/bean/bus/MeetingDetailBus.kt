/*
 * Pairs an integer navId with an Android Bundle, and data-class equality also relies on the
 * Bundle's own equals.
 */
package com.android.steadywork.data.model.bean.bus

import android.os.Bundle

data class MeetingDetailBus(
    var navId: Int,
    var bundle: Bundle
)
