package com.android.steadywork.app.db

import com.android.steadywork.app.appViewModel
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBeanDao

class TodoRemindDbController {

    companion object {

        private var instance: TodoRemindDbController? = null

        /**
         * Runs under the companion's lock, so the first concurrent callers cannot create two
         * instances.
         */
        @Synchronized
        fun get(): TodoRemindDbController {
            return getInstance()
        }

        private fun getInstance(): TodoRemindDbController {
            if (instance == null) {
                instance = TodoRemindDbController()
            }
            return instance!!
        }
    }

    private fun getTodoRemindBeanDao(): TodoRemindBeanDao {
        // With no user info the key becomes "app_null"; a null database or session throws
        // NullPointerException.
        return BaseDbController.getInstance("app_" + appViewModel.getMyUserInfo()?.steadyWorkId)?.daoSession!!.todoRemindBeanDao
    }

    fun isExist(todoRemindBean: TodoRemindBean): Boolean {
        // A reminder exists when todo id, IM user id and remind date all match
        val allTodoRemindBean = getTodoRemindBeanDao().queryBuilder().where(
            TodoRemindBeanDao.Properties.ToDoId.eq(todoRemindBean.toDoId),
            TodoRemindBeanDao.Properties.ImUserId.eq(todoRemindBean.imUserId),
            TodoRemindBeanDao.Properties.RemindDate.eq(todoRemindBean.remindDate)
        ).list()
        // True as soon as one row matches, even when several do.
        return allTodoRemindBean.size > 0
    }

    fun insertOrReplace(list: List<TodoRemindBean>) {
        // Rows with an existing primary key are replaced, all in one transaction.
        getTodoRemindBeanDao().insertOrReplaceInTx(list)
    }
}
