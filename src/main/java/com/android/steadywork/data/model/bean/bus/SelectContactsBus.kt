/*
 * Holds a mutable list of chosen contacts and two flags, all reassignable.
 */
package com.android.steadywork.data.model.bean.bus

import com.android.steadywork.data.model.bean.contact.SelectedContactsBean

data class SelectContactsBus(
    var selectedUsers: MutableList<SelectedContactsBean>, var isSelect: Boolean,
    var childIsFinish: Boolean
)
