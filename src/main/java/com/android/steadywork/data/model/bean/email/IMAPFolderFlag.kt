/*
 * Maps an IMAP folder to an app box type number, checking its flag bits first and its name second.
 * getSpecialBoxType calls getBoxType and keeps that answer only when it is 1 to 6. Otherwise it
 * falls back to getSpecialFolderTypeByPath, which matches the uppercased path against fixed
 * English and Chinese names. Both steps return 0 when nothing matches.
 */
package com.android.steadywork.data.model.bean.email

object IMAPFolderFlag {
    // 定义文件夹类型的常量
    const val None = 0
    /**
     * Each type constant is a distinct power of two, so it can be tested with a bitwise and. All,
     * Junk and Flagged are aliases that share a bit with another constant.
     */
    const val Marked = 1
    const val Unmarked = 2
    const val NoSelect = 4
    const val NoInferiors = 8
    const val Inbox = 16
    const val SentMail = 32
    const val AllMail = 128
    const val All = AllMail        // 别名，与 AllMail 相同
    const val Drafts = 512
    const val Trash = 256
    const val Spam = 1024
    const val Junk = Spam          // 别名，与 Spam 相同
    const val Starred = 64
    const val Flagged = Starred    // 别名，与 Starred 相同
    const val Important = 2048
    const val Archive = 4096
    /**
     * 8176 is the sum of every bit from Inbox (16) through Archive (4096), leaving out Marked,
     * Unmarked, NoSelect and NoInferiors.
     */
    const val FolderTypeMask = 8176

    /**
     * 根据文件夹路径和标志获取文件夹类型
     * @param path 文件夹路径
     * @param flags 文件夹标志位
     * @return 文件夹类型
     */
    @EmailBoxType
    fun getSpecialBoxType(path: String, flags: Int): Int {
        // 首先通过标志位判断（标准IMAP邮箱类型）
        val boxType = getBoxType(path, flags)
        // Results 7 to 9 from the All, Important and Archive bits are dropped here, so such a
        // folder is classified by name and gets 0 unless its name matches.
        if (boxType in 1..6) {
            return boxType
        }
        // 通过文件夹名称判断（包括常见的中文命名）
        return getSpecialFolderTypeByPath(path)
    }

    @EmailBoxType
    fun getBoxType(path: String, flags: Int): Int {
        // 先判断路径是否为INBOX，再通过标志位判断（标准IMAP邮箱类型）
        if (path.uppercase() == "INBOX") {
            return 1 // 收件箱
        }
        // Checks run in this order and the first set bit wins: flags 768 (Drafts plus Trash)
        // return 3, because Drafts is tested before Trash.
        if (flags and Inbox != 0) {
            return 1 // 收件箱
        }
        if (flags and SentMail != 0) {
            return 2 // 已发送
        }
        if (flags and Drafts != 0) {
            return 3 // 草稿箱
        }
        if (flags and Spam != 0) {
            return 4 // 垃圾邮件
        }
        if (flags and Trash != 0) {
            return 5 // 已删除邮件
        }
        if (flags and Starred != 0) {
            return 6 // 星标邮件
        }
        if (flags and All != 0) {
            return 7
        }
        if (flags and Important != 0) {
            return 8 // 重要邮件
        }
        if (flags and Archive != 0) {
            return 9 // 归档邮件
        }

        return 0
    }


    /**
     * 通过文件夹名称判断文件夹类型
     * 包含常见的中文命名方式
     */
    @EmailBoxType
    fun getSpecialFolderTypeByPath(path: String): Int {
        // Uppercasing lets "Sent Items" match "SENT ITEMS" and return 2, while the Chinese names
        // are compared as written.
        val lowerPath = path.uppercase()
        // 收件箱
        val inboxNames = arrayOf(
            "INBOX", "收件箱", "收件", "收件箱邮件"
        )
        if (lowerPath in inboxNames) {
            return 1
        }
        // 发件箱/已发送
        val sentNames = arrayOf(
            "SENT", "SENT MAIL", "SENT ITEMS", "已发送", "已发送邮件",
            "SENTMAIL", "SENTITEMS", "发件箱", "OUTBOX"
        )
        if (lowerPath in sentNames) {
            return 2
        }
        // 草稿箱
        val draftNames = arrayOf(
            "DRAFTS", "DRAFT", "草稿", "草稿箱"
        )
        if (lowerPath in draftNames) {
            return 3
        }
        // 垃圾邮件
        val junkNames = arrayOf(
            "JUNK", "SPAM", "垃圾邮件", "垃圾箱", "垃圾"
        )
        if (lowerPath in junkNames) {
            return 4
        }
        // 回收站/已删除
        val trashNames = arrayOf(
            "TRASH", "DELETED", "DELETED ITEMS", "已删除", "已删除邮件",
            "BIN", "回收站"
        )
        if (lowerPath in trashNames) {
            return 5
        }
        // 星标邮件
        val starredNames = arrayOf(
            "STARRED", "FLAGGED", "IMPORTANT", "星标邮件", "重要邮件",
            "STAR", "标记"
        )
        if (lowerPath in starredNames) {
            return 6
        }
        return 0
    }
}
