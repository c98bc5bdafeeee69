/*
 * Stores and queries the messages of one conversation per table in a WCDB database, naming each
 * table from the local user id and the conversation id through getTableName. Most public methods
 * first reject empty ids and then run one query or write on the Database that getDb opens lazily
 * from the helper. They catch every exception, log it, and return an empty list, null, 0 or false
 * instead of throwing. Before a row is written, the insert paths serialize extendValue into
 * customJson and copy searchable file names and text into customStr1 and customStr2.
 * searchMessagesBySearchKey later runs MATCH prefix queries against those columns and filters the
 * rows again in Java. Most methods hold mLockObject, so the work inside them does not interleave
 * with the other locked methods.
 */
package com.im.imsdk.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;
import android.util.Log;

import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.entitys.DBMessageBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.message.MessageKey;
import com.im.imsdk.message.TextAtElement;
import com.tencent.wcdb.base.Value;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.winq.Column;
import com.tencent.wcdb.winq.Order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 群聊，讨论组消息数据库操作类
 */
public class GroupMessageDao {
    //日志标示
    private static final String TAG = "GroupMessageDao";
    /**
     * Monitor taken by most public methods so their statements on the shared Database run one at a
     * time.
     */
    private final Object mLockObject = new Object();
    /**
     * Opens the database and creates per-conversation tables on demand; close() sets it to null.
     */
    private GroupMessageDBHelper mDBHelper;
    /**
     * Opened on first use by getDb() and kept until close().
     */
    private Database db;

    /**
     * 当前dao对应的数据库名
     */
    public String dbName;


    /**
     * Opening the database is deferred to the first getDb() call, so this constructor does no I/O.
     */
    public GroupMessageDao(Context context, String dbName) {
        this.dbName = dbName;
        mDBHelper = new GroupMessageDBHelper(context, dbName);
    }

    /**
     * Maps every message column to its bean value; editActMessage and urlCacheMap are added only
     * when non-null, so those two keys can be missing while every other key is present even when
     * its value is null.
     */
    private ContentValues getContentValues(MessageBean messageBean) {
        ContentValues values = new ContentValues();
        values.put("fromId", messageBean.getFromId());
        values.put("messageId", messageBean.getMessageId());
        values.put("groupId", messageBean.getGroupId());
        values.put("messageType", messageBean.getMessageType());
        values.put("message", messageBean.getMessage());
        values.put("timeStamp", messageBean.getTimeStamp());
        values.put("readNumber", messageBean.getReadNumber());
        values.put("localCustomNumber", messageBean.getLocalCustomNumber());
        values.put("path", messageBean.getPath());

        values.put("messageStatus", messageBean.getMessageStatus());

        values.put("nickName", messageBean.getNickName());
        values.put("faceUrl", messageBean.getFaceUrl());

        values.put("customInt1", messageBean.getCustomInt1());
        values.put("customInt2", messageBean.getCustomInt2());
        values.put("customInt3", messageBean.getCustomInt3());

        values.put("customStr1", messageBean.getCustomStr1());
        values.put("customStr2", messageBean.getCustomStr2());
        values.put("customStr3", messageBean.getCustomStr3());

        values.put("customLong1", messageBean.getCustomLong1());
        values.put("customLong2", messageBean.getCustomLong2());

        values.put("customJson", messageBean.getCustomJson());

        values.put("localMessageId", messageBean.getLocalMessageId());

        if (null != messageBean.getEditActMessage()) {
            values.put("editActMessage", messageBean.getEditActMessage());
        }
        if (null != messageBean.getUrlCacheMap()) {
            values.put("urlCacheMap", messageBean.getUrlCacheMap());
        }

        return values;
    }

    /**
     * Synchronized on the dao itself, so two threads racing on first use still get one Database
     * instance from the helper.
     */
    private synchronized Database getDb() {
        if (db == null) {
            db = mDBHelper.getDataBase();
        }
        return db;
    }

    /**
     * One table per pair of ids, for example self "u1" and group "g9" give "message_u1_g9", so
     * every method addresses the same conversation by passing the same two ids.
     */
    private String getTableName(String selfImUserId, String otherId) {
        return "message_" + selfImUserId + "_" + otherId;
    }


