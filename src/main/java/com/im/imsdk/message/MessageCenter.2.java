package com.im.imsdk.message;

import com.im.imsdk.bean.message.BaseSendAttachmentTextBean;
import com.im.imsdk.bean.message.FileMessageBean;
import com.im.imsdk.bean.message.ImageMessageBean;
import com.im.imsdk.bean.message.VideoMessageBean;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageStatusMapping;
import com.im.imsdk.mapping.MessageTypeMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.socket.IMWebSocketClient;
import com.im.imsdk.utils.FileExpiryUtil;
import com.im.imsdk.utils.FileUtil;
import com.im.imsdk.utils.UploadFileUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenter implements ConnectListener {
    /**
     * Group ids with an offline or history fetch in flight; getHistoryMessageAfterUnread removes
     * the id once its whole fetch chain ends, on success or error.
     */
    public static final List<String> gettingOfflineAndHistoryGroupIds = new CopyOnWriteArrayList<>();
    /**
     * Queue of messages with attachments waiting to upload; index i here pairs with index i in
     * iMCallbackList, so both lists must be added to and removed from together.
     */
    private final List<Message> sendFileList = new CopyOnWriteArrayList<>();

    final Map<String, String> mGroupIdImUserIdMap = new HashMap<>();
    IMWebSocketClient.OnGetOfflineGroupListChangeListener mOnGetOfflineGroupListChangeListener;

    private final List<IMCallback> iMCallbackList = new CopyOnWriteArrayList<>();

    /**
     * Forwarded image, video, file and mixed messages get server-side copies of their
     * unexpired attachments before being sent; everything else is sent directly.
     */
    private void checkFileNeedCopyBeforeHttpSend(HashMap<String, Object> params, Message message,
                                                 IMCallback<Message> callback) {
        if (!message.isForward()) {
            httpSendMessage(params, message, callback);
            return;
        }
        // Filled inside the copy callback and read there to map each source url to its server-side
        // copy.
        List<String> copyUrls = new ArrayList<>();
        Map<String, String> copyFileResourceMap = new HashMap<>();
        int originalMessageType = message.getOriginalMessageType();
        // Types 1, 4 and 2 copy the first element only, and only when it has not expired; an
        // expired or missing element sends the message unchanged.
        if (originalMessageType == 1) {
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                ImageElement imageElement = (ImageElement) message.getMessageBaseElements().get(0);
                if (!FileExpiryUtil.isExpiry(imageElement.getExpiryDate())) {
                    copyUrls.add(imageElement.getOriginImageUrl());
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        // The encoded form of each source path is mapped too, so the lookup below
                        // matches whether the bean holds the raw or the URL-encoded url.
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    // The outgoing "message" param is parsed back into a bean so that only the url
                    // and expiry change; the expiry date is emptied along with the url swap.
                    ImageMessageBean imageMessageBean = GsonUtil.jsonToBean((String) params.getOrDefault("message", ""),
                            ImageMessageBean.class);
                    imageMessageBean.setUrl(copyFileResourceMap.get(imageMessageBean.getUrl()));
                    imageMessageBean.setExpiryDate("");
                    params.put("message", GsonUtil.toJsonString(imageMessageBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else if (originalMessageType == 4) {
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                VideoElement videoElement = (VideoElement) message.getMessageBaseElements().get(0);
                if (!FileExpiryUtil.isExpiry(videoElement.getExpiryDate())) {
                    copyUrls.add(videoElement.getVideoDownloadUrl());
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    VideoMessageBean videoMessageBean = GsonUtil.jsonToBean((String) params.getOrDefault("message", ""),
                            VideoMessageBean.class);
                    videoMessageBean.setVideoUrl(copyFileResourceMap.get(videoMessageBean.getVideoUrl()));
                    videoMessageBean.setExpiryDate("");
                    params.put("message", GsonUtil.toJsonString(videoMessageBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else if (originalMessageType == 2) {
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                FileElement fileElement = (FileElement) message.getMessageBaseElements().get(0);
                if (!FileExpiryUtil.isExpiry(fileElement.getExpiryDate())) {
                    copyUrls.add(fileElement.getFileDownloadUrl());
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    FileMessageBean fileMessageBean = GsonUtil.jsonToBean((String) params.getOrDefault("message", ""),
                            FileMessageBean.class);
                    fileMessageBean.setUrl(copyFileResourceMap.get(fileMessageBean.getUrl()));
                    fileMessageBean.setExpiryDate("");
                    params.put("message", GsonUtil.toJsonString(fileMessageBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else if (originalMessageType == 24) {
            // Unlike the single-attachment types, mixed messages pick attachments by whether a
            // local file exists at the element's path, not by expiry date.
            if (message.getMessageBaseElements() != null && !message.getMessageBaseElements().isEmpty()) {
                for (MessageBaseElement messageBaseElement : message.getMessageBaseElements()) {
                    if (messageBaseElement instanceof ImageElement) {
                        ImageElement imageElement = (ImageElement) messageBaseElement;
                        if (!imageElement.getOriginImageFilePath().isEmpty()
                                && new File(imageElement.getOriginImageFilePath()).exists()) {
                            copyUrls.add(imageElement.getOriginImageUrl());
                        }
                    } else if (messageBaseElement instanceof VideoElement) {
                        VideoElement videoElement = (VideoElement) messageBaseElement;
                        if (!videoElement.getVideoFilePath().isEmpty() && new File(videoElement.getVideoFilePath()).exists()) {
                            copyUrls.add(videoElement.getVideoDownloadUrl());
                        }
                    } else if (messageBaseElement instanceof FileElement) {
                        FileElement fileElement = (FileElement) messageBaseElement;
                        if (!fileElement.getFilePath().isEmpty() && new File(fileElement.getFilePath()).exists()) {
                            copyUrls.add(fileElement.getFileDownloadUrl());
                        }
                    }
                }
            }
            if (copyUrls.isEmpty()) {
                httpSendMessage(params, message, callback);
                return;
            }
            UploadFileUtils.copyFile(copyUrls, new HttpClientUtils.OnRequestCallBack() {
                @Override
                public void onSuccess(String response) {
                    for (UploadFileUtils.CopyFileResources.CopyFileResourceItemBean itemBean : GsonUtil.jsonToBean(response,
                            UploadFileUtils.CopyFileResources.class).copyFileResources) {
                        copyFileResourceMap.put(itemBean.sourcePath, itemBean.destinationPath);
                        copyFileResourceMap.put(URLEncoder.encode(itemBean.sourcePath), itemBean.destinationPath);
                    }
                    // Here the bean is rebuilt from the original message, not from the "message"
                    // param. Only attachments whose url was copied are rewritten; the rest keep
                    // their url and expiry.
                    BaseSendAttachmentTextBean attachmentTextBean = GsonUtil.jsonToBean(message.getOriginalMessage(),
                            BaseSendAttachmentTextBean.class);
                    for (ImageMessageBean imageMessageBean : attachmentTextBean.getImages()) {
                        if (copyFileResourceMap.containsKey(imageMessageBean.getUrl())) {
                            imageMessageBean.setUrl(copyFileResourceMap.get(imageMessageBean.getUrl()));
                            imageMessageBean.setExpiryDate("");
                        }
                    }
                    for (VideoMessageBean videoMessageBean : attachmentTextBean.getVideos()) {
                        if (copyFileResourceMap.containsKey(videoMessageBean.getVideoUrl())) {
                            videoMessageBean.setVideoUrl(copyFileResourceMap.get(videoMessageBean.getVideoUrl()));
                            videoMessageBean.setExpiryDate("");
                        }
                    }
                    for (FileMessageBean fileMessageBean : attachmentTextBean.getFiles()) {
                        if (copyFileResourceMap.containsKey(fileMessageBean.getUrl())) {
                            fileMessageBean.setUrl(copyFileResourceMap.get(fileMessageBean.getUrl()));
                            fileMessageBean.setExpiryDate("");
                        }
                    }
                    params.put("message", GsonUtil.toJsonString(attachmentTextBean));
                    httpSendMessage(params, message, callback);
                }

                @Override
                public void onError(int error, String msg) {
                    httpSendMessage(params, message, callback);
                }
            });
        } else {
            httpSendMessage(params, message, callback);
        }
    }

    /**
     * Finishes the given upload and starts the next queued one. A null message only clears the
     * flag and tries to start the head of the queue.
     */
    private void checkSendFileList(Message message) {
        isFileUploading = false;
        if (message != null) {
            for (int i = 0; i < sendFileList.size(); i++) {
                Message oldMessage = sendFileList.get(i);
                if (oldMessage.getMsgID().equals(message.getMsgID())) {
                    // Removing at the same index keeps the message and callback queues aligned.
                    sendFileList.remove(i);
                    if (iMCallbackList.size() > i) {
                        iMCallbackList.remove(i);
                    }
                    break;
                }
            }
        }
        if (!sendFileList.isEmpty()) {
            Message nextSendFile = sendFileList.get(0);
            IMCallback<Message> iMCallback = null;
            if (!iMCallbackList.isEmpty()) {
                iMCallback = iMCallbackList.get(0);
            }
            // When the socket is closed nothing is started and the head stays queued for a later
            // call.
            boolean isConnected = IMWebSocketClient.getIsOpen();
            if (isConnected) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("groupId", nextSendFile.getGroupID());
                List<MessageBaseElement> messageBaseElements = nextSendFile.getMessageBaseElements();
                // Messages with several elements are sent by their original type (7, 8 or 24)
                // through sendAttachmentText, starting at element 0 with an empty bean. A single
                // element is dispatched by its mapped type (1, 2 or 4). Any other type sends
                // nothing and leaves the head queued.
                if (messageBaseElements.size() > 1) {
                    int sMessageType = nextSendFile.getOriginalMessageType();
                    params.put("messageType", sMessageType);
                    if (sMessageType == 7) {
                        BaseSendAttachmentTextBean imMessageBean = new BaseSendAttachmentTextBean();
                        sendAttachmentText(nextSendFile, 0, imMessageBean, iMCallback, params);
                        return;
                    } else if (sMessageType == 8) {
                        BaseSendAttachmentTextBean imMessageBean = new BaseSendAttachmentTextBean();
                        sendAttachmentText(nextSendFile, 0, imMessageBean, iMCallback, params);
                        return;
                    } else if (sMessageType == 24) {
                        BaseSendAttachmentTextBean imMessageBean = new BaseSendAttachmentTextBean();
                        sendAttachmentText(nextSendFile, 0, imMessageBean, iMCallback, params);
                        return;
                    }
                } else {
                    // Requires at least one element; an empty list throws here.
                    MessageBaseElement messageBaseElement = messageBaseElements.get(0);
                    params.put("messageType", MessageTypeMapping.getSMessageType(messageBaseElement.getElementType()));
                    int sMessageType = MessageTypeMapping.getSMessageType(messageBaseElement.getElementType());
                    if (sMessageType == 1) {
                        sendImage(nextSendFile, iMCallback, messageBaseElement, params);
                        return;
                    } else if (sMessageType == 2) {
                        sendFile(nextSendFile, iMCallback, messageBaseElement, params);
                        return;
                    } else if (sMessageType == 4) {
                        sendVideo(nextSendFile, iMCallback, messageBaseElement, params);
                        return;
                    }
                }
            }
        }
    }

    public boolean isFileUploading = false;

    /**
     * Does nothing when no queued message has this id, so isFileUploading is left as it was.
     */
    private void checkSendFileListByMessageId(String messageId) {
        for (int i = 0; i < sendFileList.size(); i++) {
            Message oldMessage = sendFileList.get(i);
            if (oldMessage.getMsgID().equals(messageId)) {
                checkSendFileList(oldMessage);
                return;
            }
        }
    }

    /**
     * True when the qualifying ids (status 2, 4 or 6 and id below 1640966400000L) form a run with
     * no gaps, or when none qualify. Ids 10, 11, 12 give 12 - 10 = 2 <= 3 - 1, so true; ids 10,
     * 12, 13 give 3 > 2, so false. A repeated id raises the count without widening the span.
     */
    private boolean checkMessageListIsFull(List<MessageBean> messageBeans) {
        long messageIdMin = 0;
        long messageIdMax = 0;
        long notFilteredMsgIdsCount = 0;
        for (int i = 0; i < messageBeans.size(); i++) {
            if (messageBeans.get(i).getMessageStatus() == 2 || messageBeans.get(i).getMessageStatus() == 4 || messageBeans.get(i).getMessageStatus() == 6) {
                if (messageBeans.get(i).getMessageId() < 1640966400000L) {
                    notFilteredMsgIdsCount++;
                    long msgId = messageBeans.get(i).getMessageId();

                    // Zero marks "no id seen yet", so an id of 0 is treated as the first one seen.
                    if (messageIdMin == 0) {
                        messageIdMin = msgId;
                        messageIdMax = msgId;
                        continue;
                    }

                    messageIdMin = Math.min(messageIdMin, msgId);
                    messageIdMax = Math.max(messageIdMax, msgId);
                }
            }
        }

        if (notFilteredMsgIdsCount == 0) {
            return true;
        }

        if ((messageIdMax - messageIdMin) <= (notFilteredMsgIdsCount - 1)) {
            return true;
        }

        return false;
    }

    /**
     * Copies locally cached attachment files from the source group's download folder into the
     * target group's folder, on a background thread so the caller does not wait on disk I/O. Both
     * paths use the receiver's user id, and the first element must exist.
     */
    private void copyForwardFile(Message forwardMessage) {

        // Forwarding within one group would copy each file onto itself.
        if (forwardMessage.getGroupID().equals(forwardMessage.getForwardFromGroupId())) {
            return;
        }

        List<MessageBaseElement> messageBaseElements = forwardMessage.getMessageBaseElements();

        int sMessageType = MessageTypeMapping.getSMessageType(messageBaseElements.get(0).getElementType());

        if (sMessageType == 1) {
            ImageElement imageElement = (ImageElement) forwardMessage.getMessageBaseElements().get(0);
            String oldThumbImagePath = FileUtil.getImageDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + imageElement.getThumbImageUUID();
            String downloadThumbImagePath = FileUtil.getImageDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + imageElement.getThumbImageUUID();
            String oldOriginImagePath = FileUtil.getImageDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + imageElement.getOriginImageUUID();
            String downloadOriginImagePath = FileUtil.getImageDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + imageElement.getOriginImageUUID();

            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldThumbImagePath, downloadThumbImagePath);
                    FileUtil.copyFile(oldOriginImagePath, downloadOriginImagePath);
                }
            }.start();
        } else if (sMessageType == 2) {
            FileElement fileElement = (FileElement) forwardMessage.getMessageBaseElements().get(0);
            String oldFilePath = FileUtil.getFileDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + fileElement.getFileUUID();
            String filePath = FileUtil.getFileDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + fileElement.getFileUUID();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldFilePath, filePath);
                }
            }.start();
        } else if (sMessageType == 3) {
            SoundElement soundElement = (SoundElement) forwardMessage.getMessageBaseElements().get(0);
            String oldSoundFilePath = FileUtil.getRecordDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + soundElement.getSoundUUID();
            String soundPath = FileUtil.getRecordDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + soundElement.getSoundUUID();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldSoundFilePath, soundPath);
                }
            }.start();
        } else if (sMessageType == 4) {
            VideoElement videoElement = (VideoElement) forwardMessage.getMessageBaseElements().get(0);
            String oldVideoPath = FileUtil.getVideoDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + videoElement.getVideoUUID();
            String videoPath = FileUtil.getVideoDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + videoElement.getVideoUUID();
            String oldSnapShotPath = FileUtil.getImageDownloadDir(forwardMessage.getForwardFromGroupId(), forwardMessage.getReceiverUserID()) + videoElement.getSnapshotUUID();
            String snapShotPath = FileUtil.getImageDownloadDir(forwardMessage.getGroupID(), forwardMessage.getReceiverUserID()) + videoElement.getSnapshotUUID();
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFile(oldVideoPath, videoPath);
                    FileUtil.copyFile(oldSnapShotPath, snapShotPath);
                }
            }.start();
        }
    }

    /**
     * Merges both lists with messageBeans2 first. LinkedHashSet keeps the first equal element and
     * its order, so on duplicates the entry from messageBeans2 wins. Neither input is modified.
     */
    private List<MessageBean> duplicateRemoval1(List<MessageBean> messageBeans, List<MessageBean> messageBeans2) {
        List<MessageBean> messageBeanList = new ArrayList<>();

        messageBeanList.addAll(messageBeans2);
        messageBeanList.addAll(messageBeans);

        LinkedHashSet<MessageBean> set = new LinkedHashSet<>(messageBeanList);

        ArrayList<MessageBean> result = new ArrayList<>(set);

        return result;
    }

    /**
     * Returns the distinct messages of messageBeans that are not in messageBeans2. messageBeans2
     * itself is modified: messageBeans is inserted at its front. Example: [a, b] and [b, c] give a
     * combined list [a, b, b, c], then the set [a, b, c], then [a] after removing the snapshot [b,
     * c].
     */
    private List<MessageBean> duplicateRemoval2(List<MessageBean> messageBeans, List<MessageBean> messageBeans2) {

        // The snapshot is taken before messageBeans2 is modified, so removeAll subtracts only its
        // original contents.
        List<MessageBean> messageBeans2Copy = new ArrayList<>();
        messageBeans2Copy.addAll(messageBeans2);

        List<MessageBean> messageBeansCopy = new ArrayList<>();
        messageBeansCopy.addAll(messageBeans);

        messageBeans2.addAll(0, messageBeansCopy);

        LinkedHashSet<MessageBean> set = new LinkedHashSet<>(messageBeans2);

        List<MessageBean> result = new ArrayList<>(set);

        result.removeAll(messageBeans2Copy);

        return result;
    }

    /**
     * Serializes the bean, dropping an empty "msg" and an empty "users" list.
     */
    private String getBaseSendAttachmentTextBeanString(BaseSendAttachmentTextBean baseSendAttachmentTextBean) {
        String json = "";
        try {
            json = GsonUtil.toJsonString(baseSendAttachmentTextBean);
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("msg") && jsonObject.getString("msg").isEmpty()) {
                jsonObject.remove("msg");
            }
            if (jsonObject.has("users") && GsonUtil.jsonToList(jsonObject.getString("users"), String.class).isEmpty()) {
                jsonObject.remove("users");
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return json;
        }
    }

    /**
     * Plain text search rather than JSON parsing, so it also accepts single-quoted input. The
     * double-quoted form is tried first and the first match wins. Example:
     * {"expiryDate":"X","a":1} yields X; an empty value yields ""; a missing key or closing quote
     * yields null.
     */
    private static String getExpiryDateFromServerMessageBean(String serverMessageBean) {
        // 定义要查找的子串的两种可能形式
        String[] identifiers = {"\"expiryDate\":\"", "'expiryDate':'"};

        // 遍历两种可能的子串形式
        for (String identifier : identifiers) {
            int startIndex = serverMessageBean.indexOf(identifier);
            if (startIndex != -1) {
                // 值以与开头相同的引号结束
                String quote = identifier.substring(identifier.length() - 1);
                startIndex += identifier.length(); // 移动到子串之后
                int endIndex = serverMessageBean.indexOf(quote, startIndex);
                if (endIndex != -1) {
                    return serverMessageBean.substring(startIndex, endIndex);
                }
            }
        }
        // 如果未找到，则返回null
        return null;
    }

    /**
     * Fetches pages in ascending id order, starting at messageId, until a short page arrives or
     * count is reached. The results are stored, and the conversation's last message is refreshed
     * after the insert completes. Example: messageId 120 with local maximum 100 fetches the 19 ids
     * in between. Each call recomputes fetchSize from its own messageId.
     */
    private void getHistoryMessageAfterUnread(String groupId, String tenantIMUserId, long messageId,
                                              long currentDBMaxMessageId, List<MessageBean> localCustomNum1MessageBeans,
                                              final long count, boolean hasFilter) {
        // Fetch only the gap above the local maximum when both ids are known
        long fetchSize = messageId > 0 && currentDBMaxMessageId > 0
                ? messageId - currentDBMaxMessageId - 1
                : Constants.OFFLINE_FETCH_SIZE;

        HashMap<String, Object> historyParams = new HashMap<>();
        historyParams.put("groupId", groupId);
        historyParams.put("messageId", messageId);
        historyParams.put("hasFilter", hasFilter);
        historyParams.put("fetchSize", fetchSize);
        // The tenant user id is part of the request path.
        String url = "$1/groupchatmessage/history".replace("$1", tenantIMUserId);
        HttpClientUtils.get(url, historyParams, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onSuccess(String response) {
                List<MessageBean> offlineMessageBeanList = GsonUtil.jsonToList(response, MessageBean.class);
                if (!offlineMessageBeanList.isEmpty()) {
                    for (MessageBean messageBean : offlineMessageBeanList) {
                        // Type 6 messages keep their local custom number; all others are marked 1.
                        if (messageBean.getMessageType() != 6) {
                            messageBean.setLocalCustomNumber(1);
                        }
                        // Server statuses are converted to local ones before storage.
                        messageBean.setMessageStatus(MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus()));
                        messageBean.getExtendValue().setReceiver(tenantIMUserId);
                    }
                    localCustomNum1MessageBeans.addAll(offlineMessageBeanList);
                }
                // Paging continues only on a full page. A count of zero or less disables paging
                // and stores what the first page returned.
                if (count > 0 && offlineMessageBeanList.size() == fetchSize && localCustomNum1MessageBeans.size() < count) {
                    // Returns before the cleanup below, so only the last call of a chain removes
                    // the group id and decrements the unread counter.
                    getHistoryMessageAfterUnread(groupId, tenantIMUserId, offlineMessageBeanList.get(offlineMessageBeanList.size() - 1).getMessageId() + 1, currentDBMaxMessageId, localCustomNum1MessageBeans, count, hasFilter);
                    return;
                } else if (!localCustomNum1MessageBeans.isEmpty()) {
                    handleOfflineMessages(localCustomNum1MessageBeans);
                    GroupMessageDbController.getInstance().insertOrReplaceInTx(localCustomNum1MessageBeans, () -> {
                        ConversationManager instance = ConversationManager.getInstance();
                        Conversation conversation = instance.getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(tenantIMUserId));
                        if (conversation != null) {
                            MessageBean messageBean = GroupMessageDbController.getInstance().getLastShowMessage(groupId, tenantIMUserId, conversation.getGroupType());
                            if (messageBean != null) {
                                conversation.setLastMessage(MessageMapping.getTMessage(messageBean));
                                conversation.setOrderKey(messageBean.getTimeStamp());
                                instance.refreshConversationList(conversation, false);
                            }
                        }
                    });
                }
                gettingOfflineAndHistoryGroupIds.remove(groupId);
                ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            }

            @Override
            public void onError(int error, String msg) {
                // The error path does the same cleanup, so each chain decrements the counter
                // exactly once.
                gettingOfflineAndHistoryGroupIds.remove(groupId);
                ConversationManager.getInstance().getUnreadCounterDecrementAndGet();
            }
        });
    }

    /**
     * Search local storage
     */
    private void getHistoryToDBWithMerge(Map<String, String> groupTenantMap, MessageListGetOption messageListGetOption, IMCallback<List<Message>> callback) {
        MessageKey messageKey = messageListGetOption.getMessageKey();
        if (messageKey == null) {
            List<MessageBean> regionMessageList = new ArrayList<>();
            Map<String, List<MessageBean>> offlineToServiceSendingMessageMapping = new HashMap<>();
            for (Map.Entry<String, String> stringStringEntry : groupTenantMap.entrySet()) {
                String groupId = stringStringEntry.getKey();
                // Notify that this group is being loaded
                if (this.mOnGetOfflineGroupListChangeListener != null) {
                    this.mOnGetOfflineGroupListChangeListener.onChanged(groupId, this.mGroupIdImUserIdMap.get(groupId), false);
                }
                // An empty keyword and a zero timestamp search without a text filter or time
                // bound.
                String keyword = "";
                long timestamp = 0;
                List<MessageBean> messageBeanList = GroupMessageDbController.getInstance().searchPaging(groupId, groupTenantMap.get(groupId), keyword, timestamp, Constants.OFFLINE_FETCH_SIZE, messageListGetOption.isToOlderMessage());
                offlineToServiceSendingMessageMapping.put(groupId, messageBeanList);
                regionMessageList.addAll(messageBeanList);
            }
            // Each group contributes up to OFFLINE_FETCH_SIZE, but the combined list is cut to the
            // 100 newest by timestamp.
            regionMessageList = regionMessageList.stream().sorted(Comparator.comparing(MessageBean::getTimeStamp).reversed()).limit(100).collect(Collectors.toList());
            sMessageToTMessage(regionMessageList, callback, Boolean.TRUE, Boolean.FALSE, null);

            // The server merge receives the unsorted per-group lists, not the trimmed combined
            // list.
            getOfflineToServiceWithMerge(groupTenantMap, messageListGetOption.isToOlderMessage(), messageListGetOption.isHasFilter(), 0L, offlineToServiceSendingMessageMapping, callback);
        } else {
            handlerLoadDBMessageMerge(groupTenantMap, messageKey, messageListGetOption, callback);
        }

    }

}
