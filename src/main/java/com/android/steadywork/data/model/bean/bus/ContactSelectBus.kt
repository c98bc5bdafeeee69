/*
 * Pairs a contact with a mutable isSelect flag, and both fields can be reassigned after
 * construction.
 */
package com.android.steadywork.data.model.bean.bus

import com.android.steadywork.data.model.bean.contact.ContactUserBean

data class ContactSelectBus(
    var selectedContact: ContactUserBean,
    var isSelect: Boolean
) {
}