    /**
     * 清除本地数据
     *
     * @param selfImUserId
     * @param groupId
     * @param messageKey
     */
    public void clearRange(String selfImUserId, String groupId, MessageKey messageKey) {
        // Removes the stored history older than the given key; nothing runs when an id is empty or
        // the key is null.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || messageKey == null) {
                return;
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                // The condition is an OR, so a row is deleted if either its messageId is below the
                // key's id or its timeStamp is below the key's server time. A non-numeric key id
                // throws NumberFormatException, which the catch logs, and no rows are deleted.
                getDb().deleteObjects(tableName, (DBMessageBean.messageId.lt(Long.parseLong(messageKey.getMessageID())))
                        .or(DBMessageBean.timeStamp.lt(messageKey.getServerTime())));
            } catch (Exception e) {
                IMLog.e(TAG, "clearRange:" + e.getMessage());
            }
        }
    }

    /**
     * 关闭数据库连接
     */
    public void close() {
        // Releases the database and drops the helper, which ends the use of this instance; any
        // exception during close is printed and swallowed.
        try {
            if (null != db) {
                db.close();
                db = null;
            }
            dbName = "";
            mDBHelper = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除表中全部消息
     *
     * @param imUserId
     * @param groupId
     */
    public boolean delete(String imUserId, String groupId) {
        // Empties the conversation's table but leaves the table itself in place; returns false for
        // empty ids or on any database error.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(groupId)) {
                return false;
            }
            String tableName = getTableName(imUserId, groupId);
            try {
                getDb().deleteObjects(tableName);
            } catch (Exception e) {
                IMLog.e(TAG, "delete:" + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * 将指定消息标记为云端删除，并清空消息内容
     *
     * @param messageId
     */
    public void deleteCloudMessages(String imUserId, String groupId, Long[] messageId, String deleteimuserid) {

        // Marks the listed rows rather than deleting them: status becomes 4 and the message text
        // is blanked. Queries elsewhere in this class that exclude status 4 therefore skip these
        // rows.
        if (TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(groupId)) {
            return;
        }
        // An empty id array returns before any statement is built.
        if (messageId.length == 0) {
            //数组为空，直接返回
            return;
        }
        String tableName = getTableName(imUserId, groupId);
        try {
            // The three values line up by position with the three columns declared below, so their
            // order must change together.
            Value values[] = new Value[3];
            // The marker JSON replaces whatever customJson the rows held before, recording
            // platform "1", the group as receiver and the id of the user who deleted them.
            ExtendValueBean extendValueBean = new ExtendValueBean();
            extendValueBean.setPlatform("1");
            extendValueBean.setReceiver(groupId);
            extendValueBean.setDeleteimuserid(deleteimuserid);
            values[0] = new Value(GsonUtil.toJsonString(extendValueBean));
            values[1] = new Value(4);
            values[2] = new Value("");
            Column columns[] = {DBMessageBean.customJson, DBMessageBean.messageStatus, DBMessageBean.message};
            getDb().updateRow(values, columns, tableName, DBMessageBean.messageId.in(messageId));
        } catch (Exception e) {
            IMLog.e(TAG, "deleteCloudMessages:" + e.getMessage());
        }
    }


    /**
     * 删除本地消息
     * 直接从数据库中删除数据
     *
     * @param messageId
     */
    public void deleteLocalMessages(String imUserId, String groupId, Long[] messageId) {

        // Physically removes the rows whose messageId is in the array; an empty array or empty ids
        // do nothing.
        if (TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(groupId)) {
            return;
        }
        if (messageId.length == 0) {
            //数组为空，直接返回
            return;
        }
        String tableName = getTableName(imUserId, groupId);
        try {
            getDb().deleteObjects(tableName, DBMessageBean.messageId.in(messageId));
        } catch (Exception e) {
            IMLog.e(TAG, "deleteLocalMessages:" + e.getMessage());
        }
    }

    /**
     * 获取所有数据
     *
     * @param selfImUserId 用户id
     * @param otherId      群id
     */
    public List<MessageBean> getAll(String selfImUserId, String otherId) {
        // Returns every row in the conversation, oldest first, with no status or type filter.
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(otherId)) {
            return new ArrayList<>();
        }
        String tableName = getTableName(selfImUserId, otherId);
        try {
            return getDb().getAllObjects(DBMessageBean.allFields(), tableName, null, DBMessageBean.timeStamp.order(Order.Asc));
        } catch (Exception e) {
            IMLog.e(TAG, "getAll:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 获取本地消息列表中每一天第一条消息的时间戳
     *
     * @param selfImUserId
     * @param groupId
     */
    @SuppressLint("Range")
    public List<Long> getAllMessageByGroupId(String selfImUserId, String groupId) {
        // Produces one timestamp per calendar day, namely the earliest qualifying message of that
        // day.
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
            return new ArrayList<>();
        }
        String tableName = getTableName(selfImUserId, groupId);
        try {
            // The table name is double-quoted and any embedded quote is doubled so it stays a
            // single identifier. timeStamp is in milliseconds, so dividing by 1000 lets DATE(...,
            // 'unixepoch') bucket rows by UTC day. For example, rows at 3600000 and 7200000 share
            // a day and only 3600000 is returned, while a row at 90000000 starts the next bucket.
            // Rows with status 4 or 6, a non-zero customInt1, or a type outside the listed set are
            // ignored.
            String sql = "SELECT MIN(timeStamp) AS firstMessageTime "
                    + "FROM \"" + tableName.replace("\"", "\"\"") + "\" "
                    + "WHERE messageStatus<>4 "
                    + "AND messageStatus<>6 "
                    + "AND customInt1=0 "
                    + "AND messageType IN (0, 1, 2, 3, 4, 7, 8, 24, 49, 55, 56, 99) "
                    + "GROUP BY DATE(timeStamp / 1000, 'unixepoch') "
                    + "ORDER BY firstMessageTime ASC";

            // Each result row holds one MIN value, which is read as a long in the ascending order
            // the SQL produces.
            List<Value> values = getDb().getOneColumnFromSQL(sql);
            List<Long> firstMessageTimes = new ArrayList<>();
            for (Value value : values) {
                long firstMessageTime = value.getLong();
                firstMessageTimes.add(firstMessageTime);
            }
            return firstMessageTimes;
        } catch (Exception e) {
            IMLog.e(TAG, "getAllMessageByGroupId:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 获取全部表名
     */
    public List<String> getAllTableNames() {
        // Lists every table in the database file, not only the message_ tables, sorted by name.
        List<String> list;
        synchronized (mLockObject) {
            list = new ArrayList<>();
            try {
                // sqlite_master is SQLite's own catalog, so the result also reflects tables
                // created by the helper.
                String sql = "SELECT name FROM sqlite_master WHERE type='table' ORDER BY name";
                List<Value> result = getDb().getOneColumnFromSQL(sql);
                for (Value value : result){
                    String tableName = value.getText();
                    list.add(tableName);
                }
            } catch (Exception e) {
                IMLog.e(TAG, "getAllTableNames:" + e.getMessage());
                return new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * 按时间倒序查询发送成功的指定类型消息，最多count条
     *
     * @param selfImUserId
     * @param groupId
     * @param count
     */
    public List<MessageBean> getJoinGroupMessages(String selfImUserId, String groupId, int count) {
        // Returns at most count rows, newest first; the filter is applied before the limit.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
                return new ArrayList<>();
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                // A row qualifies only with status 2 and a type in the listed set, and
                // additionally either a messageId below MessageCenter.TimeStamp2022 or a
                // customLong2 between 1 and that same constant inclusive.
                return getDb().getAllObjects(DBMessageBean.allFields(), tableName, (DBMessageBean.messageStatus.eq(2)).and((DBMessageBean.messageId.lt(MessageCenter.TimeStamp2022)).or(DBMessageBean.customLong2.between(1L, MessageCenter.TimeStamp2022))).and(DBMessageBean.messageType.in(new int[]{0, 1, 2, 3, 4, 7, 8, 24, 49, 50, 51, 52, 54, 55, 56, 99})), DBMessageBean.timeStamp.order(Order.Desc), count);
            } catch (Exception e) {
                IMLog.e(TAG, "getJoinGroupMessages:" + e.getMessage());
                return new ArrayList<>();
            }
        }
    }

    /**
     * 获取最大的消息ID
     *
     * @param selfImUserId 用户id
     * @param otherId      群id
     * @return 返回消息最大的id
     */

    @SuppressLint("Range")
    public long getMaxMessageId(String selfImUserId, String otherId) {
        // Reads only messageId values below MessageCenter.TimeStamp2022; returns 0 when the ids
        // are empty, no row qualifies, or the query fails.
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(otherId)) {
            return 0;
        }
        String tableName = getTableName(selfImUserId, otherId);
        Value value;
        try {
            // Descending order means the first value read is the largest qualifying id.
            value = getDb().getValue(DBMessageBean.messageId, tableName, DBMessageBean.messageId.lt(MessageCenter.TimeStamp2022), DBMessageBean.messageId.order(Order.Desc));
            if (value != null) {
                return value.getLong();
            }
        } catch (Exception e) {
            IMLog.e(TAG, "getMaxMessageId:" + e.getMessage());
        }
        return 0;
    }

    /**
     * 根据公告id获取MessageBean
     *
     * @param selfImUserId
     * @param groupId
     * @param announcementId
     */
    public MessageBean getMessageByAnnouncementId(String selfImUserId, String groupId, int announcementId) {
        // An announcement id of 0 is treated as absent and returns null without querying.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || announcementId == 0) {
                return null;
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                // Searches the serialized customJson text of type-24 rows. The closing quote in
                // the pattern makes the id match exactly: for id 12 the pattern ends in 12" so a
                // stored "123" does not match. When several rows match, the one with the highest
                // messageId is returned.
                return getDb().getFirstObject(DBMessageBean.allFields(), tableName, DBMessageBean.messageType.eq(24).and(DBMessageBean.customJson.like("%groupannouncementid\":\"" + announcementId + "\"%")), DBMessageBean.messageId.order(Order.Desc));
            } catch (Exception e) {
                IMLog.e(TAG, "getMessageByAnnouncementId:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * 根据发送者的 useId 查询消息
     *
     * @param imUserId  当前用户
     * @param otherId   群id
     * @param senderId  查询的用户
     */
    public List<MessageBean> getMessageByImUserId(String imUserId, String otherId, String senderId) {
        // Returns all messages sent by senderId, newest first, with no limit.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(imUserId) || TextUtils.isEmpty(otherId) || TextUtils.isEmpty(senderId)) {
                return new ArrayList<>();
            }
            String tableName = getTableName(imUserId, otherId);
            try {
                // Excludes status 4 and 6, any row with a non-zero customInt1, and types 5, 6 and
                // 9.
                return getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageStatus.notIn(new int[]{4, 6}).and(DBMessageBean.customInt1.eq(0)).and(DBMessageBean.messageType.notIn(new int[]{5, 6, 9})).and(DBMessageBean.fromId.eq(senderId)), DBMessageBean.timeStamp.order(Order.Desc));
            } catch (Exception e) {
                IMLog.e(TAG, "getMessageByImUserId:" + e.getMessage());
                return new ArrayList<>();
            }
        }
    }

    /**
     * The stored message with this id, or null.
     */
    public MessageBean getMessageById(String selfImUserId, String groupId, long messageId) {
        // Looks up the row whose messageId equals the given id exactly; returns null for empty
        // ids, when no row matches, or on error.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
                return null;
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                return getDb().getFirstObject(DBMessageBean.allFields(), tableName, DBMessageBean.messageId.eq(messageId));
            } catch (Exception e) {
                IMLog.e(TAG, "getMessageById:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * 根据时间戳查询消息
     */
    public MessageBean getMessageByTime(String selfImUserId, String groupId, long timeStamp) {
        // A timeStamp of 0 returns null. Otherwise the first row whose timeStamp equals the given
        // value exactly is returned, so if several share a millisecond only one comes back.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || timeStamp == 0) {
                return null;
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                return getDb().getFirstObject(DBMessageBean.allFields(), tableName, DBMessageBean.timeStamp.eq(timeStamp));
            } catch (Exception e) {
                IMLog.e(TAG, "getMessageByTime:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Counts rows whose messageId is below the literal bound written into the SQL; returns 0 for
     * empty ids, a null result or a failed query.
     */
    public long getMessageTotalCount(String selfImUserId, String groupId) {
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
            return 0;
        }
        String tableName = getTableName(selfImUserId, groupId);
        try {
            // The table name is quoted the same way as in getAllMessageByGroupId, so an unusual id
            // cannot break the identifier.
            String sql = "SELECT COUNT(*) FROM \"" + tableName.replace("\"", "\"\"") + "\" WHERE  messageId <1640966400000";
            Value value = getDb().getValueFromSQL(sql);
            return value != null ? value.getLong() : 0;
        } catch (Exception e) {
            IMLog.e(TAG, "getMessageTotalCount:" + e.getMessage());
        }
        return 0;
    }

    /**
     * 根据id 批量查询
     *
     * @param selfImUserId
     * @param groupId
     * @param messageIDs
     */
    public List<MessageBean> getMessagesById(String selfImUserId, String groupId, Long[] messageIDs) {
        // Fetches the rows whose ids are in the array, newest first; ids with no stored row are
        // simply absent from the result.
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
            return new ArrayList<>();
        }
        if (messageIDs.length == 0) {
            //数组为空，直接返回
            return new ArrayList<>();
        }

        String tableName = getTableName(selfImUserId, groupId);
        try {
            return getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageId.in(messageIDs), DBMessageBean.timeStamp.order(Order.Desc));
        } catch (Exception e) {
            IMLog.e(TAG, "getMessagesById:" + e.getMessage());
        }

        return new ArrayList<>();
    }

    /**
     * 获取最小的消息ID
     *
     * @param selfImUserId 用户id
     * @param otherId      群id
     * @return 返回消息最小的id
     */
    @SuppressLint("Range")
    public long getMinMessageId(String selfImUserId, String otherId) {
        // Works like getMaxMessageId but with ascending order, so the first qualifying id is the
        // smallest below MessageCenter.TimeStamp2022.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(otherId)) {
                return 0;
            }
            String tableName = getTableName(selfImUserId, otherId);
            try {
                Value value = getDb().getValue(DBMessageBean.messageId, tableName, DBMessageBean.messageId.lt(MessageCenter.TimeStamp2022), DBMessageBean.messageId.order(Order.Asc));
                if (value != null) {
                    return value.getLong();
                }
            } catch (Exception e) {
                IMLog.e(TAG, "getMinMessageId:" + e.getMessage());
            }
            return 0;
        }
    }

    /**
     * 更新本地消息的localCustomNumber
     *
     * @param fromImUid      自己的id
     * @param imUid          群id
     * @param messageID      需要更新的消息
     * @param customTypeBool 需要写入的值
     */
    public boolean updateLocalCustomNumber(String fromImUid, String imUid, Long messageID, int customTypeBool) {
        // Writes customTypeBool into localCustomNumber of the row with this messageId; an id of 0
        // is rejected. Returns true whenever no exception occurs, even if no row matched.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(fromImUid) || TextUtils.isEmpty(imUid) || messageID == 0) {
                return false;
            }
            String tableName = getTableName(fromImUid, imUid);
            try {
                getDb().updateValue(customTypeBool, DBMessageBean.localCustomNumber, tableName, DBMessageBean.messageId.eq(messageID.longValue()));
            } catch (Exception e) {
                IMLog.e(TAG, "updateLocalCustomNumber:" + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * 更新本地消息的localCustomNumber
     *
     * @param fromImUid      自己的id
     * @param imUid          群id
     * @param url            需要更新的消息内容中包含的字符
     * @param customTypeBool 需要写入的值
     */
    public boolean updateLocalCustomNumber(String fromImUid, String imUid, String url, int customTypeBool) {
        // Updates every row whose message text contains url anywhere, so one call can change many
        // rows. An empty url makes the pattern %% and selects every row whose message is non-null;
        // any % or _ inside url also acts as a LIKE wildcard.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(fromImUid) || TextUtils.isEmpty(imUid)) {
                return false;
            }
            String tableName = getTableName(fromImUid, imUid);
            try {
                getDb().updateValue(customTypeBool, DBMessageBean.localCustomNumber, tableName, DBMessageBean.message.like("%" + url + "%"));
            } catch (Exception e) {
                IMLog.e(TAG, "updateLocalCustomNumber:" + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * 插入单条数据
     *
     * @param selfImUserId
     * @param groupId
     * @param messageBean
     */
    public boolean insert(String selfImUserId, String groupId, MessageBean messageBean) {
        // Writes one message, replacing any existing row with the same key. Unlike most writers it
        // does not hold mLockObject.
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || messageBean == null) {
            return false;
        }
        String tableName = getTableName(selfImUserId, groupId);
        Database database = getDb();
        try {
            // extendValue is serialized into customJson before the write because the stored bean
            // only carries the JSON column.
            if (messageBean.getExtendValue() != null) {
                messageBean.setCustomJson(GsonUtil.toJsonString(messageBean.getExtendValue()));
            }
            // Creates the conversation table when it does not yet exist, so the first message in a
            // new conversation can be inserted.
            mDBHelper.createTable(database, tableName);
            database.insertOrReplaceObject(messageBean, DBMessageBean.allFields(), tableName);
            return true;
        } catch (SQLiteConstraintException e) {
            IMLog.e(TAG, "insert 主键重复:" + messageBean.getGroupId());
            return false;
        } catch (Exception e) {
            IMLog.e(TAG, "insert:" + e.getMessage());
        }
        return false;
    }

    /**
     * 更新单条数据
     *
     * @param selfImUserId
     * @param groupId
     * @param messageId
     * @param msg
     */
    public boolean update(String selfImUserId, String groupId, long messageId, MessageBean msg) {
        // Overwrites all mapped columns of the row whose messageId matches, using the values in
        // msg; an id of 0 or a null msg returns false. Returns true whenever no exception occurs,
        // even if no row matched.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || messageId == 0 || msg == null) {
                return false;
            }
            String tableName = getTableName(selfImUserId, groupId);
            // Without this step an extendValue set on msg would not reach the database, since only
            // customJson is a column.
            if (msg.getExtendValue() != null) {
                //扩展字段存在时转成json存储
                msg.setCustomJson(GsonUtil.toJsonString(msg.getExtendValue()));
            }
            try {
                getDb().updateObject(msg, DBMessageBean.allFields(), tableName, DBMessageBean.messageId.eq(messageId));
            } catch (Exception e) {
                IMLog.e(TAG, "update:" + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * 更新消息某个字段值（customLong2）
     *
     * @param selfImUserId
     * @param groupId
     * @param messageId
     * @param update
     */
    public void updateMessageCustomLong2(String selfImUserId, String groupId, Long messageId, long update) {
        // Sets customLong2 on the single row with this messageId; failures are only logged and
        // nothing is returned.
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
            return;
        }
        String tableName = getTableName(selfImUserId, groupId);
        try {
            getDb().updateValue(update, DBMessageBean.customLong2, tableName, DBMessageBean.messageId.eq(messageId.longValue()));
        } catch (Exception e) {
            IMLog.e(TAG, "updateMessageCustomLong2:" + e.getMessage());
        }
    }

    /**
     * 更新消息发送状态
     *
     * @param messageids 消息ID
     * @param messageStatus 发送状态
     */
    public void updateMessageStatus(String selfImUserId, String groupId, Long[] messageids, int messageStatus) {
        // An empty id array or empty ids skip the update, as in the other bulk methods.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
                return;
            }
            if (messageids.length == 0) {
                //数组为空，直接返回
                return;
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                // Sets messageStatus to the value passed in on all listed rows in one
                // statement.
                getDb().updateRow(new Value[]{new Value(messageStatus)}, new Column[]{DBMessageBean.messageStatus}, tableName, DBMessageBean.messageId.in(messageids));
            } catch (Exception e) {
                IMLog.e(TAG, "updateMessageStatus:" + e.getMessage());
            }
        }
    }

    /**
     * 更新消息发送状态
     *
     * @param messageids 消息ID
     * @param messageStatus 发送状态
     */
    public void updateMessageStatus(String selfImUserId, String groupId, Long[] messageids, int messageStatus, ExtendValueBean extendValueBean) {
        // Same as the overload above, and additionally replaces customJson of the same rows with
        // the serialized extendValueBean in the same statement.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId)) {
                return;
            }
            if (messageids.length == 0) {
                //数组为空，直接返回
                return;
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                // Status and JSON are written together, so one call cannot leave a row with the
                // new status and the old JSON.
                getDb().updateRow(new Value[]{new Value(messageStatus), new Value(GsonUtil.toJsonString(extendValueBean))}, new Column[]{DBMessageBean.messageStatus, DBMessageBean.customJson}, tableName, DBMessageBean.messageId.in(messageids));
            } catch (Exception e) {
                IMLog.e(TAG, "updateMessageStatus:" + e.getMessage());
            }
        }
    }

    /**
     * 更新当前会话此条消息的readnum
     *
     * @param selfImUserId
     * @param groupId
     * @param readNumberMaps mKey ：readnum值， Value：当前readnum 对应的 消息id集合，
     *                       例如：   1  ：123,233,3244,2345,235
     *                       例如：   -2  ：123,233,3244,2345,235
     */
    public boolean updateReadNum(String selfImUserId, String groupId, Map<Integer, List<Long>> readNumberMaps) {
        // Applies each map entry as a separate UPDATE under the lock; an exception on any entry
        // stops the loop and returns false, while the entries already applied stay written.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || readNumberMaps == null || readNumberMaps.isEmpty()) {
                return false;
            }
            String tableName = getTableName(selfImUserId, groupId);
            try {
                // Entries are processed in the map's iteration order; the result does not depend
                // on that order because each entry touches the rows listed in it and only raises
                // their value.
                Iterator<Map.Entry<Integer, List<Long>>> iterator = readNumberMaps.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, List<Long>> next = iterator.next();
                    int readNum = next.getKey(); //readnum值
                    List<Long> msgIDList = next.getValue();//当前readnum 对应的 消息id集合

                    // Only rows in the list whose fromId equals groupId are touched. For readNum
                    // -1, every such row not already at -1 is set to -1. Otherwise a row changes
                    // only if its current readNumber is lower, so counts never go down. For
                    // example, a row at 3 ignores an entry of 2 and becomes 5 on an entry of 5.
                    getDb().updateRow(new Value[]{new Value(readNum)}, new Column[]{DBMessageBean.readNumber}, tableName, DBMessageBean.messageId.in(msgIDList).and(DBMessageBean.fromId.eq(groupId)).and(readNum == -1 ?
                            DBMessageBean.readNumber.notEq(-1) : DBMessageBean.readNumber.lt(readNum)));

                }
            } catch (Exception e) {
                IMLog.e(TAG, "updateReadNum:" + e.getMessage());
                return false;
            }
            return true;
        }
    }

    /**
     * 根据时间戳，获取时间戳之前的或者之后的发送成功的消息
     */
    public MessageBean getNearSuccessMessage(String selfImUserId, String otherId, long localTime, boolean isPre) {
        // Finds the status-2 message next to localTime in one direction; the comparison is strict,
        // so a message stamped exactly at localTime is never returned.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(otherId)) {
                return null;
            }
            String tableName = getTableName(selfImUserId, otherId);
            try {
                MessageBean messageBean;
                // Earlier side: timestamps below localTime, ordered newest first, so the first row
                // is the closest one before it.
                if (isPre) {
                    messageBean = getDb().getFirstObject(DBMessageBean.allFields(), tableName
                            , DBMessageBean.messageStatus.eq(2)
                                    .and(DBMessageBean.timeStamp.lt(localTime))
                            , DBMessageBean.timeStamp.order(Order.Desc)
                    );
                } else {
                    // Later side: timestamps above localTime, ordered oldest first, so the first
                    // row is the closest one after it.
                    messageBean = getDb().getFirstObject(DBMessageBean.allFields(), tableName
                            , DBMessageBean.messageStatus.eq(2)
                                    .and(DBMessageBean.timeStamp.gt(localTime))
                            , DBMessageBean.timeStamp.order(Order.Asc)
                    );
                }
                return messageBean;
            } catch (Exception e) {
                IMLog.e(TAG, "getNearSuccessMessage:" + e.getMessage());
            }
            return null;
        }
    }

    /**
     * 获取最新一条发送成功的消息
     */
    public MessageBean getNearSuccessMessage(String selfImUserId, String otherId) {
        // Returns the newest status-2 message whose messageId is below
        // MessageCenter.TimeStamp2022, or null.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(otherId)) {
                return null;
            }
            String tableName = getTableName(selfImUserId, otherId);
            try {
                return getDb().getFirstObject(DBMessageBean.allFields(), tableName, DBMessageBean.messageStatus.eq(2).and(DBMessageBean.messageId.lt(MessageCenter.TimeStamp2022)), DBMessageBean.timeStamp.order(Order.Desc));
            } catch (Exception e) {
                IMLog.e(TAG, "getNearSuccessMessage:" + e.getMessage());
                return null;
            }
        }
    }

    /**
     * 批量插入
     *
     * @param selfImUserId
     * @param groupId
     * @param messageBeans
     */
    public void insertOrReplaceInTx(String selfImUserId, String groupId, List<MessageBean> messageBeans) {
        // Same batch write with no completion callback.
        insertOrReplaceInTx(selfImUserId, groupId, messageBeans, null);
    }

    /**
     * 批量插入
     *
     * @param selfImUserId
     * @param groupId
     * @param messageBeans
     */
    public void insertOrReplaceInTx(String selfImUserId, String groupId, List<MessageBean> messageBeans, CallBack callBack) {
        // The callback, when given, is called exactly once on every path: on early return and in
        // the finally block after the transaction.
        synchronized (mLockObject) {
            // An empty or null list returns here, which also guarantees that the transaction body
            // below can read index 0.
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || messageBeans == null || messageBeans.isEmpty()) {
                if (callBack != null) {
                    callBack.onExecFinished();
                }
                return;
            }
            // Derives search columns on each bean in place, before the transaction, so the
            // caller's objects are modified.
            for (MessageBean bean : messageBeans) {
                if (bean.getExtendValue() != null) {
                    bean.setCustomJson(GsonUtil.toJsonString(bean.getExtendValue()));
                }
                // A message with empty text keeps whatever customStr1 and customStr2 it already
                // had.
                if (!TextUtils.isEmpty(bean.getMessage())) {
                    if (bean.getMessageType() == MessageBean.SIM_ELEM_TYPE_FILE) {
                        //文件格式为json格式，因此对json格式进行解析
                        FileMessageBean fileMessageBean = GsonUtil.jsonToBean(bean.getMessage(), FileMessageBean.class);
                        if (fileMessageBean != null) {
                            bean.setCustomStr1(fileMessageBean.getFileName());
                        }
                    } else if (bean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT) {
                        BaseSendAttachmentTextBean baseSendAttachmentTextBean = GsonUtil.jsonToBean(bean.getMessage(), BaseSendAttachmentTextBean.class); //文件格式为json格式，因此对json格式进行解析
                        // continue skips only the derivation for an unparsable bean; the bean is
                        // still written by the transaction below.
                        if (baseSendAttachmentTextBean == null) {
                            continue;
                        }

                        //存储文件名
                        StringBuilder fileStringBuilder = new StringBuilder();

                        for (int i = 0; i < baseSendAttachmentTextBean.getFiles().size(); i++) {
                            fileStringBuilder.append(baseSendAttachmentTextBean.getFiles().get(i).getFileName());
                            if (i < baseSendAttachmentTextBean.getFiles().size() - 1) {
                                fileStringBuilder.append("\u262f");
                            }
                        }
                        bean.setCustomStr1(fileStringBuilder.toString());

                        // customStr2 receives the joined text parts, or msg when there are no text
                        // parts, as built by getStringBuilder.
                        bean.setCustomStr2(getStringBuilder(baseSendAttachmentTextBean));
                    } else if (bean.getMessageType() == MessageBean.SIM_ELEM_TYPE_TEXT) {
                        // Plain text is copied to customStr2 so that the combined search can match
                        // it there.
                        bean.setCustomStr2(bean.getMessage());
                    } else if (bean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_AT || bean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY) {
                        // Here a parse result of null causes an exception in the loop; the catch
                        // leaves customStr1 and customStr2 unchanged for that bean.
                        try {
                            BaseSendAttachmentTextBean baseSendAttachmentTextBean = GsonUtil.jsonToBean(bean.getMessage(), BaseSendAttachmentTextBean.class); //文件格式为json格式，因此对json格式进行解析
                            StringBuilder fileStringBuilder = new StringBuilder();    //存储文件名
                            for (int i = 0; i < baseSendAttachmentTextBean.getFiles().size(); i++) {
                                fileStringBuilder.append(baseSendAttachmentTextBean.getFiles().get(i).getFileName());
                                if (i < baseSendAttachmentTextBean.getFiles().size() - 1) {
                                    fileStringBuilder.append("\u262f");
                                }
                            }
                            bean.setCustomStr1(fileStringBuilder.toString());
                            bean.setCustomStr2(getStringBuilder(baseSendAttachmentTextBean));
                        } catch (Exception e) {
                            //异常的json跳过
                        }
                    }
                }
            }

            // Table name and creation are done after preprocessing, so the writes only start once
            // every bean has been prepared.
            String tableName = getTableName(selfImUserId, groupId);

            try {
                Database database = getDb();
                // Ensures the table exists before the first insert inside the transaction.
                mDBHelper.createTable(database, tableName);
                // A one-element array serves as a mutable counter, because a lambda can only
                // capture effectively final locals.
                int[] total = new int[]{0};
                // runPausableTransaction calls the lambda repeatedly, and each call writes one
                // bean at index total[0]. The lambda returns false to be called again and true to
                // finish, so a list of three beans takes three calls, the last returning true.
                database.runPausableTransaction((handle, transaction) -> {
                    // Safe only because the empty-list case returned earlier; the counter never
                    // passes size - 1 before true is returned.
                    MessageBean messageBean = messageBeans.get(total[0]);
                    try {
                        database.insertObject(messageBean, DBMessageBean.allFields(), tableName);
                    } catch (Exception e) {
                        // A duplicate key turns into an update of only messageStatus and message;
                        // every other stored column of that row keeps its earlier value. Other
                        // insert errors are logged, and the batch moves on to the next bean.
                        if (isUniqueConstraintViolation(e)) {
                            //主键重复通过替换模式，更新数据
                            database.updateRow(new Value[]{new Value(messageBean.getMessageStatus()), new Value(messageBean.getMessage())}, new Column[]{DBMessageBean.messageStatus, DBMessageBean.message}, tableName, DBMessageBean.messageId.eq(messageBean.getMessageId().longValue()));
                        } else {
                            IMLog.e(TAG, "insertOrReplaceInTx 批量插入:" + e.getMessage());
                        }
                    }

                    // The counter advances even when a bean failed, so one bad row cannot stall
                    // the transaction.
                    total[0]++;
                    //全部插入后返回true结束事务
                    return total[0] >= messageBeans.size();
                });

            } catch (SQLiteConstraintException e) {
                // Reached only if the transaction itself throws; per-row failures are already
                // handled inside the lambda.
                IMLog.e(TAG, "insertOrReplaceInTx 批量插入主键重复:" + e.getMessage());
            } catch (Exception e) {
                IMLog.e(TAG, "insertOrReplaceInTx 批量插入:" + e.getMessage());
            } finally {
                // Runs whether the transaction succeeded or threw, so callers waiting on the
                // callback are always released.
                if (callBack != null) {
                    callBack.onExecFinished();
                }
            }
        }
    }

    /**
     * 插入或替换单条数据
     *
     * @param selfImUserId
     * @param groupId
     * @param messageBean
     * @param editActMessage 不为空时写入消息的editActMessage
     */
    public void insertOrReplaceInTx(String selfImUserId, String groupId, MessageBean messageBean, String editActMessage) {
        // Single-message version of the batch write: the same derivation of customStr1 and
        // customStr2, followed by a full insert-or-replace.
        synchronized (mLockObject) {
            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(groupId) || messageBean == null) {
                return;
            }
            String tableName = getTableName(selfImUserId, groupId);
            // Serializes extendValue first so that the replaced row carries the current extension
            // data.
            if (messageBean.getExtendValue() != null) {
                messageBean.setCustomJson(GsonUtil.toJsonString(messageBean.getExtendValue()));
            }
            // An empty message text skips all derivation, leaving the custom string columns as the
            // bean had them.
            if (!TextUtils.isEmpty(messageBean.getMessage())) {
                if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_FILE) {
                    //文件格式为json格式，因此对json格式进行解析
                    FileMessageBean fileMessageBean = GsonUtil.jsonToBean(messageBean.getMessage(), FileMessageBean.class);
                    if (fileMessageBean != null) {
                        messageBean.setCustomStr1(fileMessageBean.getFileName());
                    }
                } else if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT) {
                    BaseSendAttachmentTextBean baseSendAttachmentTextBean = GsonUtil.jsonToBean(messageBean.getMessage(), BaseSendAttachmentTextBean.class);
                    // Unlike the batch path there is no continue here: a null parse just leaves
                    // the custom strings unchanged and the message is still written.
                    if (baseSendAttachmentTextBean != null) {
                        //存储文件名
                        StringBuilder fileStringBuilder = new StringBuilder();
                        for (int i = 0; i < baseSendAttachmentTextBean.getFiles().size(); i++) {
                            fileStringBuilder.append(baseSendAttachmentTextBean.getFiles().get(i).getFileName());
                            if (i < baseSendAttachmentTextBean.getFiles().size() - 1) {
                                fileStringBuilder.append("\u262f");
                            }
                        }
                        messageBean.setCustomStr1(fileStringBuilder.toString());
                        messageBean.setCustomStr2(getStringBuilder(baseSendAttachmentTextBean));
                    }
                } else if (messageBean.getMessageType() == MessageBean.SIM_ELEM_TYPE_TEXT) {
                    messageBean.setCustomStr2(messageBean.getMessage());
                } else if (messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_AT || messageBean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY) {
                    // A null parse result or any other exception in building the strings is
                    // swallowed, and the write below still happens.
                    try {
                        BaseSendAttachmentTextBean baseSendAttachmentTextBean = GsonUtil.jsonToBean(messageBean.getMessage(), BaseSendAttachmentTextBean.class);
                        StringBuilder fileStringBuilder = new StringBuilder();
                        for (int i = 0; i < baseSendAttachmentTextBean.getFiles().size(); i++) {
                            fileStringBuilder.append(baseSendAttachmentTextBean.getFiles().get(i).getFileName());
                            if (i < baseSendAttachmentTextBean.getFiles().size() - 1) {
                                fileStringBuilder.append("\u262f");
                            }
                        }
                        messageBean.setCustomStr1(fileStringBuilder.toString());
                        messageBean.setCustomStr2(getStringBuilder(baseSendAttachmentTextBean));
                    } catch (Exception e) {
                        //异常的json跳过
                    }
                }
            }
            // Table creation runs inside the try, so a failure there is logged like a write
            // failure.
            try {
                Database database = getDb();
                mDBHelper.createTable(database, tableName);
                // A null editActMessage leaves whatever value the bean already holds; a non-null
                // one is stored with the row.
                if (editActMessage != null) {
                    messageBean.setEditActMessage(editActMessage);
                }
                // Replaces the whole row, so unlike the batch duplicate path every column takes
                // the bean's value.
                database.insertOrReplaceObject(messageBean, DBMessageBean.allFields(), tableName);
            } catch (SQLiteConstraintException e) {
                IMLog.e(TAG, "insertOrReplaceInTx 单条插入主键重复");
            } catch (Exception e) {
                IMLog.e(TAG, "insertOrReplaceInTx 单条插入:" + e.getMessage());
            }
        }
    }

    private String getStringBuilder(BaseSendAttachmentTextBean baseSendAttachmentTextBean) {
        StringBuilder stringBuilder = new StringBuilder();
        if (baseSendAttachmentTextBean.getTexts().isEmpty()) {
            stringBuilder.append(baseSendAttachmentTextBean.getMsg());
        } else {
            for (int i = 0; i < baseSendAttachmentTextBean.getTexts().size(); i++) {
                stringBuilder.append(baseSendAttachmentTextBean.getTexts().get(i));
                if (i < baseSendAttachmentTextBean.getTexts().size() - 1) {
                    stringBuilder.append("\u262f");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 分页查询
     *
     * @param selfImUserId
     * @param otherId
     * @param token
     * @param offset
     * @param count
     */
    public List<MessageBean> searchPaging(String selfImUserId, String otherId, String token, long offset, int count, boolean isLoadMore) {
        // Pages through the conversation by timeStamp, with offset acting as a timestamp cursor;
        // count <= 0 means no limit.
        if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(otherId)) {
            return new ArrayList<>();
        }
        //token为"1"且加载更多时返回空
        if ("1".equals(token) && isLoadMore) {
            // Token "1" together with isLoadMore is treated as having no older page, so nothing is
            // queried.
            return new ArrayList<>();
        }

        String tableName = getTableName(selfImUserId, otherId);
        try {
            // Without a token the first page is the newest messages, newest first.
            if (TextUtils.isEmpty(token)) {
                if (count > 0) {
                    return getDb().getAllObjects(DBMessageBean.allFields(), tableName, null, DBMessageBean.timeStamp.order(Order.Desc), count);
                } else {
                    return getDb().getAllObjects(DBMessageBean.allFields(), tableName, null, DBMessageBean.timeStamp.order(Order.Desc));
                }
            } else {
                //返回时间戳小于offset的数据
                if (isLoadMore) {
                    if (count > 0) {
                        // Loading more returns messages strictly older than offset, newest first.
                        // For example, offset 5000 with count 20 gives up to 20 rows stamped below
                        // 5000.
                        return getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.timeStamp.lt(offset), DBMessageBean.timeStamp.order(Order.Desc), count);
                    } else {
                        return getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.timeStamp.lt(offset), DBMessageBean.timeStamp.order(Order.Desc));
                    }
                } else {
                    //返回时间戳大于offset的数据
                    if (count > 0) {
                        // Without loading more, messages strictly newer than offset come back
                        // oldest first, so they follow the offset in order.
                        return getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.timeStamp.gt(offset), DBMessageBean.timeStamp.order(Order.Asc), count);
                    } else {
                        return getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.timeStamp.gt(offset), DBMessageBean.timeStamp.order(Order.Asc));
                    }
                }
            }
        } catch (Exception e) {
            IMLog.e(TAG, "searchPaging:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 开发者调用消息搜索查询本地符合条件的消息
     *
     * @param selfImUserId
     * @param imUid
     * @param searchKey
     * @param messageTypes
     */
    public List<MessageBean> searchMessagesBySearchKey(String selfImUserId, String imUid, String searchKey, List<Integer> messageTypes) {
        // Runs a MATCH prefix query chosen by the requested type filter, then filters the rows
        // again in Java. Any exception, including one in the Java filtering, makes the whole call
        // return an empty list.
        synchronized (mLockObject) {

            if (TextUtils.isEmpty(selfImUserId) || TextUtils.isEmpty(imUid)) {
                return new ArrayList<>();
            }

            Log.e("TAG", "searchMessagesBySearchKey:   " + searchKey);
            String tableName = getTableName(selfImUserId, imUid);
            try {
                List<MessageBean> list = null;
                // The combined query runs when no filter is given, or when the filter contains
                // both 0 and 2 whatever else it holds. It ORs three alternatives: a message MATCH
                // for rows with a null customStr2 and customInt1 = 0, a customStr1 MATCH on types
                // 2, 7, 8 and 24, and a customStr2 MATCH on types 0, 7, 8 and 24. Each alternative
                // excludes status 4 and 6.
                if (null == messageTypes || messageTypes.isEmpty() || (messageTypes.contains(0) && messageTypes.contains(2))) {
                    //未指定过滤类型时按内容、文件名、文本组合查询
                    list = getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageStatus.notEq(4)
                            .and(DBMessageBean.messageStatus.notEq(6))
                            .and(DBMessageBean.customInt1.eq(0))
                            .and(DBMessageBean.messageType.in(new int[]{0, 7, 8}))
                            .and(DBMessageBean.customStr2.isNull())
                            .and(DBMessageBean.message.match(searchKey + "*"))
                            .or((DBMessageBean.messageStatus.notEq(4))
                                    .and(DBMessageBean.messageStatus.notEq(6))
                                    .and(DBMessageBean.messageType.in(new int[]{2, 7, 8, 24}))
                                    .and(DBMessageBean.customStr1.match(searchKey + "*")))
                            .or((DBMessageBean.messageStatus.notEq(4))
                                    .and(DBMessageBean.messageStatus.notEq(6))
                                    .and(DBMessageBean.messageType.in(new int[]{0, 7, 8, 24}))
                                    .and(DBMessageBean.customStr2.match(searchKey + "*")))
                            , DBMessageBean.timeStamp.order(Order.Desc));
                } else {
                    // A single filter value other than 0 or 2 leaves list null, and the method
                    // returns an empty list.
                    if (messageTypes.size() == 1) {
                        // Filter {0} matches the search key as a prefix against message text on
                        // types 0, 7 and 8.
                        if (messageTypes.get(0).equals(0)) {
                            list = getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageStatus.notEq(4).and(DBMessageBean.messageStatus.notEq(6)).and(DBMessageBean.customInt1.eq(0)).and(DBMessageBean.messageType.in(new int[]{0, 7, 8})).and(DBMessageBean.message.match(searchKey + "*")), DBMessageBean.timeStamp.order(Order.Desc));

                        } else if (messageTypes.get(0).equals(2)) {
                            // Filter {2} with an empty key returns every row of types 2, 7, 8 and
                            // 24; with a key it matches customStr1, which holds the file names.
                            if (TextUtils.isEmpty(searchKey)) {
                                //全查
                                list = getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageType.in(new int[]{2, 7, 8, 24})
                                        .and(DBMessageBean.messageStatus.notEq(4))
                                        .and(DBMessageBean.messageStatus.notEq(6))
                                        .and(DBMessageBean.customInt1.eq(0))
                                        , DBMessageBean.timeStamp.order(Order.Desc)
                                );
                            } else {
                                //匹配查询
                                list = getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageType.in(new int[]{2, 7, 8, 24})
                                        .and(DBMessageBean.messageStatus.notEq(4))
                                        .and(DBMessageBean.messageStatus.notEq(6))
                                        .and(DBMessageBean.customInt1.eq(0))
                                        .and(DBMessageBean.customStr1.match(searchKey + "*"))
                                        , DBMessageBean.timeStamp.order(Order.Desc)
                                );
                            }
                        }
                    } else if (messageTypes.size() == 2) {
                        // A two-value filter is handled only when it is {1, 4}; any other pair
                        // leaves list null and yields an empty result.
                        if (messageTypes.contains(1) && messageTypes.contains(4)) {
                            if (TextUtils.isEmpty(searchKey)) {
                                //全查
                                list = getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageType.in(new int[]{1, 4, 7, 8, 24})
                                                .and(DBMessageBean.messageStatus.notEq(4))
                                                .and(DBMessageBean.messageStatus.notEq(6))
                                                .and(DBMessageBean.customInt1.eq(0))
                                                , DBMessageBean.timeStamp.order(Order.Desc)
                                        );
                            } else {
                                //匹配查询
                                list = getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageType.in(new int[]{1, 4, 7, 8, 24})
                                        .and(DBMessageBean.messageStatus.notEq(4))
                                        .and(DBMessageBean.messageStatus.notEq(6))
                                        .and(DBMessageBean.customStr1.match(searchKey + "*"))
                                        , DBMessageBean.timeStamp.order(Order.Desc)
                                );
                            }
                        }
                    } else {
                        // Three or more values without both 0 and 2 fall back to a type-0 message
                        // MATCH only.
                        list = getDb().getAllObjects(DBMessageBean.allFields(), tableName, DBMessageBean.messageStatus.notEq(4)
                                .and(DBMessageBean.messageStatus.notEq(6))
                                .and(DBMessageBean.customInt1.eq(0))
                                .and(DBMessageBean.messageType.eq(0))
                                .and(DBMessageBean.message.match(searchKey + "*"))
                                , DBMessageBean.timeStamp.order(Order.Desc)
                        );
                    }
                }


                // A null or empty query result returns a new empty list without any Java
                // filtering.
                if (list != null && !list.isEmpty()) {
                    //找到符合条件的消息列表，开始过滤
                    List<MessageBean> newList = new ArrayList<>();
                    for (MessageBean bean : list) {
                        // MATCH works on tokens, so a plain text row is kept only if its message
                        // also contains the key as a case-insensitive substring.
                        if (bean.getMessageType() == MessageBean.SIM_ELEM_TYPE_TEXT) {
                            //判断字符串中是否包含关键字
                            if (!bean.getMessage().toLowerCase().contains(searchKey.toLowerCase())) {
                                continue;
                            }
                        } else if (bean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_AT || bean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_REPLY) {
                            // At and reply messages are parsed as attachment-text JSON; a null
                            // result throws inside this try and falls through to the at-text
                            // fallback in the catch.
                            try {
                                BaseSendAttachmentTextBean baseSendAttachmentTextBean = GsonUtil.jsonToBean(bean.getMessage(), BaseSendAttachmentTextBean.class);
                                // With an empty key the row is kept by attachment kind: filters
                                // containing 2 require at least one file, and other filters
                                // require at least one video or image. A null filter keeps the
                                // row.
                                if (TextUtils.isEmpty(searchKey)) {
                                    //关键字为空，按过滤类型判断附件是否存在
                                    if (messageTypes != null && (messageTypes.contains(2)
                                            ? baseSendAttachmentTextBean.getFiles().isEmpty()
                                            : baseSendAttachmentTextBean.getVideos().size() + baseSendAttachmentTextBean.getImages().size() == 0)) {
                                        continue;
                                    }
                                } else if (messageTypes != null && messageTypes.contains(0)
                                        && !isTextContainsKey(searchKey, baseSendAttachmentTextBean)
                                        && messageTypes.contains(2)) {
                                    //文本不包含关键字时，判断文件名是否包含
                                    boolean isShow = false;
                                    // The loop does not stop at the first hit; any file name
                                    // containing the key case-insensitively keeps the row.
                                    for (int i = 0; i < baseSendAttachmentTextBean.getFiles().size(); i++) {
                                        if (baseSendAttachmentTextBean.getFiles().get(i).getFileName().toLowerCase().contains(searchKey.toLowerCase())) {
                                            isShow = true;
                                        }
                                    }
                                    if (!isShow) {
                                        continue;
                                    }
                                }
                            } catch (Exception e) {
                                //解析失败时判断@的名字中是否包含关键字
                                TextAtElement textAtElement = (TextAtElement) MessageMapping.getTMessage(bean).getMessageBaseElements().get(0);
                                // The fallback reads the first element of the mapped message as a
                                // TextAtElement. If that cast or lookup fails, the outer catch
                                // ends the whole search with an empty list.
                                String atContent = textAtElement.getAtTextContent();
                                if (!atContent.toLowerCase().contains(searchKey.toLowerCase())) {
                                    continue;
                                }
                            }
                        }
                        // For the {1, 4} filter an attachment-text row must carry at least one
                        // video or image, whatever matched in the query.
                        if (null != messageTypes && messageTypes.size() == 2 && messageTypes.contains(1) && messageTypes.contains(4)) {
                            if (bean.getMessageType() == MessageBean.SGIM_ELEM_TYPE_ATTACHMENT_TEXT) {
                                BaseSendAttachmentTextBean baseSendAttachmentTextBean = GsonUtil.jsonToBean(bean.getMessage(), BaseSendAttachmentTextBean.class);
                                if (baseSendAttachmentTextBean.getVideos().size() + baseSendAttachmentTextBean.getImages().size() == 0) {
                                    continue;
                                }
                            }
                        }
                        // Rows reach this point only if every check that applies to their type let
                        // them through.
                        newList.add(bean);
                    }
                    return newList;
                } else {
                    //返回空数据
                    return new ArrayList<>();
                }
            } catch (Exception e) {
                IMLog.e(TAG, "searchMessagesBySearchKey:" + e.getMessage());
            }
        }
        return new ArrayList<>();
    }

    /**
     * Case-insensitive substring test on the same text that getStringBuilder would produce: msg
     * when texts is empty, otherwise each text part.
     */
    private boolean isTextContainsKey(String searchKey, BaseSendAttachmentTextBean baseSendAttachmentTextBean) {
        if (baseSendAttachmentTextBean.getTexts().isEmpty()) {
            return baseSendAttachmentTextBean.getMsg().toLowerCase().contains(searchKey.toLowerCase());
        } else {
            boolean containsKey = false;
            // All parts are scanned even after a hit; the result is true if any part contains the
            // key.
            for (int i = 0; i < baseSendAttachmentTextBean.getTexts().size(); i++) {
                if (baseSendAttachmentTextBean.getTexts().get(i).toLowerCase().contains(searchKey.toLowerCase())) {
                    containsKey = true;
                }
            }
            return containsKey;
        }
    }

    /**
     * 判断当前异常是否是主键重复
     *
     * @param throwable
     */
    private boolean isUniqueConstraintViolation(Throwable throwable) {
        // Recognizes a duplicate-key failure either by exception type or by the SQLite wording and
        // codes carried in the message.
        if (throwable instanceof SQLiteConstraintException) {
            return true;
        }

        // An exception with no message can only match by type, so it is treated as not a
        // duplicate.
        String message = throwable.getMessage();
        if (TextUtils.isEmpty(message)) {
            return false;
        }

        // 19 is SQLite's constraint result code and 2067 its extended unique-constraint code,
        // which covers errors reported in another exception type.
        return message.contains("UNIQUE constraint failed") ||
                message.contains("Code: 19") || message.contains("ExtCode: 2067");
    }

    @SuppressLint("Range")
    private String parseTableName(Cursor cursor) {
        // Reads the "name" column of the current cursor row, the column that sqlite_master queries
        // return.
        return cursor.getString(cursor.getColumnIndex("name"));
    }

    @SuppressLint("Range")
    private MessageBean parseMessage(Cursor cursor) {
        MessageBean messageBean = new MessageBean();
        // Columns are read by name, so the cursor's column order does not matter; a required
        // column that is absent makes getColumnIndex return -1.
        messageBean.setMessageId(cursor.getLong(cursor.getColumnIndex("messageId")));
        messageBean.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        messageBean.setFromId(cursor.getString(cursor.getColumnIndex("fromId")));
        messageBean.setGroupId(cursor.getString(cursor.getColumnIndex("groupId")));
        messageBean.setMessageType(cursor.getInt(cursor.getColumnIndex("messageType")));
        messageBean.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timeStamp")));
        //path字段可能不存在，此时需要判断
        if (cursor.getColumnIndex("path") != -1) {
            messageBean.setPath(cursor.getString(cursor.getColumnIndex("path")));
        } else {
            messageBean.setPath("");
        }

        messageBean.setLocalCustomNumber(cursor.getInt(cursor.getColumnIndex("localCustomNumber")));
        messageBean.setReadNumber(cursor.getInt(cursor.getColumnIndex("readNumber")));
        messageBean.setMessageStatus(cursor.getInt(cursor.getColumnIndex("messageStatus")));

        messageBean.setFaceUrl(cursor.getString(cursor.getColumnIndex("faceUrl")));
        messageBean.setNickName(cursor.getString(cursor.getColumnIndex("nickName")));

        messageBean.setCustomInt1(cursor.getInt(cursor.getColumnIndex("customInt1")));
        messageBean.setCustomInt2(cursor.getInt(cursor.getColumnIndex("customInt2")));
        messageBean.setCustomInt3(cursor.getInt(cursor.getColumnIndex("customInt3")));
        messageBean.setCustomLong1(cursor.getLong(cursor.getColumnIndex("customLong1")));
        messageBean.setCustomLong2(cursor.getLong(cursor.getColumnIndex("customLong2")));

        messageBean.setCustomStr1(cursor.getString(cursor.getColumnIndex("customStr1")));
        messageBean.setCustomStr2(cursor.getString(cursor.getColumnIndex("customStr2")));
        messageBean.setCustomStr3(cursor.getString(cursor.getColumnIndex("customStr3")));

        messageBean.setCustomJson(cursor.getString(cursor.getColumnIndex("customJson")));

        messageBean.setLocalMessageId(cursor.getString(cursor.getColumnIndex("localMessageId")));

        messageBean.setEditActMessage(cursor.getString(cursor.getColumnIndex("editActMessage")));

        if (cursor.getColumnIndex("urlCacheMap") != -1) {
            messageBean.setUrlCacheMap(cursor.getString(cursor.getColumnIndex("urlCacheMap")));
        } else {
            messageBean.setUrlCacheMap("");
        }

        // When customJson parses into an ExtendValueBean, the JSON string is cleared and the
        // parsed object is kept in extendValue. If parsing yields null, the raw JSON stays in
        // customJson.
        if (!TextUtils.isEmpty(messageBean.getCustomJson())) {
            //需要转化成类
            ExtendValueBean extendValueBean = GsonUtil.jsonToBean(messageBean.getCustomJson(), ExtendValueBean.class);
            if (extendValueBean != null) {
                messageBean.setCustomJson("");
                messageBean.setExtendValue(extendValueBean);
            }
        }
        return messageBean;
    }
}
