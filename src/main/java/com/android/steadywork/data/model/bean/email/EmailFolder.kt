package com.android.steadywork.data.model.bean.email

data class EmailFolder(
    val name: String,
    val unreadCount: Int,
    val totalCount: Int
) {
    /**
     * Names missing from QQFolderType.map get folderType 0, and path reuses the folder name.
     */
    fun toEmailFolderBean(accountId: Long,@EmailBoxType boxType:Int):EmailFolderBean{
        return EmailFolderBean(
            accountId = accountId,
            name = name,
            folderType = QQFolderType.map[name]?:0,
            path = name,
            boxType = boxType,
            unreadCount = unreadCount
        )
    }
}
