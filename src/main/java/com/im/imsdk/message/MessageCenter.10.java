package com.im.imsdk.message;

import android.text.TextUtils;
import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.bean.message.SystemMessageBean;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.common.IMContext;
import com.im.imsdk.common.IMLog;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.greendao.RevokeMessageDbController;
import com.im.imsdk.group.GroupKey;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.manger.BaseManager;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.SocketCheckRetryUtils;
import com.im.imsdk.utils.EncryptionUtil;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.v1.V2TIMCallback;
import com.im.imsdk.v1.V2TIMValueCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageCenter implements ConnectListener {

    private final String TAG = getClass().getSimpleName();

    // 已被取消发送的消息id
    private static final Vector<String> mMessageCancelSendList = new Vector<>();

    // 需要发送文件
    private final List<Message> sendFileList = new CopyOnWriteArrayList<>();
    // 正在发送(消息等待确认包或者其他处理)
    private final List<Message> sendMessageList = new CopyOnWriteArrayList<>();

    // 正在上传文件
    public boolean isFileUploading = false;

    // 需要发送同步包
    private final List<SyncMessageBean> mSyncMessageBeanSendList = new CopyOnWriteArrayList<>();

    // 展开系统消息所附带的转发消息
    public void getSystemMessageAttachedMessages(MessageBean messageBean, V2TIMValueCallback<List<MessageBean>> callback) {
        // 自定义类型消息
        if (messageBean.getMessageType() == 6) {
            // Only a type 6 message with localCustomNumber 0 is expanded, so each system message
            // is expanded at most once after success.
            if (messageBean.getLocalCustomNumber() == 0) {
                // 解析拓展信息
                SystemMessageBean message = GsonUtil.jsonToBean(messageBean.getMessage(), SystemMessageBean.class);
                // 消息不为空，且为转发消息聊天记录
                if (message != null && message.noticeType == 2 && message.getMessageIds().length > 0) {
                    // 判断当前用户是否为查阅用户
                    if (message.getUserInfos().stream().anyMatch(it -> it.userId.equals(messageBean.getReceiver()))) {
                        // 批量获取明细消息
                        batchFetchMsg(messageBean.getGroupId(), messageBean.getReceiver(), Arrays.asList(message.getMessageIds()), new V2TIMValueCallback<List<MessageBean>>() {
                            @Override
                            public void onSuccess(List<MessageBean> list) {
                                long inTimeStamp = messageBean.getTimeStamp();
                                // 展开的消息设置虚拟时间戳
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    MessageBean item = list.get(i);
                                    if ((item.getMessageType() == 7 || item.getMessageType() == 8) && !TextUtils.isEmpty(item.getMessage())) {
                                        BaseSendAttachmentTextBean bean = GsonUtil.jsonToBean(item.getMessage(), BaseSendAttachmentTextBean.class);
                                        // 清掉没用的数据，减少数据库占用
                                        bean.setReplyMessage(null);
                                        bean.setUsers(null);
                                        // With no sorted entries the item becomes type 0, and
                                        // every attachment list is cleared. Only the fields not
                                        // nulled here remain in the stored JSON.
                                        if (bean.getSorted().isEmpty()) {
                                            item.setMessageType(0);
                                            bean.setTexts(null);
                                            bean.setSorted(null);
                                            bean.setVideos(null);
                                            bean.setImages(null);
                                            bean.setFiles(null);
                                            list.get(i).setMessage(GsonUtil.toJsonString(bean));
                                        } else {
                                            item.setMessageType(24);
                                            list.get(i).setMessage(GsonUtil.toJsonString(bean));
                                            // A single sorted entry collapses to one attachment,
                                            // checked in the order videos, images, files. The
                                            // message then holds only that element's JSON. If all
                                            // three lists are empty, the item stays type 24 with
                                            // the whole bean.
                                            if (bean.getSorted().size() == 1) {
                                                if (!bean.getVideos().isEmpty()) {
                                                    item.setMessageType(4);
                                                    list.get(i).setMessage(GsonUtil.toJsonString(bean.getVideos().get(0)));
                                                } else if (!bean.getImages().isEmpty()) {
                                                    item.setMessageType(1);
                                                    list.get(i).setMessage(GsonUtil.toJsonString(bean.getImages().get(0)));
                                                } else if (!bean.getFiles().isEmpty()) {
                                                    item.setMessageType(2);
                                                    list.get(i).setMessage(GsonUtil.toJsonString(bean.getFiles().get(0)));
                                                }
                                            } else if (bean.getSorted().size() == 2 && bean.getTexts().size() == 2) {
                                                item.setMessageType(0);
                                                list.get(i).setMessage(GsonUtil.toJsonString(bean.getTexts().get(0)));
                                            }
                                        }
                                    }

                                    // 虚拟消息id和时间戳从系统消息时间戳起依次减1
                                    inTimeStamp--;

                                    // The server message id must be copied to customLong2 before
                                    // the next line overwrites it, or it is lost.
                                    list.get(i).setCustomLong2(list.get(i).getMessageId());
                                    list.get(i).setMessageId(inTimeStamp);
                                    list.get(i).setTimeStamp(inTimeStamp);
                                    list.get(i).setReadNumber(-1);
                                    list.get(i).setMessageStatus(2);
                                }

                                // 保存数据
                                GroupMessageDbController.getInstance().insertOrReplaceInTx(list);

                                if (callback != null) {
                                    callback.onSuccess(list);
                                }

                                // 已经展开
                                messageBean.setLocalCustomNumber(1);
                                GroupMessageDbController.getInstance().insertOrReplace(messageBean);
                            }

                            @Override
                            public void onError(int i, String s) {
                                if (callback != null) {
                                    callback.onError(i, s);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    // 处理需要同步的包
    public synchronized void handleSyncMessageBeanSendList() {
        if (mSyncMessageBeanSendList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mSyncMessageBeanSendList.size(); i++) {
            SyncMessageBean syncMessageBean = mSyncMessageBeanSendList.get(i);
            // 已到最大重试次数
            if (syncMessageBean.getTryTimes() > 1) {
                mSyncMessageBeanSendList.remove(i);
                i--;
            } else {
                // 发送时间间隔小于5秒的都是刚发不用处理
                if (System.currentTimeMillis() - syncMessageBean.getLastTryTimestamp() >= 5 * 1000) {
                    // 5秒以前发送的进行重试
                    sendSyncMessage(syncMessageBean);
                }
            }
        }
    }

    // 内部初始化
    public void init() {
        initMessageListener();
        // 清除旧的连接监听后重新注册
        BaseManager.getInstance().getConnectListenerList().clear();
        BaseManager.getInstance().addConnectListener(this);
    }

    // 判断推送id是同步包并删除
    public synchronized boolean isAnswerSyncMessageAndRemove(SyncMessageBean messageBean) {
        // Only the first entry with an equal serial number is removed. The argument's serial
        // number must not be null, since equals is called on it.
        for (int i = 0; i < mSyncMessageBeanSendList.size(); i++) {
            SyncMessageBean bean = mSyncMessageBeanSendList.get(i);
            if (messageBean.getSerialNumber().equals(bean.getSerialNumber())) {
                mSyncMessageBeanSendList.remove(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true once per cancel mark. The mark is removed here, so a second call with the same
     * id returns false. Any pending file upload for that id is also dropped from sendFileList.
     */
    public boolean isMessageCanceled(String messageId) {
        if (mMessageCancelSendList.contains(messageId)) {
            checkSendFileListByMessageId(messageId);
            mMessageCancelSendList.remove(messageId);
            sendFileList.removeIf(e -> e.getMsgID().equals(messageId));
            return true;
        }
        return false;
    }

    /**
     * 加入群组语音
     *
     * @param groupId
     * @param myImUserId 接收者Id
     * @param callback
     */
    public void joinGroupVoice(String groupId, String myImUserId, V2TIMCallback callback) {
        nativeJoinGroupVoice(groupId, myImUserId, callback);
    }

    public void messageSelfDestructBatchFetch(String groupId, String myImUserId, List<Long> messageIdArray, V2TIMCallback callback) {
        nativeMessageSelfDestructBatchFetch(groupId, myImUserId, messageIdArray, callback);
    }

    public void messageSelfDestructBatchRead(String groupId, String myImUserId, Map<Long, Long> messageIdAndSelfDestructMap, boolean isRetry, V2TIMCallback callback) {
        nativeMessageSelfDestructBatchRead(groupId, myImUserId, messageIdAndSelfDestructMap, isRetry, callback);
    }

    /**
     * 取消发送全部消息
     */
    public void nativeCancelAllMessage() {
        SocketCheckRetryUtils.getInstance().cancelAll();
        // Pending file sends are reported failed with code 0. They are not removed from
        // sendFileList in this method.
        for (Message item : sendFileList) {
            handlerSendMessageFailed(item, 0);
        }
        // Keys of the open-connection map are the same ids passed to disconnectHttpURLConnection
        // in nativeCancelMessage. Marking them canceled before disconnecting lets
        // isMessageCanceled report them.
        Set<String> unfinishedFiles = HttpClientUtils.mHttpURLConnectionMap.keySet();
        for (String unfinishedFile : unfinishedFiles) {
            mMessageCancelSendList.add(unfinishedFile);
            HttpClientUtils.disconnectHttpURLConnection(unfinishedFile);
        }
        isFileUploading = false;
    }

    public void nativeCancelMessage(Message message, boolean failResend) {
        // Without both a group id and a message id, nothing is canceled and no failure is
        // reported.
        if (!TextUtils.isEmpty(message.getGroupID()) && !TextUtils.isEmpty(message.getMsgID())) {
            mMessageCancelSendList.add(message.getMsgID());
            SocketCheckRetryUtils.getInstance().cancel(message.getMsgID());
            if (failResend) {
                handlerSendMessageFailed(message, 0);
            }
            HttpClientUtils.disconnectHttpURLConnection(message.getMsgID());
        }
    }

    /**
     * 清空群聊天记录
     */
    public void nativeClearGroupHistoryMessage(String groupID, String myImUserId, boolean deleteCloudMessage, String operatorNickName, final IMCallback<Object> callback) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("groupId", groupID);
        data.put("deleteAll", deleteCloudMessage);
        data.put("operatorNickName", operatorNickName);
        String url = "$1/group/cleanmessage".replace("$1", myImUserId);
        HttpClientUtils.post(url, data, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String result) {
                String finalGroupID = groupID;
                int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
                FileUtil.deleteChatStorage(Collections.singletonList(new GroupKey(finalGroupID, myImUserId, tenantId)), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // 更新会话列表
                        ConversationManager.getInstance().getConversation(groupID, TenantImUserIdMapping.getTenantIdByImUserId(myImUserId)).setLastMessage(null);
                        callback.success(null);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.fail(code, desc);
                    }
                });
                // Sends for the group are dropped as soon as the server call succeeds. This runs
                // right after the local storage deletion starts and does not depend on its result.
                sendMessageList.removeIf(e -> e.getGroupID().equals(groupID));
            }

            @Override
            public void onError(int code, String desc) {
                callback.fail(code, desc);
            }
        });
    }

    /**
     * 删除消息
     */
    public void nativeDeleteCloudMessageList(List<MessageKey> messageKeyList, boolean deleteCloudMessage, ExtendValueBean extendValue, boolean clearConversion, final IMCallback<Object> callback) {
        if (messageKeyList.isEmpty()) {
            if (callback != null) {
                callback.success(null);
            }
            return;
        }
        List<Long> allMessageIdList = new ArrayList<>();
        List<Long> localMessageIdList = new ArrayList<>();
        List<Long> cloudMessageIdList = new ArrayList<>();

        for (int i = 0; i < messageKeyList.size(); i++) {
            // Message ids must be numeric strings. parseLong throws for anything else, and nothing
            // here catches it.
            long messageId = Long.parseLong(messageKeyList.get(i).getMessageID());
            allMessageIdList.add(messageId);
            // id小于2022年1月1日时间戳的归为云端消息，其余为本地消息
            if (messageId < 1640966400000L) {
                cloudMessageIdList.add(messageId);
            } else {
                localMessageIdList.add(messageId);
            }
        }
        Long[] allMessageIdArray = allMessageIdList.toArray(new Long[0]);
        Long[] localMessageIdArray = localMessageIdList.toArray(new Long[0]);
        Long[] cloudMessageIdArray = cloudMessageIdList.toArray(new Long[0]);

        // 同一个会话，取第一个对象的资料
        String groupId = messageKeyList.get(0).getGroupID();
        String myImUserId = messageKeyList.get(0).getReceiverUserID();
        int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
        if (!cloudMessageIdList.isEmpty()) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("groupId", groupId);
            data.put("deleteAll", deleteCloudMessage);
            data.put("messageIds", cloudMessageIdArray);
            data.put("extendValue", extendValue);
            // 为true时不请求服务器，直接删除
            if (clearConversion) {
                deleteMessage(groupId, deleteCloudMessage, myImUserId, allMessageIdArray, localMessageIdArray, cloudMessageIdArray, callback);
            } else {
                String url = "$1/groupchatmessage/delete".replace("$1", myImUserId);
                HttpClientUtils.post(url, data, new HttpClientUtils.OnRequestCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        deleteMessage(groupId, deleteCloudMessage, myImUserId, allMessageIdArray, localMessageIdArray, cloudMessageIdArray, callback);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.fail(code, desc);
                        }
                    }
                });
            }
        } else {
            // 删除本地
            if (localMessageIdArray.length > 0) {
                FileUtil.deleteFile(groupId, myImUserId, allMessageIdArray, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        GroupMessageDbController.getInstance().deleteLocalMessages(groupId, myImUserId, localMessageIdArray);
                        ConversationManager.getInstance().updateConversationLastMessages(groupId, tenantId);
                        // 取消正在发送中的消息
                        Set<Long> localMessageIdSet = new HashSet<>(Arrays.asList(localMessageIdArray));
                        // Index-based removal with a step back, so the next element is not
                        // skipped. Each in-flight message id must parse as a long.
                        for (int i = 0; i < sendMessageList.size(); i++) {
                            if (localMessageIdSet.contains(Long.valueOf(sendMessageList.get(i).getMsgID()))) {
                                nativeCancelMessage(sendMessageList.get(i), false);
                                sendMessageList.remove(i);
                                i--;
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
            }
            if (callback != null) {
                callback.success(null);
            }
        }
    }

    /**
     * 删除指定消息
     */
    public void nativeDeleteLocalMessage(List<MessageKey> messageKeyList, final IMCallback<Object> callback) {
        List<MessageBean> updateItem = new ArrayList<>();
        for (MessageKey key : messageKeyList) {
            MessageBean item = GroupMessageDbController.getInstance().searchMessageById(key.getGroupID(), key.getReceiverUserID(), Long.parseLong(key.getMessageID()));
            if (item != null) {
                // One revoked message aborts the whole batch with fail(-1, ""). Items already
                // collected are not written.
                if (RevokeMessageDbController.getInstance().isRevokeMessage(item.getGroupId(), item.getMessageId().toString())) {
                    if (callback != null) {
                        callback.fail(-1, "");
                    }
                    return;
                }
                item.setCustomInt1(1);
                updateItem.add(item);
            }
        }

        if (!updateItem.isEmpty()) {
            GroupMessageDbController.getInstance().insertOrReplaceInTx(updateItem);
        }

        if (callback != null) {
            callback.success(null);
        }
    }

    /**
     * 下载文件
     *
     * @param param    DownloadParam
     * @param callback IMCallback<DownloadProgressInfo>
     */
    public void nativeDownloadMessageElement(DownloadParam param, IMCallback<DownloadProgressInfo> callback, IMCallback downloadCallback) {
        IMLog.d(TAG, "文件下载开始：" + GsonUtil.toJsonString(param));
        HttpClientUtils.downloadFile(param.getDownloadUrl(), param.getPassword(), param.getFileSavePath(), callback, downloadCallback, false);
    }

    /**
     * 下载合并消息的下级消息
     */
    public void nativeDownloadRelayMessageList(Message message, IMCallback<List<Message>> callback) {
        try {
            if (!message.getMessageBaseElements().isEmpty()) {
                // The first element must be a MergerElement. A different type throws and ends in
                // fail(-1, "not found"). With no elements at all, the callback is never called.
                MergerElement mergerElement = (MergerElement) message.getMessageBaseElements().get(0);
                // 本地已保存
                if (mergerElement.getMsgList() != null && !mergerElement.getMsgList().isEmpty()) {
                    // Receivers on the cached list are only set when a callback is present.
                    if (callback != null) {
                        // 设置接收者
                        for (Message it : mergerElement.getMsgList()) {
                            it.setReceiverUserID(message.getReceiverUserID());
                        }
                        callback.success(mergerElement.getMsgList());
                    }
                } else {
                    // 有消息文件key，读取本地文件或去下载
                    if (!TextUtils.isEmpty(mergerElement.getJsonMsgKey()) || !TextUtils.isEmpty(mergerElement.getLocalJsonMsgKey())) {
                        String path;
                        // A local key wins over the remote key. Its path is used as given.
                        if (!TextUtils.isEmpty(mergerElement.getLocalJsonMsgKey())) {
                            path = mergerElement.getLocalJsonMsgKey();
                        } else {
                            File filesDir = IMContext.getInstance().getApplicationContext().getFilesDir();
                            path = filesDir.getPath() + "/" + message.getGroupID() + "/" + mergerElement.getJsonMsgKey();
                            // Group id and jsonMsgKey are joined into a path under filesDir, so
                            // the resolved file must stay inside that directory. Otherwise the
                            // callback gets fail(-1, "") and nothing is read or downloaded.
                            if (!isInsideDirectory(filesDir, new File(path))) {
                                if (callback != null) {
                                    callback.fail(-1, "");
                                }
                                return;
                            }
                        }
                        File file = new File(path);
                        if (!file.exists()) {
                            // 下载
                            V2TIMCallback emptyCallback = new V2TIMCallback() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            };
                            V2TIMCallback downloadCallback = new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    String decryptJson = EncryptionUtil.decryptJson(path);
                                    List<Message> messages = new ArrayList<>();
                                    // A decrypt or parse failure after download still reports
                                    // success, with an empty list.
                                    try {
                                        if (!TextUtils.isEmpty(decryptJson)) {
                                            List<MessageBean> list = (List<MessageBean>) GsonUtil.jsonToList(decryptJson, MessageBean.class);
                                            for (MessageBean it : list) {
                                                Message _message = MessageMapping.getTMessage(it);
                                                if (_message != null) {
                                                    messages.add(_message);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (callback != null) {
                                        callback.success(messages);
                                    }
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    if (callback != null) {
                                        callback.fail(-1, "download error");
                                    }
                                }
                            };
                            // The download URL is fileDomain followed by jsonMsgKey. The file is
                            // written to the path checked above. Progress goes to a callback that
                            // does nothing; only completion or failure of the second callback
                            // reaches the caller.
                            HttpClientUtils.downloadFile(BaseManager.fileDomain + mergerElement.getJsonMsgKey(), null, path, new IMCallback<DownloadProgressInfo>(emptyCallback) {
                                @Override
                                public void success(DownloadProgressInfo progressInfo) {
                                    super.success(progressInfo);
                                }

                                @Override
                                public void fail(int errorCode, String errorDesc) {
                                    super.fail(errorCode, errorDesc);
                                }
                            }, new IMCallback<String>(downloadCallback) {
                                @Override
                                public void success(String filePath) {
                                    super.success(filePath);
                                }

                                @Override
                                public void fail(int errorCode, String errorDesc) {
                                    super.fail(errorCode, errorDesc);
                                }
                            }, false);
                            return;
                        } else {
                            // Exceptions while decrypting or mapping a cached file go to the outer
                            // catch and report fail(-1, "not found"). Messages that map to null
                            // are skipped.
                            String decryptJson = EncryptionUtil.decryptJson(file.getPath());
                            List<MessageBean> list = (List<MessageBean>) GsonUtil.jsonToList(decryptJson, MessageBean.class);
                            List<Message> messages = new ArrayList<>();
                            for (MessageBean it : list) {
                                it.getExtendValue().setReceiver(message.getReceiverUserID());
                                Message _message = MessageMapping.getTMessage(it);
                                if (_message != null) {
                                    messages.add(_message);
                                }
                            }
                            if (callback != null) {
                                callback.success(messages);
                            }
                            return;
                        }
                    }
                    // Reached only when neither a remote nor a local key is present.
                    if (callback != null) {
                        callback.fail(-1, "");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.fail(-1, "not found");
            }
        }
    }

    // MARK: 搜索消息

    /**
     * 根据消息id查找消息（目前只记录日志）
     */
    public void nativeFindMessageByMessageID(List<String> messageKeyList, IMCallback<List<Message>> callback) {
        IMLog.d(TAG + "nativeFindMessageByMessageID", GsonUtil.toJsonString(messageKeyList));
    }

    /**
     * 根据关键字查找消息
     * param: MessageSearchParam
     * callback: IMCallback<MessageSearchResult>
     */
    public void nativeFindMessageBySearchKey(MessageSearchParam param, IMCallback<MessageSearchResult> callback) {
        IMLog.d(TAG + "nativeFindMessageBySearchKey", GsonUtil.toJsonString(param));
        MessageSearchResult result = new MessageSearchResult();
        List<MessageSearchResultItem> messageSearchResultItemArrayList = new ArrayList<>();
        if (!param.getKeywordList().isEmpty()) {
            // Only the first keyword is used. With an empty keyword list the callback is never
            // called.
            String keyword = (String) param.getKeywordList().get(0);
            // 定向会话查询
            if (param.getConversationKey() != null && !TextUtils.isEmpty(param.getConversationKey().getGroupId())) {
                String groupId = param.getConversationKey().getGroupId();
                String myImUserId = param.getConversationKey().getMyImUserId();
                List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchMessagesBySearchKey(groupId, myImUserId, keyword, param.getMessageTypeList());
                // 过滤掉阅后即焚的消息
                messageBeanList.removeIf(messageBean -> messageBean.getSelfDestruct() > 0);
                if (!messageBeanList.isEmpty()) {
                    MessageSearchResultItem item = new MessageSearchResultItem();
                    item.setMessageType(Message.MESSAGE_TYPE_GROUP);
                    item.setConversationKey(param.getConversationKey());
                    List<Message> messageList = new ArrayList<>();
                    for (MessageBean messageBean : messageBeanList) {
                        messageList.add(MessageMapping.getTMessage(messageBean));
                    }
                    item.setMessageList(messageList);
                    item.setMessageCount(messageList.size());
                    messageSearchResultItemArrayList.add(item);
                }
            } else {
                for (String tableName : GroupMessageDbController.getInstance().getAllTableNames()) {
                    // Tables ending in _content, _segdir, _stat, _docsize or _segments are the
                    // shadow tables SQLite full-text search creates, so only the message tables
                    // themselves are searched.
                    if (tableName.toLowerCase().startsWith("message_") && !tableName.toLowerCase().endsWith("_content") && !tableName.toLowerCase().endsWith("_segdir") && !tableName.toLowerCase().endsWith("_stat") && !tableName.toLowerCase().endsWith("_docsize") && !tableName.toLowerCase().endsWith("_segments")) {
                        String[] strings = tableName.split("_", -1);
                        // 表名需含groupId和用户id两段
                        if (strings.length - 1 < 2) {
                            continue;
                        }
                        String groupId = tableName.replace("message_", "").split("_")[0];
                        String myImUserId = tableName.replace("message_", "").split("_")[1];
                        int tenantId = TenantImUserIdMapping.getTenantIdByImUserId(myImUserId);
                        // A tenant id of 0 means the user id has no tenant mapping, so that table
                        // is skipped.
                        if (tenantId == 0) {
                            continue;
                        }
                        Conversation conversation = ConversationManager.getInstance().getConversation(groupId, tenantId);
                        if (conversation != null) {
                            List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchMessagesBySearchKey(groupId, myImUserId, keyword, param.getMessageTypeList());
                            // 再按关键字过滤消息内容
                            if (!messageBeanList.isEmpty()) {
                                List<Message> messageList = new ArrayList<>();
                                for (MessageBean messageBean : messageBeanList) {
                                    // This second match is case-insensitive, on top of the
                                    // database search.
                                    if (messageBean.getMessage().toLowerCase().contains(keyword.toLowerCase(Locale.getDefault()))) {
                                        messageList.add(MessageMapping.getTMessage(messageBean));
                                    }
                                }
                                if (!messageList.isEmpty()) {
                                    MessageSearchResultItem item = new MessageSearchResultItem();
                                    item.setMessageType(Message.MESSAGE_TYPE_GROUP);
                                    item.setConversationKey(conversation.getConversationKey());
                                    item.setMessageList(messageList);
                                    item.setMessageCount(messageList.size());
                                    messageSearchResultItemArrayList.add(item);
                                }
                            }
                        }
                    }
                }
            }
            if (callback != null) {
                result.setMessageSearchResultItemList(messageSearchResultItemArrayList);
                // totalCount is the number of conversations with hits, not the number of messages.
                result.setTotalCount(messageSearchResultItemArrayList.size());
                callback.success(result);
            }
        }
    }

    public void nativeGetDownloadUrl(DownloadParam param, IMCallback callback) {
        IMLog.d(TAG + "nativeGetDownloadUrl", GsonUtil.toJsonString(param));
    }

    /**
     * Both sides are compared as canonical paths, so ".." segments and symbolic links are resolved
     * first. The separator is appended so a sibling directory whose name merely starts with the
     * same text, such as "files2" next to "files", does not count as inside. getCanonicalPath can
     * throw IOException; in nativeDownloadRelayMessageList that lands in the outer catch and
     * reports fail(-1, "not found").
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}
