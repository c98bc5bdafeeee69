/*
 * Serializable bundle of selected contact users and an integer source code.
 */
package com.android.steadywork.data.model.bean.contact

import java.io.Serializable

data class SelectedUserBean(

    // 选中的用户
    var contactUserBeans : List<ContactUserBean>,

    // 来源
    var source : Int

) : Serializable
