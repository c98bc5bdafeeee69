/*
 * Carries a nullable BaseContactBean with isSelect and childIsFinish flags, and all three fields
 * are mutable.
 */
package com.android.steadywork.data.model.bean.bus

import com.android.steadywork.data.model.bean.contact.BaseContactBean

data class SelectContactsAndOrgBus(
    var selectedContactOrOrg: BaseContactBean?,
    var isSelect: Boolean,
    var childIsFinish: Boolean
) {
}
