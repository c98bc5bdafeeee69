/*
 * Migrates a user's plain WCDB message databases into encrypted copies. checkIMUpgrade finds the
 * candidate files in the app's database directory. encryptDatabases then runs encryptDatabase on
 * each file in turn on one background thread, and deletes each source only after its copy
 * succeeds. encryptDatabase opens the source and a "<name>_cipher" target whose key comes from the
 * target name, then copies the selected tables page by page. Databases whose names contain
 * "search" get the mmicu tokenizer and virtual tables instead of plain tables.
 */
package com.im.imsdk.db

import android.content.Context
import android.util.Log
import com.im.imsdk.common.IMContext
import com.im.imsdk.entitys.DBMessageBean
import com.im.imsdk.entitys.DBMessageSearchBean
import com.im.imsdk.utils.MD5Utils
import com.tencent.wcdb.core.Database
import com.tencent.wcdb.winq.Order
import java.io.File
import java.util.concurrent.Executors
import java.util.regex.Pattern

object WCDBEncryptHelper {

    /**Copies every message table of the given database into an encrypted database named "<name>_cipher"*/
    private fun encryptDatabase(file: File) {
        val sourceTableName = file.name
        // Both paths resolve inside the app's database directory, so the target sits next to the
        // source; for example, im_42_message becomes im_42_message_cipher.
        val sourceTablePath = IMContext.getInstance().applicationContext.getDatabasePath(file.name).absolutePath
        val targetTableName = file.name + "_cipher"
        val targetTablePath = IMContext.getInstance().applicationContext.getDatabasePath(targetTableName).absolutePath
        Log.e("TAG", "sourceTableName: $sourceTableName")
        Log.e("TAG", "sourceTablePath: $sourceTablePath")
        Log.e("TAG", "targetTableName: $targetTableName")
        Log.e("TAG", "targetTablePath: $targetTablePath")

        //未加密数据库
        val bean = Database(sourceTablePath)
        // The outer finally closes the source even when opening, keying or filling the target
        // throws; the inner finally closes the target first.
        try {
        if (sourceTableName.contains("search")) {
            // Search databases get the mmicu tokenizer on both the source and the target, to match
            // the virtual tables copied below.
            bean.addTokenizer("mmicu")
        }

        val encryptBean = Database(targetTablePath)
        try {
        // The key is the first 12 characters of the MD5 string of the target name, with a 4096
        // page size and cipher version 4; the copy can only be reopened with the same key, page
        // size and version.
        encryptBean.setCipherKey(
            getDbPassword(targetTableName).substring(0, 12).toByteArray(),
            4096,
            Database.CipherVersion.version4
        )
        if (sourceTableName.contains("search")) {
            encryptBean.addTokenizer("mmicu")
        }
        val tableList =
            bean.getAllRowsFromSQL("SELECT name FROM sqlite_master WHERE type='table' ORDER BY name")
        tableList.forEach {
            // A null name is skipped, and so is a name like sqlite_sequence, whose single
            // underscore fails the test below.
            it[0].text?.let { tableName ->
                // only message tables, whose names contain exactly two underscores
                if (tableName.count { c -> c == '_' } == 2) {
                    val queryTableName = tableName
                    //开始迁移
                    Log.e("TAG", "it[0].text:  ${it[0].text}")
                    val startTime = System.currentTimeMillis()
                    if (sourceTableName.contains("search")) {
                        // Search tables are recreated in the target as virtual tables from the
                        // DBMessageSearchBean binding rather than as plain tables.
                        encryptBean.createVirtualTable(
                            queryTableName,
                            DBMessageSearchBean.INSTANCE
                        )
                        // Reads pages of 2000 rows ordered by timeStamp; index 2 reads rows 4000
                        // to 5999. A short page ends the loop, so a table of exactly 4000 rows
                        // takes a third, empty query.
                        var index = 0
                        while (true) {
                            val list = bean.getAllObjects(
                                DBMessageSearchBean.allFields(),
                                queryTableName,
                                null,
                                DBMessageSearchBean.timeStamp.order(Order.Asc),
                                2000,
                                2000 * index.toLong()
                            )
                            if (list.isNotEmpty()) {
                                // Insert-or-replace lets a row whose key already exists in the
                                // target overwrite that row instead of failing the batch.
                                encryptBean.insertOrReplaceObjects(
                                    list,
                                    DBMessageSearchBean.allFields(),
                                    queryTableName
                                )
                            }
                            Log.e(
                                "TAG",
                                "耗时: ${System.currentTimeMillis() - startTime}       $queryTableName   $sourceTableName    ${list.size}"
                            )
                            if (list.size < 2000) {
                                break
                            }
                            index++
                        }
                    } else {
                        // Plain message tables use the DBMessageBean binding and follow the same
                        // paging and stop rule as the search branch.
                        encryptBean.createTable(queryTableName, DBMessageBean.INSTANCE)
                        var index = 0
                        while (true) {
                            val list = bean.getAllObjects(
                                DBMessageBean.allFields(),
                                queryTableName,
                                null,
                                DBMessageBean.timeStamp.order(Order.Asc),
                                2000,
                                2000 * index.toLong()
                            )
                            if (list.isNotEmpty()) {
                                encryptBean.insertOrReplaceObjects(
                                    list,
                                    DBMessageBean.allFields(),
                                    queryTableName
                                )
                            }
                            Log.e(
                                "TAG",
                                "耗时: ${System.currentTimeMillis() - startTime}       $queryTableName   $sourceTableName    ${list.size}"
                            )
                            if (list.size < 2000) {
                                break
                            }
                            index++
                        }
                    }

                }
            }
        }
        } finally {
            encryptBean.close()
        }
        } finally {
            bean.close()
        }
    }

