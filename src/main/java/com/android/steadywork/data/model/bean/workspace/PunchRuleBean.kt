/*
 * Pairs a punch rule's name and id with a mutable selection flag.
 */
package com.android.steadywork.data.model.bean.workspace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PunchRuleBean(
    val clockInRulName: String,
    val clockInRuleId : Int,
    var isSelected: Boolean
) : Parcelable
