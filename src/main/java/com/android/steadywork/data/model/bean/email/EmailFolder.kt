package com.android.steadywork.data.model.bean.email

data class EmailFolder(
    val name: String,
    val unreadCount: Int,
    val totalCount: Int
) {
    /**
     * path reuses the folder name, and total is totalCount.
     */
    fun toEmailFolderBean(accountId: Long,@EmailBoxType boxType:Int):EmailFolderBean{
        return EmailFolderBean(accountId, name, boxType, name, totalCount, unreadCount)
    }
}
