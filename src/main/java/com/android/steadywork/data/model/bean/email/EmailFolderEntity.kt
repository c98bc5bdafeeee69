/*
 * Room row for one mail folder of an account, keyed by path, account and box type, and built from
 * an EmailFolderBean.
 */
package com.android.steadywork.data.model.bean.email

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Deleting the parent account also removes its folders, and changing an account_id that folders
 * still reference is refused.
 */
@Entity(
    tableName = "email_folders", primaryKeys = ["path", "account_id", "box_type"], indices = [Index(
        value = ["name", "account_id", "path", "box_type"], unique = true
    )], foreignKeys = [ForeignKey(
        entity = EmailAccountBean::class,
        parentColumns = ["account_id"],
        childColumns = ["account_id"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.RESTRICT
    )]
)
class EmailFolderEntity(
    @ColumnInfo(name = "path")
    var path: String = "",
    @ColumnInfo(name = "name")
    var name: String = "",
    @ColumnInfo(name = "unread_count") var unreadCount: Int = 0,
    @ColumnInfo(name = "account_id", index = true) var accountId: Long = 0,
    @ColumnInfo(name = "box_type") var boxType: Int = 0
) {
    /**
     * Path, name, account and box type are copied unchanged.
     */
    constructor(folderBean: EmailFolderBean) : this() {
        path = folderBean.path
        name = folderBean.name
        // The unread count is recomputed from the message entries: three entries with one read
        // give 2, and a null list gives 0.
        unreadCount = folderBean.uidReceivedDateBeans?.count { !it.isRead } ?: 0
        accountId = folderBean.accountId
        boxType = folderBean.boxType
    }

    override fun toString(): String {
        return "EmailFolderEntity(path='$path', name='$name', unreadCount=$unreadCount, accountId=$accountId)"
    }
}
