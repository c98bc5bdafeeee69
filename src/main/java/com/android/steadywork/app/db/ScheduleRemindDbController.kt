/*
 * Looks up and saves schedule reminders in the signed-in user's greenDAO database. Callers take
 * the one shared instance from get(), and every method fetches the DAO afresh, so the controller
 * holds no per-user state and works on whichever user is signed in at call time.
 */
package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBeanDao

class ScheduleRemindDbController {

    companion object {

        private var instance: ScheduleRemindDbController? = null

        /**
         * Creation is lazy and runs under the companion's lock, so threads calling this together
         * still share one instance.
         */
        @Synchronized
        fun get(): ScheduleRemindDbController {
            return getInstance()
        }

        private fun getInstance(): ScheduleRemindDbController {
            if (instance == null) {
                instance = ScheduleRemindDbController()
            }
            return instance!!
        }
    }

    private fun getScheduleRemindBeanDao(): ScheduleRemindBeanDao {
        // The database key is "app_" plus the user's id, which becomes "app_null" when no user
        // info is present; a null database or session throws NullPointerException here.
        return BaseDbController.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.scheduleRemindBeanDao
    }

    fun isExist(scheduleRemindBean: ScheduleRemindBean): Boolean {
        // A reminder exists when schedule id, start time and remind all match
        val allScheduleRemindBean = getScheduleRemindBeanDao().queryBuilder().where(
            ScheduleRemindBeanDao.Properties.ScheduleId.eq(scheduleRemindBean.scheduleId),
            ScheduleRemindBeanDao.Properties.StartTime.eq(scheduleRemindBean.startTime),
            ScheduleRemindBeanDao.Properties.Remind.eq(scheduleRemindBean.remind)
        ).list()
        // One matching row is enough, so duplicate rows still give true.
        return allScheduleRemindBean.size > 0
    }

    fun insertOrReplace(list: List<ScheduleRemindBean>) {
        // greenDAO replaces rows whose primary key already exists and writes the whole list in one
        // transaction.
        getScheduleRemindBeanDao().insertOrReplaceInTx(list)
    }
}