    /**
     * Returns MD5Utils.getMD5String of the given name; encryptDatabase passes the target name and
     * keeps only the first 12 characters.
     */
    private fun getDbPassword(tableName: String): String {
        return MD5Utils.getMD5String(tableName)
    }

    fun checkIMUpgrade(context: Context, steadyWorkUserId: String): List<File>? {
        // The parent of any path from getDatabasePath is the database directory, so "dummy" only
        // serves to reach it; the method returns null if there is no parent or the directory is
        // missing.
        val catalogPath = context.getDatabasePath("dummy").parentFile ?: return null
        if (!catalogPath.exists()) {
            return null
        }

        // Names must match in full, such as im_42_message or im_42_message_search; companion files
        // like im_42_message-wal and the _cipher copies fail the anchors. The result is null if
        // listFiles fails, or empty if nothing matches.
        val pattern = Pattern.compile("^im_${steadyWorkUserId}_(message|message_search)$")
        return catalogPath.listFiles()?.filter { file ->
            pattern.matcher(file.name).matches()
        }
    }

    /**Encrypts the given databases one by one on a background thread and deletes the unencrypted ones*/
    fun encryptDatabases(
        context: Context,
        files: List<File>,
        resultCallBack: ((index: Int, total: Int) -> Unit)? = null,
        completeCallBack: ((success: Boolean, msg: String) -> Unit)? = null
    ) {
        // These counters are captured by the task below and are only changed on the executor's
        // single thread.
        var currentCount = 0
        var success = true
        // A fresh single-thread executor processes the files one after another, in list order.
        var executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val startTime = System.currentTimeMillis()
            Log.e("TAG", "开始: ${System.currentTimeMillis()}")
            files.forEach { file ->
                try {
                    Log.e("TAG", "matcher name: ${file.name}")
                    Log.e("TAG", "file: ${file.name}")
                    encryptDatabase(file)
                    // The source is deleted only after encryptDatabase returns without throwing,
                    // so a file that failed stays in place.
                    context.deleteDatabase(file.name)
                    Log.e("TAG", "结束: ${System.currentTimeMillis() - startTime}")
                    // Both callbacks run on the executor thread, not the main thread; after the
                    // first of two files, resultCallBack receives (1, 2).
                    currentCount++
                    resultCallBack?.invoke(currentCount, files.size)
                    // completeCallBack fires once, after the last file, and reports false if any
                    // earlier file failed; an empty list fires neither callback.
                    if (currentCount == files.size) {
                        completeCallBack?.invoke(success, "")
                    }
                } catch (e: Exception) {

                    Log.e("TAG", "结束: ${System.currentTimeMillis() - startTime}     ${e.message}")
                    success = false
                    currentCount++
                    resultCallBack?.invoke(currentCount, files.size)
                    if (currentCount == files.size) {
                        // The message passed is that of the last file's exception only; if an
                        // earlier file failed but the last one succeeded, the success branch above
                        // passes an empty message.
                        completeCallBack?.invoke(success, e.message ?: "")
                    }
                }
            }
        }
        // shutdown lets the task already submitted run to the end and then stops the thread; this
        // method itself returns at once.
        executor.shutdown()
    }
}
