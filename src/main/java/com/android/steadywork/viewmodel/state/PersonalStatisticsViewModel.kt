/*
 * Passes values between parts of the UI through three shared flows: a selected statistics type, a
 * leave count and an abnormal count. Each send method starts a coroutine in viewModelScope on the
 * IO dispatcher that emits to its flow.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.viewModelScope

import com.android.steadywork.data.model.bean.workspace.PersonalStatisticsEvenBean

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PersonalStatisticsViewModel : BaseViewModel() {

    /**
     * Made with no replay and no buffer: emit waits for every active collector, and a value sent
     * while nothing collects is lost.
     */
    val selectTypeFlow = MutableSharedFlow<PersonalStatisticsEvenBean>()
    val leaveTotalFlow = MutableSharedFlow<Int>()
    val abnormalTotalFlow = MutableSharedFlow<Int>()

    fun sendAbnormalNum(count: Int) = viewModelScope.launch(Dispatchers.IO) {
        abnormalTotalFlow.emit(count)
    }

    fun sendLeaveNum(count: Int) = viewModelScope.launch(Dispatchers.IO) {
        leaveTotalFlow.emit(count)
    }

    fun sendSelectType(bean: PersonalStatisticsEvenBean) = viewModelScope.launch(Dispatchers.IO) {
        selectTypeFlow.emit(bean)
    }

}
