package com.android.steadywork.viewmodel.state

import com.android.steadywork.data.model.bean.EnterpriseInfo

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class PunchMainViewModel : BaseViewModel() {
    val tenantId = IntObservableField(0)
    val isChat = BooleanObservableField(false)
    /**
     * Starts empty and is replaced as a whole, since List is read-only here.
     */
    var mEnterpriseList: List<EnterpriseInfo> = arrayListOf()
    val floatTag =  "PunchMainFloatView"
}
