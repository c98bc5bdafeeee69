/*
 * A contact list entry holding a group name, reported with the header item type.
 */
package com.android.steadywork.data.model.bean.contact

data class ContactHeaderBean(
    var groupName: String
): BaseContactBean() {
    override val itemType: Int
        get() = ContactType.header
    override val target: String
        get() = ""
}
