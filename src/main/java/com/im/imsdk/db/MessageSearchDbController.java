/*
 * Process-wide entry point to the message search index. getInstance builds one controller, then on
 * every call checks that its DAO uses BaseManager.dbName plus the search suffix, closing and
 * replacing the DAO when that name has changed. Deletes by ID and inserts are queued on a cached
 * thread pool and return at once, so queued tasks may run in parallel and in any order.
 * clearRange, delete, status updates, the sending-message insert and search run on the caller's
 * thread. Queued inserts take their table from the bean's group ID and receiver.
 */
package com.im.imsdk.db;

import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.entitys.MessageSearchBean;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.message.MessageKey;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageSearchDbController {
    private final String TAG = MessageSearchDbController.class.getSimpleName();
    private static volatile MessageSearchDbController dbController;

    /**
     * A cached pool starts a new thread whenever none is idle, so a burst of writes can reach the
     * DAO at the same moment; the helper's synchronized createTable makes such writers wait for
     * the table.
     */
    private final ExecutorService mWriteExecutor = Executors.newCachedThreadPool(Executors.defaultThreadFactory());
    private final ExecutorService mReadExecutor = Executors.newFixedThreadPool(4);
    /**
     * Queued tasks read this field when they run, not when they are submitted, so a task queued
     * before a DAO swap writes to the new database.
     */
    private volatile MessageSearchDao mGroupMessageDao;

    private MessageSearchDbController() {
    }

    public static MessageSearchDbController getInstance() {
        // Double-checked locking: the volatile field lets later callers skip the lock once the
        // instance exists.
        if (dbController == null) {
            synchronized (MessageSearchDbController.class) {
                if (dbController == null) {
                    dbController = new MessageSearchDbController();
                }
            }
        }
        // Runs on every call, not only the first. If BaseManager.dbName changes from "a" to "b",
        // the DAO for "a_message_search_cipher" is closed and one for "b_message_search_cipher"
        // takes its place.
        synchronized (MessageSearchDbController.class) {
            if (dbController.mGroupMessageDao == null) {
                dbController.mGroupMessageDao = new MessageSearchDao(IMContext.getInstance().getApplicationContext(), BaseManager.dbName + "_message_search_cipher");
            } else {
                if (dbController.mGroupMessageDao.dbName == null || !dbController.mGroupMessageDao.dbName.equals(BaseManager.dbName + "_message_search_cipher")) {
                    dbController.mGroupMessageDao.close();
                    dbController.mGroupMessageDao = new MessageSearchDao(IMContext.getInstance().getApplicationContext(), BaseManager.dbName + "_message_search_cipher");
                }
            }
        }
        return dbController;
    }

    /**
     * 清除指定messageId 以前的所有数据  删除对应表中的数据
     *
     * @param messageKey
     */
    public synchronized void clearRange(MessageKey messageKey) {
        try {
            // The key's receiver user ID is used as the conversation ID when the table name is
            // built.
            mGroupMessageDao.clearRange(messageKey.getGroupID(), messageKey.getReceiverUserID(), messageKey);
        } catch (Exception e) {
            IMLog.e(TAG, "clearRange:" + e.getMessage());
        }
    }

    /**
     * 删除表中全部数据
     *
     * @param groupID
     * @param conversationID
     */
    public synchronized void delete(String groupID, String conversationID) {
        try {
            mGroupMessageDao.delete(groupID, conversationID);
        } catch (Exception e) {
            IMLog.e(TAG, "delete:" + e.getMessage());
        }
    }

    /**
     * 删除指定会话下的指定ID
     *
     * @param groupID
     * @param conversationID
     * @param msgID
     */
    public void deleteCloudMessages(final String groupID, final String conversationID, final Long[] msgID) {
        try {
            // submit keeps any exception thrown by the task inside a Future that is not stored, so
            // this catch sees only a failure to queue the task.
            mWriteExecutor.submit(() -> mGroupMessageDao.deleteCloudMessages(groupID, conversationID, msgID));
        } catch (Exception e) {
            IMLog.e(TAG, "deleteCloudMessages:" + e.getMessage());
        }
    }

    /**
     * The lock covers only the submit; the delete itself runs later on a pool thread.
     */
    public synchronized void deleteLocalMessages(final String groupID, final String conversationID, final Long[] msgID) {
        try {
            mWriteExecutor.submit(() -> mGroupMessageDao.deleteLocalMessages(groupID, conversationID, msgID));
        } catch (Exception e) {
            IMLog.e(TAG, "deleteLocalMessages:" + e.getMessage());
        }
    }


    public void insertOrReplace(MessageSearchBean messageSearchBean) {
        try {
            if (messageSearchBean != null) {
                mWriteExecutor.submit(() -> mGroupMessageDao.insertOrReplaceInTx(messageSearchBean.getGroupId(), messageSearchBean.getReceiver(), messageSearchBean));
            }
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplace:" + e.getMessage());
        }

    }

    /**
     * messageId 为0时插入，否则按 messageId 更新
     */
    public void insertOrReplace(long messageId, MessageSearchBean messageSearchBean) {
        try {
            if (messageSearchBean != null) {
                mWriteExecutor.submit(() -> {
                    // Checked when the task runs. ID 0 inserts the bean keyed by its own
                    // messageId; any other value updates the rows whose messageId equals this
                    // argument, which may differ from the bean's.
                    if (messageId == 0) {
                        mGroupMessageDao.insert(messageSearchBean.getGroupId(), messageSearchBean.getReceiver(), messageSearchBean);
                        return;
                    }
                    mGroupMessageDao.update(messageSearchBean.getGroupId(), messageSearchBean.getReceiver(), messageId, messageSearchBean);
                });
            }
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplace:" + e.getMessage());
        }

    }


    /**
     * 批量插入消息
     */
    public void insertOrReplaceInTx(List<MessageSearchBean> messageList, CallBack callBack) {
        try {
            // An empty list queues nothing, so the callback is never called, although the DAO
            // would call it for an empty list.
            if (!messageList.isEmpty()) {
                // The copy lets the caller change or clear its list after this returns without
                // affecting the queued write.
                List<MessageSearchBean> finalMessageList = new ArrayList<>(messageList);
                // The whole batch goes into the table of the first bean's group and receiver,
                // including later beans that carry other IDs.
                mWriteExecutor.submit(() -> mGroupMessageDao.insertOrReplaceInTx(finalMessageList.get(0).getGroupId(), finalMessageList.get(0).getReceiver(), finalMessageList, callBack));
            }
        } catch (Exception e) {
            IMLog.e(TAG, "insertOrReplaceInTx:" + e.getMessage());
        }

    }

    /**
     * 发送消息时 插入消息
     *
     * @param messageInfo
     * @return
     */
    public boolean insertSendingMessage(final MessageSearchBean messageInfo) {
        if (messageInfo == null) {
            return false;
        }
        try {
            // Runs on the caller's thread, so the returned value is the DAO's real insert result.
            return mGroupMessageDao.insert(messageInfo.getGroupId(), messageInfo.getReceiver(), messageInfo);
        } catch (Exception e) {
            IMLog.e(TAG, "insertSendingMessage:" + e.getMessage());
            return false;
        }

    }

    /**
     * 发送消息时保存消息：没有服务端消息ID时插入，否则按ID更新
     *
     * @param messageInfo
     * @param serverMsgId
     * @return
     */
    public boolean saveSendMessage(final MessageSearchBean messageInfo, long serverMsgId) {
        // ID 0 inserts on this thread and returns the insert's result. Any other ID queues an
        // update and returns true before it runs, so true does not mean the row was written.
        if (serverMsgId == 0) {
            return insertSendingMessage(messageInfo);
        } else {
            insertOrReplace(serverMsgId, messageInfo);
            return true;
        }
    }


    /**
     * 根据搜索关键词搜索消息
     */
    public List<Long> searchMessagesBySearchKey(String groupID, String conversationID, String searchKey, List<Integer> types) {
        try {
            // The search runs on the caller's thread and blocks it until the query ends.
            return mGroupMessageDao.searchMessagesBySearchKey(groupID, conversationID, searchKey, types);
        } catch (Exception e) {
            IMLog.e(TAG, "searchMessagesBySearchKey:" + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * 更新多条消息的方法消息状态
     */
    public synchronized void updateMessageStatus(String groupID, String conversationID, Long[] commandIdList, int status) {
        try {
            // Runs on the caller's thread, and the synchronized method serializes it with
            // clearRange and delete.
            mGroupMessageDao.updateMessageStatus(groupID, conversationID, commandIdList, status);
        } catch (Exception e) {
            IMLog.e(TAG, "updateMessageStatus:" + e.getMessage());
        }
    }
}
