/*
 * Reads and writes a full-text message search index kept in one encrypted database, with one
 * virtual table per group and conversation pair. Every method reaches the database through getDb,
 * which opens it lazily. The insert and search paths call the helper's createTable first so the
 * table exists, while delete, clearRange, update and the status update work on whatever table is
 * there. Single-bean inserts drop any row with the same messageId before writing. Errors from the
 * database calls are caught and logged, then turned into false, an empty list or a plain return.
 */
package com.im.imsdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;

import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.entitys.DBMessageSearchBean;
import com.im.imsdk.entitys.MessageSearchBean;
import com.im.imsdk.message.MessageKey;
import com.tencent.wcdb.base.Value;
import com.tencent.wcdb.core.Database;
import com.tencent.wcdb.winq.Column;

import java.util.ArrayList;
import java.util.List;

public class MessageSearchDao {
    private static final String TAG = "MessageSearchDao";
    private final MessageSearchDBHelper mDBHelper;
    /**
     * Opened on first use by getDb and set back to null by close, so a closed DAO reopens the
     * database on its next call.
     */
    private Database db;
    public String dbName;

    public MessageSearchDao(Context context, String dbName) {
        this.dbName = dbName;
        mDBHelper = new MessageSearchDBHelper(context, dbName);
    }

    /**
     * Synchronized so two threads calling at the same moment share one handle instead of each
     * opening its own.
     */
    private synchronized Database getDb() {
        if (db == null) {
            db = mDBHelper.getDataBase();
        }
        return db;
    }

    /**
     * 获取表名称
     *
     * @param groupID
     * @param conversationID
     * @return
     */
    private String getTableName(String groupID, String conversationID) {
        // For groupID "g1" and conversationID "u9" this gives "message_g1_u9"; each pair gets its
        // own table.
        return "message_" + groupID + "_" + conversationID;
    }

    //判断文本是否包含搜索关键字
    private boolean isTextContainsKey(String searchKey, BaseSendAttachmentTextBean textBean) {
        if (textBean.getTexts().isEmpty()) {
            if (textBean.getMsg().toLowerCase().contains(searchKey.toLowerCase())) {
                return true;
            } else {
                return false;
            }
        } else {
            boolean result = false;
            for (int i = 0; i < textBean.getTexts().size(); i++) {
                if (textBean.getTexts().get(i).toLowerCase().contains(searchKey.toLowerCase())) {
                    result = true;
                }
            }
            return result;
        }
    }

    private String removeEmojiKey(String messageStr) {
        if (TextUtils.isEmpty(messageStr)) {
            return "";
        } else {
            return messageStr.replaceAll("\\[(\\S+?)]", " ");// 特殊符号需要转义
        }
    }


