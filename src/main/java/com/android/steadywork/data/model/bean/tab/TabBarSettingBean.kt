/*
 * Maps a numeric tab type to the resources a bottom tab bar needs: a label, a custom icon file
 * name, a drawable and a menu item id. Each getter checks applicationType against the TabBarType
 * entries' type values in the same order, from Message to More. Types that match no entry fall
 * back to the "more" resources, except in getCustomIcon, which returns an empty string. sort and
 * isDisplay are mutable, so a bean's order and visibility can be changed in place.
 */
package com.android.steadywork.data.model.bean.tab

import android.content.Context
import com.android.steadywork.R
import com.android.steadywork.data.model.enums.TabBarType

/**
 * Equality covers all three constructor fields. Two beans with the same applicationType but a
 * different sort or isDisplay are therefore not equal.
 */
data class TabBarSettingBean(
    val applicationType: Int,
    var sort: Int,
    var isDisplay: Boolean
) {
    /**
     * Looks up the label through the given Context's string resources. An unmatched type gets the
     * same string as More.
     */
    fun getName(context: Context): String {
        return if(applicationType == TabBarType.Message.type) {
            context.getString(R.string.bottom_message)
        } else if (applicationType == TabBarType.Schedule.type) {
            context.getString(R.string.bottom_calendar)
        } else if (applicationType == TabBarType.WorkTable.type) {
            context.getString(R.string.bottom_workspace)
        } else if (applicationType == TabBarType.AddressBook.type) {
            context.getString(R.string.bottom_contacts)
        } else if (applicationType == TabBarType.Email.type) {
            context.getString(R.string.email)
        } else if (applicationType == TabBarType.CloudDrive.type) {
            context.getString(R.string.cloud)
        } else if (applicationType == TabBarType.Meeting.type) {
            context.getString(R.string.meet)
        } else if (applicationType == TabBarType.More.type) {
            context.getString(R.string.more)
        } else {
            context.getString(R.string.more)
        }
    }

    /**
     * Returns a file name, not a resource id. Both More and unmatched types yield "", so a caller
     * must treat an empty name as having no custom icon.
     */
    fun getCustomIcon(): String {
        return if(applicationType == TabBarType.Message.type) {
            "tab_custom_message.png"
        } else if (applicationType == TabBarType.Schedule.type) {
            "tab_custom_schedule.png"
        } else if (applicationType == TabBarType.WorkTable.type) {
            "tab_custom_workspace.png"
        } else if (applicationType == TabBarType.AddressBook.type) {
            "tab_custom_contact.png"
        } else if (applicationType == TabBarType.Email.type) {
            "tab_custom_email.png"
        } else if (applicationType == TabBarType.CloudDrive.type) {
            "tab_custom_cloud.png"
        } else if (applicationType == TabBarType.Meeting.type) {
            "tab_custom_meeting.png"
        } else {
            ""
        }
    }

    /**
     * Follows the same branch order as getName. More and unmatched types share bottom_nav_more.
     */
    fun getMenuIcon(): Int {
        return if(applicationType == TabBarType.Message.type) {
            R.drawable.bottom_nav_message
        } else if (applicationType == TabBarType.Schedule.type) {
            R.drawable.bottom_nav_calendar
        } else if (applicationType == TabBarType.WorkTable.type) {
            R.drawable.bottom_nav_workspace
        } else if (applicationType == TabBarType.AddressBook.type) {
            R.drawable.bottom_nav_contacts
        } else if (applicationType == TabBarType.Email.type) {
            R.drawable.bottom_nav_email
        } else if (applicationType == TabBarType.CloudDrive.type) {
            R.drawable.bottom_nav_cloud
        } else if (applicationType == TabBarType.Meeting.type) {
            R.drawable.bottom_nav_meeting
        } else if (applicationType == TabBarType.More.type) {
            R.drawable.bottom_nav_more
        } else {
            R.drawable.bottom_nav_more
        }
    }

    /**
     * The returned id links the bean to a menu item. Beans with the same applicationType get the
     * same id. More and every unmatched type all resolve to menu_more, so several beans can share
     * that id.
     */
    fun getMenuId(): Int {
        return if(applicationType == TabBarType.Message.type) {
            R.id.menu_message
        } else if (applicationType == TabBarType.Schedule.type) {
            R.id.menu_calendar
        } else if (applicationType == TabBarType.WorkTable.type) {
            R.id.menu_work_space
        } else if (applicationType == TabBarType.AddressBook.type) {
            R.id.menu_contact
        } else if (applicationType == TabBarType.Email.type) {
            R.id.menu_email
        } else if (applicationType == TabBarType.CloudDrive.type) {
            R.id.menu_cloud
        } else if (applicationType == TabBarType.Meeting.type) {
            R.id.menu_meeting
        } else if (applicationType == TabBarType.More.type) {
            R.id.menu_more
        } else {
            R.id.menu_more
        }
    }
}
