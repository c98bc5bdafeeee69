/*
 * Passes a selected team statistics type, a leave count and an abnormal count to collectors
 * through three shared flows. Each send method launches a viewModelScope coroutine on the IO
 * dispatcher, so the emit is cancelled if the view model is cleared first.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.viewModelScope

import com.android.steadywork.data.model.bean.workspace.TeamStatisticsEvenBean

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PunchApplyViewModel : BaseViewModel() {

    /**
     * Has no replay, so a collector that subscribes late gets only values emitted after it
     * subscribes.
     */
    val selectTypeFlow = MutableSharedFlow<TeamStatisticsEvenBean>()
    val leaveTotalFlow = MutableSharedFlow<Int>()
    val abnormalTotalFlow = MutableSharedFlow<Int>()

    fun sendAbnormalNum(count: Int) = viewModelScope.launch(Dispatchers.IO) {
        abnormalTotalFlow.emit(count)
    }

    fun sendLeaveNum(count: Int) = viewModelScope.launch(Dispatchers.IO) {
        leaveTotalFlow.emit(count)
    }

    fun sendSelectType(bean: TeamStatisticsEvenBean) = viewModelScope.launch(Dispatchers.IO) {
        selectTypeFlow.emit(bean)
    }

}
