/*
 * Opens an encrypted WCDB database for message tables and adds DBMessageBean-shaped tables to it.
 * The constructor turns the database name into a path under the app's database directory.
 * getDataBase opens a new Database handle on that path on every call, keyed from the name, and
 * createTable works on whatever handle the caller passes in.
 */
package com.im.imsdk.db;

import com.blankj.utilcode.util.LogUtils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.im.imsdk.entitys.DBMessageBean;
import com.im.imsdk.utils.MD5Utils;
import com.tencent.wcdb.core.Database;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GroupMessageDBHelper {
    private final String TAG = getClass().getSimpleName();
    public List<String> creatingTables = new ArrayList<>();
    //消息数据库版本
    public final static int MESSAGE_DB_VERSION = 5;
    private final String dbName;
    private final String dbFilePath;

    public GroupMessageDBHelper(@Nullable Context context, String
            aDataBasePath) {
        this.dbName = aDataBasePath;
        dbFilePath = context.getDatabasePath(aDataBasePath).getPath();
    }

    public void createTable(Database db, String tableName) {
        // A name still in creatingTables is being created by another call, so this call returns at
        // once instead of waiting. The name is removed in finally whether creation succeeded or
        // threw.
        if (creatingTables.contains(tableName)) {
            return;
        }
        try {
            creatingTables.add(tableName);
            db.createTable(tableName, DBMessageBean.INSTANCE);
        } catch (Exception e) {
            LogUtils.e(TAG, "创建表:" + tableName + "   Exception:" + e.getMessage());
            throw new RuntimeException(e);
        } finally {
            creatingTables.remove(tableName);
        }
    }

    public Database getDataBase() {
        final Database database = new Database(dbFilePath);
        database.setCipherKey(MD5Utils.getMD5String(dbName)
                .substring(0, 12).getBytes(StandardCharsets.UTF_8), 4096, Database.CipherVersion.version4);
        return database;
    }
}
