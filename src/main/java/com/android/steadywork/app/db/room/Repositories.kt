/*
 * Holds the Application for the database and lazily builds the schedule repository. init must run
 * before the first use of either.
 */
package com.android.steadywork.app.db.room

import android.app.Application

object Repositories {

    var context: Application? = null
        private set

    fun init(application: Application) {
        context = application
    }

    val lcRepository: ScheduleRepository by lazy {
        ScheduleRepository(
            SWRoomDatabase.database.scheduleDao()
        )
    }
}
