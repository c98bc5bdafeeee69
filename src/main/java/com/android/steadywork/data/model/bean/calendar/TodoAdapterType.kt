package com.android.steadywork.data.model.bean.calendar

class TodoAdapterType {

    companion object {

        /**
         * Header
         */
        val header = 1

        /**
         * Todo
         */
        val todo = 2
    }
}
