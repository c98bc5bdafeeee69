/*
 * Checks that the schedule and to-do reminder controllers report a reminder as existing only when
 * the bean asked about matches a stored one in the fields each store compares. Each test signs in
 * as im1 of enterprise 7 and closes the connection afterwards.
 */
package com.android.steadywork.app.db

import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBean
import com.android.steadywork.data.model.bean.workspace.TodoRemindBean
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Reminders already scheduled on the phone are known, so none is set twice. */
@RunWith(RobolectricTestRunner::class)
class ReminderStoresTest {

    @Before
    fun signInAsMe() = signIn("SW1", "im1", 7)

    @After
    fun close() = closeDatabase()

    @Test
    fun aScheduleReminderIsKnownOnlyForItsScheduleStartAndRemindTime() {
        val reminders = ScheduleRemindDbController.get()
        val standup = ScheduleRemindBean("s1", 3L, "2024-05-01T09:00:00", "Stand-up", 0, 7, "15", "Stand-up")
        // isExist is later asked with new beans of equal value rather than the stored instance, so
        // the match is made on fields.
        reminders.insertOrReplace(listOf(standup))

        assertTrue(reminders.isExist(ScheduleRemindBean("s1", 3L, "2024-05-01T09:00:00", "Stand-up", 0, 7, "15", "Stand-up")))
        // A different start time, or a remind value of 60 instead of 15, makes it a different
        // reminder.
        assertFalse(reminders.isExist(ScheduleRemindBean("s1", 3L, "2024-05-02T09:00:00", "Stand-up", 0, 7, "15", "Stand-up")))
        assertFalse(reminders.isExist(ScheduleRemindBean("s1", 3L, "2024-05-01T09:00:00", "Stand-up", 0, 7, "60", "Stand-up")))
    }

    @Test
    fun aToDoReminderIsKnownOnlyForItsUserAndDay() {
        val reminders = TodoRemindDbController.get()
        reminders.insertOrReplace(listOf(TodoRemindBean(9L, "Send the report", "im1", "2024-05-01")))

        assertTrue(reminders.isExist(TodoRemindBean(9L, "Send the report", "im1", "2024-05-01")))
        // Another user or another day does not match.
        assertFalse(reminders.isExist(TodoRemindBean(9L, "Send the report", "im2", "2024-05-01")))
        assertFalse(reminders.isExist(TodoRemindBean(9L, "Send the report", "im1", "2024-05-02")))
    }
}
