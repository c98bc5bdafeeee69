/*
 * Loads one page of home to-do items, passing type, keywords and page index straight to the API.
 */
package com.android.steadywork.viewmodel.request

import com.android.steadywork.app.network.apiService
import com.android.steadywork.data.model.bean.calendar.HomeTodoPageBean
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getHomeTodoPageList(type:Int,keyWords:String,pageIndex:Int): BaseResponse<HomeTodoPageBean?> {
     // Page size is fixed at 20 here.
     return apiService.getTodoPage(type,keyWords,pageIndex, 20)
}
