package com.android.steadywork.viewmodel.state

import androidx.lifecycle.viewModelScope

import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsEvenBean

import du.h1_2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PersonalStatisticsViewModel : BaseViewModel() {

    /**
     * These flows keep no replay, so a value emitted before a collector subscribes is lost.
     */
    val selectTypeFlow = MutableSharedFlow<PersonalStatisticsEvenBean>()
    val leaveTotalFlow = MutableSharedFlow<Int>()
    val abnormalTotalFlow = MutableSharedFlow<Int>()

    /**
     * Emitting from a launched coroutine means callers never suspend while waiting for collectors.
     */
    fun sendAbnormalNum(count: Int) = viewModelScope.launch(h1_2.c()) {
        abnormalTotalFlow.emit(count)
    }

    fun sendLeaveNum(count: Int) = viewModelScope.launch(h1_2.c()) {
        leaveTotalFlow.emit(count)
    }

    fun sendSelectType(bean: PersonalStatisticsEvenBean) = viewModelScope.launch(h1_2.c()) {
        selectTypeFlow.emit(bean)
    }

}
