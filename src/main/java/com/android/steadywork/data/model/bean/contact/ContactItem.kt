package com.android.steadywork.data.model.bean.contact

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the contact and notice lists. Only contacts (BaseContactBean) keep the selected, hidden
 * and meeting-remind state; other rows report false and ignore a change.
 */
interface ContactItem : MultiItemEntity {
    var isSelected: Boolean
        get() = false
        set(value) {}

    var isHide: Boolean
        get() = false
        set(value) {}

    var isMeetingRemindSelect: Boolean
        get() = false
        set(value) {}
}
