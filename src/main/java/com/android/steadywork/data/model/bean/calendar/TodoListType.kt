package com.android.steadywork.data.model.bean.calendar

/**
 * Which to-dos a list shows (the Type of gettodopage and settoptodo): all of them, the unfinished,
 * the completed, or those I created.
 */
enum class TodoListType(val type: Int) {
    all(0),
    unFinish(1),
    complete(2),
    myCreate(3)
}
