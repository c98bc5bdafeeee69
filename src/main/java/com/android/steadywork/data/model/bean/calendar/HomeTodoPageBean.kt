package com.android.steadywork.data.model.bean.calendar

data class HomeTodoPageBean(
    val count: Int,
    val list: List<TodoDate>,
    val page: Int,
)
