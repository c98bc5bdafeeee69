package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.EnterpriseInfo

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class PunchMainViewModel : BaseViewModel() {
    val tenantId = IntObservableField(0)
    val isChat = BooleanObservableField(false)
    /**
     * The clock-in companies the float view offers; PunchMainFragment refills it in place.
     */
    val mEnterpriseList: MutableList<EnterpriseInfo> = arrayListOf()
    val floatTag =  "PunchMainFloatView"
}
