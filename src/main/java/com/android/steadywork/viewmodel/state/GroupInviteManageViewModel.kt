package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.EnterpriseInfo
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class GroupInviteManageViewModel : BaseViewModel() {

    // 企业列表 of the company float
    var mEnterpriseList: MutableList<EnterpriseInfo> = mutableListOf()

    // The fixed tag of this screen's company float
    val floatTag = "GroupInviteManageFloatView"

    // 当前选中的企业租户, 0 for all enterprises
    val tenantId = IntObservableField(0)

    // false为时间顺序，true为字母顺序
    val sortMode = BooleanObservableField(false)
}
