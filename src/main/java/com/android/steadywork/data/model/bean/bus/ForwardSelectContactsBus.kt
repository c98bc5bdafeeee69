/*
 * Carries a list of selected contacts together with isSelect and childIsFinish flags, and all
 * three fields can be reassigned after construction.
 */
package com.android.steadywork.data.model.bean.bus

import com.android.steadywork.data.model.bean.contact.ForwardSelectedContactsBean

data class ForwardSelectContactsBus(
    var selectedUsers: List<ForwardSelectedContactsBean>,
    var isSelect: Boolean,
    var childIsFinish: Boolean //是否是子childFragment成员列表点击发送逐条转发事件
) {
}