    /**
     * 清除指定索引以前的数据
     */
    public void clearRange(String groupID, String conversationID, MessageKey key) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || key == null) {
            return;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            // A row is deleted if its messageId is below the key's or its timestamp is below the
            // key's; either test alone is enough. For a key with ID 100, a row with ID 120 but an
            // older timestamp is still removed. A non-numeric messageID makes parseLong throw,
            // which is caught and logged, and nothing is deleted.
            getDb().deleteObjects(tableName, DBMessageSearchBean.messageId.lt(Long.parseLong(key.getMessageID())).or(DBMessageSearchBean.timeStamp.lt(key.getTimeStamp())));
        } catch (Exception e) {
            IMLog.e(TAG, "clearRange:" + e.getMessage());
        }
    }

    /**
     * After this the field is null, so the next getDb call opens a fresh handle rather than
     * reusing the closed one.
     */
    public synchronized void close() {
        if (db != null) {
            db.close();
            db = null;
        }
    }

    /**
     * 删除表中全部数据
     *
     * @param groupID
     * @param conversationID
     */
    public boolean delete(String groupID, String conversationID) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID)) {
            return false;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            // Removes every row but keeps the table; unlike insert and search, no createTable call
            // comes first.
            getDb().deleteObjects(tableName);
            return true;
        } catch (Exception e) {
            IMLog.e(TAG, "delete:" + e.getMessage());
            return false;
        }
    }

    /**
     * 删除文件夹下面指定msgID 消息
     *
     * @param groupID
     * @param conversationID
     * @param msgIDs
     */
    public void deleteCloudMessages(String groupID, String conversationID, Long[] msgIDs) {
        // An empty ID array returns before the database is touched; otherwise one IN filter
        // deletes all listed IDs in a single statement.
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || msgIDs.length == 0) {
            return;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            getDb().deleteObjects(tableName, (DBMessageSearchBean.messageId.in(msgIDs)));
        } catch (Exception e) {
            IMLog.e(TAG, "deleteCloudMessages:" + e.getMessage());
        }
    }

    /**
     * 本地删除指定对话的 指定消息
     *
     * @param groupID
     * @param conversationID
     * @param msgIDs
     */
    public void deleteLocalMessages(String groupID, String conversationID, Long[] msgIDs) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || msgIDs.length == 0) {
            return;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            Database database = getDb();
            // Runs the same IN delete as deleteCloudMessages; the two differ only in their log
            // tag.
            database.deleteObjects(tableName, (DBMessageSearchBean.messageId.in(msgIDs)));
        } catch (Exception e) {
            IMLog.e(TAG, "deleteLocalMessages:" + e.getMessage());
        }
    }

    /**
     * 增加
     */
    public boolean insert(String groupID, String conversationID, MessageSearchBean detail) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || detail == null) {
            return false;
        }
        String tableName = getTableName(groupID, conversationID);
        Database database = getDb();
        try {
            // Creating the table here lets the first message of a new conversation be stored
            // without a separate setup step.
            mDBHelper.createTable(database, tableName);
            // Dropping any row with the same messageId first makes this act as a replace:
            // inserting message 42 twice leaves one row, holding the second bean's fields.
            database.deleteObjects(tableName, DBMessageSearchBean.messageId.eq(detail.getMessageId().longValue()));
            database.insertObject(detail, DBMessageSearchBean.allFields(), tableName);
            return true;
        } catch (SQLiteConstraintException e) {
            IMLog.e(TAG, "insert 主键重复:" + detail.getGroupId());
            return false;
        } catch (Exception e) {
            IMLog.e(TAG, "insert:" + e.getMessage());
            return false;
        }
    }


    /**
     * 批量插入数据
     */
    public void insertOrReplaceInTx(String groupID, String conversationID, List<MessageSearchBean> messageList) {
        insertOrReplaceInTx(groupID, conversationID, messageList, null);
    }

    /**
     * The callback fires once whether the call returns early, succeeds or fails with a caught
     * error, because it sits both in the early-return branch and in finally. Unlike the
     * single-bean paths, no rows are deleted first.
     */
    public void insertOrReplaceInTx(String groupID, String conversationID, List<MessageSearchBean> messageList, CallBack callBack) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || messageList.isEmpty()) {
            if (callBack != null) {
                callBack.onExecFinished();
            }
            return;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            Database database = getDb();
            mDBHelper.createTable(database, tableName);
            // Every bean in the list goes into the one table chosen by the groupID and
            // conversationID arguments, whatever IDs the beans themselves carry.
            database.insertObjects(messageList, DBMessageSearchBean.allFields(), tableName);
        } catch (SQLiteConstraintException e) {
            IMLog.e(TAG, "insertOrReplaceInTx 批量插入主键重复:" + e.getMessage());
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplaceInTx 批量插入:" + e.getMessage());
        } finally {
            if (callBack != null) {
                callBack.onExecFinished();
            }
        }
    }


    public void insertOrReplaceInTx(String groupID, String conversationID, MessageSearchBean messageBean) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || messageBean == null) {
            return;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            Database database = getDb();
            mDBHelper.createTable(database, tableName);
            database.deleteObjects(tableName, DBMessageSearchBean.messageId.eq(messageBean.getMessageId().longValue()));
            // Runs after the delete, so the row for this messageId is rewritten with the bean's
            // fields. Nothing is returned, and errors are only logged.
            database.insertOrReplaceObject(messageBean, DBMessageSearchBean.allFields(), tableName);
        } catch (SQLiteConstraintException e) {
            IMLog.e(TAG, "insertOrReplaceInTx 单条插入主键重复");
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplaceInTx 单条插入:" + e.getMessage());
        }
    }


    /**
     * 根据搜索关键词搜索消息
     */
    public List<Long> searchMessagesBySearchKey(String groupID, String conversationID, String searchKey, List<Integer> types) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID)) {
            return new ArrayList<>();
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            Database database = getDb();
            // Creating the table before reading means a conversation that has stored nothing
            // yields an empty list rather than a query failure on a missing table.
            mDBHelper.createTable(database, tableName);
            int messageType;
            List<MessageSearchBean> dbMessageSearchBeans;
            if (types == null) {
                // With no type filter the mask is 5, bits 1 and 4, the same bits the loop sets for
                // types 0 and 2.
                messageType = 5;
            } else {
                // Each listed type sets one bit, and a type not listed sets none. For example,
                // types [1, 2] give 2 | 4 = 6, and [1, 4, 1] give 2 | 8 = 10. An empty list leaves
                // the mask at 0, so bitAnd(0) is 0 on every row and the search returns nothing.
                messageType = 0;
                // 将消息类型映射为 messageContainType 的位掩码
                for (Integer type : types) {
                    if (type == 0 || type == 55 || type == 56 || type == 48) {
                        messageType |= 1;
                    } else if (type == 1) {
                        messageType |= 2;
                    } else if (type == 4) {
                        messageType |= 8;
                    } else if (type == 2) {
                        messageType |= 4;
                    }
                }
            }
            if (!TextUtils.isEmpty(searchKey)) {
                // Appending "*" makes a prefix match on the full-text column, so the key "meet"
                // also finds rows with tokens such as "meeting". Rows with messageStatus 4 or 6
                // are left out in both branches.
                dbMessageSearchBeans = getDb().getAllObjects(DBMessageSearchBean.allFields(),
                        tableName, (
                                DBMessageSearchBean.messageContainType.bitAnd(messageType).notEq(0)).
                                and(DBMessageSearchBean.messageStatus.notEq(4)).
                                and(DBMessageSearchBean.messageStatus.notEq(6)).
                                and(DBMessageSearchBean.searchContent.match(searchKey + "*")));
            } else {
                // With no key, only the type mask and status filters apply, so the ID of every row
                // that passes them is returned.
                dbMessageSearchBeans = getDb().getAllObjects(DBMessageSearchBean.allFields(),
                        tableName, (DBMessageSearchBean.messageContainType.bitAnd(messageType).notEq(0)).
                                and(DBMessageSearchBean.messageStatus.notEq(4)).
                                and(DBMessageSearchBean.messageStatus.notEq(6)));
            }

            if (!dbMessageSearchBeans.isEmpty()) {
                List<Long> messageIds = new ArrayList<>();
                for (MessageSearchBean bean : dbMessageSearchBeans) {
                    // Each ID is kept once, in the order the query returned it; rows with IDs [7,
                    // 3, 7] give [7, 3].
                    if (!messageIds.contains(bean.messageId)) {
                        messageIds.add(bean.messageId);
                    }
                }
                return messageIds;
            }
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessagesBySearchKey:" + e.getMessage());
        }
        // Reached when nothing matched or the query threw, so callers always get an empty list
        // here, never null.
        return new ArrayList<>();

    }


    /**
     * 更新一条消息
     */
    public boolean update(String groupID, String conversationID, long messageId, MessageSearchBean messageInfoBean) {
        // A messageId of 0 is rejected with false; the controller routes ID 0 to insert instead.
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || messageId == 0 || messageInfoBean == null) {
            return false;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            // Overwrites all fields of every row whose messageId matches. True means only that the
            // call did not throw. This path does not create the table.
            getDb().updateObject(messageInfoBean, DBMessageSearchBean.allFields(), tableName, DBMessageSearchBean.messageId.eq(messageId));
            return true;
        } catch (Exception e) {
            IMLog.e(TAG, "update:" + e.getMessage());
            return false;
        }
    }

    /**
     * 更新多条消息方法消息状态
     */
    public void updateMessageStatus(String groupID, String conversationID, Long[] commandIdList, int status) {
        if (TextUtils.isEmpty(groupID) || TextUtils.isEmpty(conversationID) || commandIdList.length == 0) {
            return;
        }
        String tableName = getTableName(groupID, conversationID);
        try {
            // A one-column update: values[0] pairs with columns[0], so only messageStatus changes,
            // on each row whose messageId is in commandIdList.
            Value[] values = new Value[1];
            values[0] = new Value(status);
            Column[] columns = new Column[1];
            columns[0] = DBMessageSearchBean.messageStatus;
            getDb().updateRow(values, columns, tableName, DBMessageSearchBean.messageId.in(commandIdList));
            IMLog.e(TAG, "updateMessageStatus:成功");
        } catch (Exception e) {
            IMLog.e(TAG, "updateMessageStatus:" + e.getMessage());
        }
    }
}
