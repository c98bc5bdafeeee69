/*
 * Room table of mail types, each with a url and an optional icon.
 */
package com.android.steadywork.data.model.bean.email

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Name is the primary key, so the table holds at most one row per name.
 */
@Entity(tableName = "email_type")
data class EmailTypeBean(
    @ColumnInfo(name = "name") @PrimaryKey
    var name: String = "",
    @ColumnInfo(name = "url")
    val url: String,
    @ColumnInfo(name = "icon")
    val icon:Int? = null
)
