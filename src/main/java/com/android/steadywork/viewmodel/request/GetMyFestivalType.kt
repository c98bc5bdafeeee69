/*
 * Loads festival type lists, turning the defaultSort flag into the integer the API takes: true
 * sends 1, false sends 0.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.CalendarFestivalTypeModelListBaseResp
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getMyFestivalType(defaultSort: Boolean): BaseResponse<List<CalendarFestivalTypeModelListBaseResp>> {
    return apiService.calendarfestivaltype(if (defaultSort) 1 else 0)

}
