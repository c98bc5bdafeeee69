package com.im.imsdk.db;

import com.blankj.utilcode.util.LogUtils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.im.imsdk.entitys.DBMessageSearchBean;
import com.im.imsdk.utils.MD5Utils;
import com.tencent.wcdb.core.Database;

import java.nio.charset.StandardCharsets;

public class MessageSearchDBHelper {
    private final String TAG = getClass().getSimpleName();
    private String dbFilePath;
    public final static int MESSAGE_SEARCH_DB_VERSION = 3;
    private String DB_NAME;

    public MessageSearchDBHelper(@NonNull Context context, String dbName) {
        DB_NAME = dbName;
        dbFilePath = context.getDatabasePath(dbName).getPath();
    }

    /**
     * 创建表
     * Synchronized: the search index's writes run on several threads at once (a burst of messages to a chat
     * whose table is not made yet); a caller waits until the table is made (the list of tables being made let it
     * return at once and write to no table).
     *
     * @param db
     * @param tableName
     */
    public synchronized void createTable(Database db, String tableName) {
        try {
            if (!db.tableExist(tableName)) {
                db.createVirtualTable(tableName, DBMessageSearchBean.INSTANCE);
            }

        } catch (Exception e) {
            LogUtils.e(TAG, "创建表:" + tableName + "   Exception:" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    public Database getDataBase() {
        final Database database = new Database(dbFilePath);
        database.setCipherKey(MD5Utils.getMD5String(DB_NAME).substring(0, 12).getBytes(StandardCharsets.UTF_8),
                4096, Database.CipherVersion.version4);
        database.addTokenizer("mmicu");
        return database;
    }
}
