package com.android.steadywork.data.model.bean.calendar

class TodoAdapterType {

    companion object {

        /**
         * Header
         */
        val Header = 1

        /**
         * Todo
         */
        val Todo = 2
    }
}
