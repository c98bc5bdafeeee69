/*
 * Holds a mutable, initially empty list of enterprises and a constant tag string.
 */
package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.EnterpriseInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MergeGroupChatViewModel : BaseViewModel() {

    var mEnterpriseList: MutableList<EnterpriseInfo> = mutableListOf()

    val floatTag = "MergeGroupChatFloatView"
}
