/*
 * Opens the app's greenDAO database and, when the schema version rises, migrates the listed tables
 * instead of discarding their data. DaoMaster.OpenHelper handles creation. onUpgrade hands each
 * listed DAO class to MigrationHelper, which backs up those tables, lets the listener drop and
 * recreate the schema through DaoMaster, and then restores the saved rows into the new tables.
 */
package com.android.steadywork.app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.android.steadywork.data.model.bean.cloud.CloudDownloadBeanDao
import com.android.steadywork.data.model.bean.cloud.DaoMaster
import com.android.steadywork.data.model.bean.contact.ContactUserBeanDao
import com.android.steadywork.data.model.bean.contact.ExternalFriendBeanDao
import com.android.steadywork.data.model.bean.contact.ExternalFriendDeleteBeanDao
import com.android.steadywork.data.model.bean.email.EmailAccountBeanDao
import com.android.steadywork.data.model.bean.email.EmailBeanDao
import com.android.steadywork.data.model.bean.email.EmailFolderBeanDao
import com.android.steadywork.data.model.bean.friend.FriendRequestBeanDao
import com.android.steadywork.data.model.bean.friend.GroupItemNodeDao
import com.android.steadywork.data.model.bean.friend.SubItemNodeDao
import com.android.steadywork.data.model.bean.group.SGroupInfoBeanDao
import com.android.steadywork.data.model.bean.group.SGroupUserInfoBeanDao
import com.android.steadywork.data.model.bean.message.MessageImageSaveBeanDao
import com.android.steadywork.data.model.bean.message.SystemMessageBeanDao
import com.android.steadywork.data.model.bean.workspace.ScheduleRemindBeanDao
import com.android.steadywork.data.model.bean.workspace.TodoRemindBeanDao
import org.greenrobot.greendao.database.Database
import com.github.yuweiguocn.library.greendao.MigrationHelper

class MyOpenHelper
/**
 * Passes its arguments unchanged to DaoMaster.OpenHelper, so name decides which database file is
 * opened.
 */
constructor(context: Context?, name: String?, factory: SQLiteDatabase.CursorFactory?) : DaoMaster.OpenHelper(context, name, factory) {

    // Migrates the listed tables on schema upgrade, using DaoMaster to create and drop tables
    override fun onUpgrade(db: Database?, oldVersion: Int, newVersion: Int) {
        // Only the DAO classes listed after the listener have their rows backed up and restored;
        // an entity whose DAO is not in this list gets no data carried across an upgrade.
        MigrationHelper.migrate(db, object : MigrationHelper.ReCreateAllTableListener {
            override fun onCreateAllTables(db: Database, ifNotExists: Boolean) {
                // ifNotExists comes from MigrationHelper, letting it recreate tables without
                // failing on ones that already exist.
                DaoMaster.createAllTables(db, ifNotExists)
            }

            override fun onDropAllTables(db: Database, ifNotExists: Boolean) {
                // Drops every table DaoMaster generates, so rows survive only through
                // MigrationHelper's backup.
                DaoMaster.dropAllTables(db, ifNotExists)
            }
        }, SystemMessageBeanDao::class.java,
            SGroupInfoBeanDao::class.java,
            SGroupUserInfoBeanDao::class.java,
            ContactUserBeanDao::class.java,
            ScheduleRemindBeanDao::class.java,
            TodoRemindBeanDao::class.java,
            FriendRequestBeanDao::class.java,
            CloudDownloadBeanDao::class.java,
            MessageImageSaveBeanDao::class.java,
            SubItemNodeDao::class.java,
            GroupItemNodeDao::class.java,
            ExternalFriendBeanDao::class.java,
            ExternalFriendDeleteBeanDao::class.java,
            EmailAccountBeanDao::class.java,
            EmailFolderBeanDao::class.java,
            EmailBeanDao::class.java)
    }
}
