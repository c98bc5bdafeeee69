package com.im.imsdk.message;
import android.util.Log;
import com.im.imsdk.bean.message.UnReadBean;
import com.im.imsdk.bean.resp.OfflineMsgResp;
import com.im.imsdk.common.Constants;
import com.im.imsdk.common.HttpClientUtils;
import com.im.imsdk.common.IMCallback;
import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.group.GroupManager;
import com.im.imsdk.gson.GsonUtil;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.mapping.MessageStatusMapping;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.socket.ConnectListener;
import com.im.imsdk.v1.V2TIMValueCallback;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

public class MessageCenter implements ConnectListener {
    final Map<String, String> mGroupIdImUserIdMap = new HashMap<>();
    final List<MessageBean> offList = new ArrayList<>();
    final List<MessageBean> historyList = new ArrayList<>();

    public static class GetHistoryToServiceUpdateLastMessageKey {
        public String groupId;
        public String myImUserId;

        public GetHistoryToServiceUpdateLastMessageKey(String groupId, String myImUserId) {
            this.groupId = groupId;
            this.myImUserId = myImUserId;
        }
    }

    public static class MessageCenterHolder {
        private static final MessageCenter messageCenter = new MessageCenter();

        private MessageCenterHolder() {}
    }


    public static MessageCenter getInstance() {
        return MessageCenterHolder.messageCenter;
    }




    final void getHistoryToService(String groupId, String myImUserId, boolean hasFilter, List<MessageBean> groupMessageList, List<MessageBean> cachesMessageList, IMCallback<List<Message>> callback, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("hasFilter", hasFilter);

        if (type == 1) {

            params.put("messageId", 0);

        } else {

            long firstMessageId;

            if (!groupMessageList.isEmpty()) {
                if (groupMessageList.get(0).getMessageId() == 1) {
                    Log.e("TAG", "onSuccess: sMessageToTMessage 444444    " + groupMessageList.size());
                    sMessageToTMessage(groupMessageList, callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
                    return;
                }

                firstMessageId = groupMessageList.get(0).getMessageId();
            } else {
                firstMessageId = 0;
            }

            if (firstMessageId > 1640966400000L) {

                params.put("messageId", 0);

            } else {
                params.put("messageId", firstMessageId);
            }
        }

        params.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);

        Log.e("TAG", "onSuccess: getHistoryToService begin");

        String url1 = "$1/groupchatmessage/history".replace("$1", myImUserId);

        HttpClientUtils.get(url1, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(String json) {

                Log.e("TAG", "onSuccess: getHistoryToService success");

                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }

                List<MessageBean> messageList = GsonUtil.jsonToList(json, MessageBean.class);

                if (!messageList.isEmpty()) {

                    for (MessageBean messageBean : messageList) {

                        if (messageBean.getMessageType() != Constants.TIMCustomElem) {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        messageBean.getExtendValue().setReceiver(myImUserId);

                        int messageStatus = MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus());

                        messageBean.setMessageStatus(messageStatus);
                    }

                    List<MessageBean> filterMsgList = new ArrayList<>();

                    for (int i = 0; i < messageList.size(); i++) {

                        boolean singleSession = GroupMessageDbController.getInstance().getSingleSession(groupId, myImUserId);

                        MessageBean messageBean = messageList.get(i);

                        if (messageBean.getMessageType() == Constants.RTC_INVITE_TYPE || messageBean.getMessageType() == Constants.RTC_CANCEL_TYPE) {

                            if (messageBean.getExtendValue().getExpectLiveTime() > 0) {

                                if (System.currentTimeMillis() > messageBean.getTimestamp() + messageBean.getExpectLiveTime()) {

                                    continue;
                                }
                            }
                        }

                        if (singleSession) {

                            if ((messageBean.getClientSeq() == 0 || messageBean.getMessageType() == Constants.TIMCustomElem)) {

                                messageBean.setLocalCustomNumber(Constants.CUSTOM_NO_SHOW);
                            }

                        } else {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        filterMsgList.add(messageBean);
                    }

                    handleOfflineMessages(filterMsgList);

                    GroupMessageDbController.getInstance().insertOrReplaceInTx(filterMsgList);

                    historyList.addAll(filterMsgList);

                    if (type != 1) {

                        historyList.addAll(cachesMessageList);
                        filterMsgList.addAll(cachesMessageList);
                    }

                    Collections.reverse(filterMsgList);

                    if (historyList.size() >= Constants.OFFLINE_FETCH_SIZE) {

                        sMessageToTMessage(historyList, callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));


                    } else {

                        getHistoryToService(groupId, myImUserId, hasFilter, filterMsgList, historyList, callback, 0);
                    }

                } else {

                    if (historyList.isEmpty()) {

                        sMessageToTMessage(new ArrayList<>(), callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));

                    } else {

                        sMessageToTMessage(historyList, callback,true, new GetHistoryToServiceUpdateLastMessageKey(groupId, myImUserId));
                    }
                }
            }
        });
    }


    private void getHistoryToService2(String groupId, String myImUserId, MessageListGetOption option, List<MessageBean> messages, IMCallback<List<Message>> callback, GetHistoryToServiceUpdateLastMessageKey getHistoryToServiceUpdateLastMessageKey) {

        HashMap<String, Object> map = new HashMap<>();

        map.put("groupId", groupId);
        map.put("hasFilter", option.isHasFilter());

        MessageKey messageKey = option.getMessageKey();

        long messageId;

        if (option.isToOlderMessage()) {

            if (Long.parseLong(messageKey.getMessageID()) > 1640966400000L) {

                MessageBean messageBean = GroupMessageDbController.getInstance().getNearSuccessMessage(groupId, myImUserId, messageKey.getTimeStamp(), option.isToOlderMessage());

                if (messageBean == null) {

                    callback.success(new ArrayList<>(), true);
                    return;
                }

                messageId = messageBean.getMessageId();

            } else {

                messageId = Long.parseLong(option.getMessageKey().getMessageID());
            }

        } else {

            if (Long.parseLong(messageKey.getMessageID()) > 1640966400000L) {

                MessageBean messageBean = GroupMessageDbController.getInstance().getNearSuccessMessage(groupId, myImUserId, messageKey.getTimeStamp(), option.isToOlderMessage());

                if (messageBean == null) {

                    callback.success(new ArrayList<>(), true);
                    return;
                }

                messageId = messageBean.getMessageId() + Constants.OFFLINE_FETCH_SIZE + 1;

            } else {

                messageId = Long.parseLong(option.getMessageKey().getMessageID()) + Constants.OFFLINE_FETCH_SIZE + 1;
            }
        }

        map.put("messageId",messageId);
        map.put("fetchSize",Constants.OFFLINE_FETCH_SIZE);

        String url1 = "$1/groupchatmessage/history".replace("$1", myImUserId);

        HttpClientUtils.get(url1, map, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(String json) {

                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }

                List<MessageBean> list = GsonUtil.jsonToList(json, MessageBean.class);

                if (!list.isEmpty()) {

                    for (MessageBean messageBean : list) {

                        if (messageBean.getMessageType() != Constants.TIMCustomElem) {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        messageBean.getExtendValue().setReceiver(myImUserId);

                        int messageStatus = MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus());

                        messageBean.setMessageStatus(messageStatus);
                    }

                    List<MessageBean> filterMsgList = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {

                        boolean singleSession = GroupMessageDbController.getInstance().getSingleSession(groupId, myImUserId);

                        MessageBean messageBean = list.get(i);

                        if (messageBean.getMessageType() == Constants.RTC_INVITE_TYPE || messageBean.getMessageType() == Constants.RTC_CANCEL_TYPE) {

                            if (messageBean.getExtendValue().getExpectLiveTime() > 0) {

                                if (System.currentTimeMillis() > messageBean.getTimestamp() + messageBean.getExpectLiveTime()) {

                                    continue;
                                }
                            }
                        }

                        if (singleSession) {

                            if ((messageBean.getClientSeq() == 0 || messageBean.getMessageType() == Constants.TIMCustomElem)) {

                                messageBean.setLocalCustomNumber(Constants.CUSTOM_NO_SHOW);
                            }

                        } else {

                            messageBean.setLocalCustomNumber(Constants.CUSTOM_SHOW);
                        }

                        filterMsgList.add(messageBean);
                    }

                    handleOfflineMessages(filterMsgList);

                    GroupMessageDbController.getInstance().insertOrReplaceInTx(filterMsgList);

                    if (!option.isToOlderMessage()) {

                        filterMsgList.addAll(messages);
                        messages.clear();
                    }

                    messages.addAll(filterMsgList);

                    long index = messages.size();

                    if (index < option.getCount()) {

                        if (option.isToOlderMessage()) {

                            long firstMessageId;

                            if (!messages.isEmpty()) {

                                if (messages.get(0).getMessageId() == 1) {

                                    sMessageToTMessage(messages, callback, option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                                    return;
                                }

                                firstMessageId = messages.get(0).getMessageId();

                            } else {

                                firstMessageId = 0;
                            }
                            option.setMessageKey(new MessageKey(String.valueOf(firstMessageId), 0));
                        }

                        getHistoryToService2(groupId, myImUserId,  option, messages, callback, getHistoryToServiceUpdateLastMessageKey);

                    } else {

                        sMessageToTMessage(messages, callback, option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                    }


                } else {

                    if (messages.isEmpty()) {

                        sMessageToTMessage(new ArrayList<>(), callback,option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                    } else {

                        sMessageToTMessage(messages, callback, option.isToOlderMessage(), getHistoryToServiceUpdateLastMessageKey);
                    }
                }
            }
        });

    }

    final void getHistoryToService3(String groupId, String myImUserId,
                                    long limitMessageId, boolean hasFilter, long LOCAL_LASTSUCCESS_MESSAGEID, long finalMessageId, boolean first2DB) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("hasFilter", hasFilter);

        params.put("messageId", limitMessageId);


        params.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);

        String url1 = "$1/groupchatmessage/history".replace("$1", myImUserId);

        HttpClientUtils.get(url1, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int i, String s) {
                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }


            }

            @Override
            public void onSuccess(String json) {

                if (mGroupIdImUserIdMap.isEmpty()) {

                    return;
                }

                if (!mGroupIdImUserIdMap.containsKey(groupId)) {

                    return;
                }

                List<MessageBean> list = GsonUtil.jsonToList(json, MessageBean.class);

                if (!list.isEmpty()) {

                    for (MessageBean messageBean : list) {

                        if (messageBean.getMessageType() != 6) {

                            messageBean.setLocalCustomNumber(1);
                        }

                        messageBean.getExtendValue().setReceiver(myImUserId);

                        int messageStatus = MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus());

                        messageBean.setMessageStatus(messageStatus);
                    }


                    historyList.addAll(list);

                    if (!historyList.isEmpty()) {
                        long maxSeq = list.get(list.size() - 1).getMessageId();

                        if (maxSeq > LOCAL_LASTSUCCESS_MESSAGEID + 1) {
                            Collections.reverse(list);
                            offList.addAll(0, list);
                            getHistoryToService3(groupId, myImUserId, maxSeq, hasFilter, LOCAL_LASTSUCCESS_MESSAGEID, finalMessageId, false);
                        } else {
                            for (int i = 0; i < list.size(); i++) {

                                MessageBean messageBean = list.get(i);

                                if (messageBean.getMessageId() > LOCAL_LASTSUCCESS_MESSAGEID) {
                                    offList.add(0, messageBean);
                                }

                            }
                            if (!offList.isEmpty()) {
                                handleOfflineMessages(offList);
                                GroupMessageDbController.getInstance().insertOrReplaceInTx(offList);
                                sMessageToTMessage(offList, null, true,null);
                                offList.clear();
                                historyList.clear();
                            }
                        }

                    } else {

                        if (!offList.isEmpty()) {

                            handleOfflineMessages(offList);
                            GroupMessageDbController.getInstance().insertOrReplaceInTx(offList);
                            sMessageToTMessage(offList, null, true,null);
                            offList.clear();
                            historyList.clear();
                        }
                    }

                } else {

                    if (!offList.isEmpty()) {

                        handleOfflineMessages(offList);
                        GroupMessageDbController.getInstance().insertOrReplaceInTx(offList);
                        sMessageToTMessage(offList, null, true,null);
                        offList.clear();
                        historyList.clear();
                    }
                }
            }
        });
    }




    private void getHistoryToServiceUpdateLastMessage(List<Message> message, String groupId, String userId) {
        Log.e("TAG", "getHistoryToServiceUpdateLastMessage: " + groupId);
        if (!message.isEmpty()) {


            Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(userId));

            if (conversation == null) {
                return;
            }

            for (int i = 0; i < message.size(); i++) {

                Message message1 = message.get(i);
                if (!message1.isNoShowInConversationLastMsg() && !(message1.isGroupMemberChanges() && conversation.getGroupType() == 7)
                        && !((message1.isGroupMemberChanges() || message1.isNoShowInConversationLastMsg()) && conversation.getGroupType() == 8)) {

                    if (message1.getRevokeMsgId() > 0 && !message1.isRevokeSysMsg()) continue;

                    if (message1.getOriginalMessageType() == 6) {

                        MessageBean messageBean = MessageMapping.getSMessage(message1);

                        if (messageBean == null || messageBean.isNoShowInConversationLastMsg(conversation.getGroupType())) {
                            continue;
                        }
                    }


                    if (conversation.getLastMessage() != null
                            && conversation.getLastMessage().getMsgID().equals(message1.getMsgID())
                            && conversation.getLastMessage().getMessageStatus() == message1.getMessageStatus()) {

                        break;
                    }

                    conversation.setConversationAtInfoList(new ArrayList<>());
                    conversation.setStatus(0);
                    conversation.setMarkReadNumber(0L);
                    conversation.setMarkUnReadNumber(0);
                    conversation.setOrderKey(message1.getTimestamp());
                    conversation.setLastMessage(message1);
                    Log.e("TAG", "getHistoryToServiceUpdateLastMessage: " + GsonUtil.toJsonString(message1));
                    ConversationManager.getInstance().updateLocalConversation(conversation, null, 0L, 0, 0L);
                    break;
                }
            }
        }
    }


    private void getNotificationHistoryMessage(String groupId, String userId, Conversation conversation) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);

        params.put("messageId", 0);

        params.put("hasFilter", true);
        params.put("fetchSize", 1);
        String url1 = "$1/groupchatmessage/history".replace("$1", userId);
        HttpClientUtils.get(url1, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {


            }

            @Override
            public void onSuccess(String json) {

                GsonUtil.jsonToList(json,MessageBean.class).isEmpty();
            }

        });

    }


    private void getNotificationOfflineMessage(String groupId, String userId, Long latestMessageId, List<MessageBean> messageBeanList) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("latestMessageId", latestMessageId);
        params.put("fetchSize", Constants.OFFLINE_FETCH_SIZE);
        params.put("hasFilter", true);
        String url1 = "$1/groupchatmessage/offlinemsg".replace("$1", userId);

        HttpClientUtils.get(url1, params, new HttpClientUtils.OnRequestCallBack() {
            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onSuccess(String json) {

                OfflineMsgResp offlineMsgResp = GsonUtil.jsonToBean(json, OfflineMsgResp.class);

                if (!offlineMsgResp.getData().isEmpty()) {
                    List<MessageBean> serviceMessageBeanList = offlineMsgResp.getData();
                    for (MessageBean messageBean : serviceMessageBeanList) {
                        messageBean.setMessageStatus(MessageStatusMapping.getTMessageStatus(messageBean.getMessageStatus()));
                        messageBean.getExtendValue().setReceiver(userId);
                    }

                    messageBeanList.addAll(serviceMessageBeanList);


                    getNotificationOfflineMessage(groupId, userId, offlineMsgResp.getData().get(offlineMsgResp.getData().size() - 1).getMessageId() + 1, messageBeanList);

                } else {

                    if (!messageBeanList.isEmpty()) {

                        GroupMessageDbController.getInstance().insertOrReplaceInTx(messageBeanList);
                        handleOfflineMessages(messageBeanList);

                        MessageBean maxBean = null;
                        int unReadNum = 0;
                        MessageBean vis = null;
                        for (MessageBean messageBean : messageBeanList) {
                            if (messageBean.isNoShowNotificationMessage() || (messageBean.getMessageStatus() == 6 || messageBean.getMessageStatus() == 4)) {
                                if (messageBean.isRevokeSysMsg()) {
                                    final Long revokeMsgId = messageBean.getRevokeMsgId();
                                    vis = null;
                                    for (MessageBean item : messageBeanList) {
                                        if (Objects.equals(item.getMessageId(), revokeMsgId)) {
                                            vis = item;
                                            break;
                                        }
                                    }
                                    if (vis == null) {
                                        vis = GroupMessageDbController.getInstance().searchMessageById(groupId, userId, messageBean.getRevokeMsgId());
                                    }
                                    if (vis == null) {
                                        continue;
                                    }
                                    Message message = MessageMapping.getTMessage(vis);
                                    if (message.getMessageBaseElements().isEmpty() || !(message.getMessageBaseElements().get(0) instanceof NotificationBaseElement) || (!((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().isEmpty() && !((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().contains(messageBean.getReceiver()))) {
                                        continue;
                                    }

                                    if (maxBean != null) {
                                        if (maxBean.getMessageId() < messageBean.getMessageId()) {
                                            maxBean = messageBean;
                                        }
                                    } else {
                                        maxBean = messageBean;
                                    }
                                    continue;
                                }
                                continue;
                            }
                            Message message = MessageMapping.getTMessage(messageBean);
                            if (message.getMessageBaseElements().isEmpty() || !(message.getMessageBaseElements().get(0) instanceof NotificationBaseElement) || ((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList() == null || (!((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().isEmpty() && !((NotificationBaseElement) message.getMessageBaseElements().get(0)).getReceiverList().contains(message.getReceiverUserID()))) {
                                continue;
                            }

                            unReadNum += 1;
                            if (maxBean != null) {
                                if (maxBean.getMessageId() < messageBean.getMessageId()) {
                                    maxBean = messageBean;
                                }
                            } else {
                                maxBean = messageBean;
                            }

                        }

                        if (maxBean != null) {
                            // 有消息
                            UnReadBean unReadBean = new UnReadBean();
                            unReadBean.setGroupId(groupId);
                            unReadBean.setUnReadNum(unReadNum);
                            unReadBean.setMessage(maxBean);
                            unReadBean.setChatSessionStatus(0);
                            //查询会话是否存在
                            Conversation conversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(userId));
                            if (conversation == null) {
                                //会话不存在,查询群
                                GroupManager.getInstance().getGroupInfo(unReadBean.getGroupId(), unReadBean.getUserId(), MessageMapping.getTMessage(unReadBean.getMessage()), true, conversation1 -> ConversationManager.getInstance().updateUnRead(unReadBean, true, conversation1));
                            } else {
                                ConversationManager.getInstance().updateUnRead(unReadBean, false, conversation);
                            }
                            return;
                        }


                    } else {

                        Conversation oldConversation = ConversationManager.getInstance().getConversation(groupId, TenantImUserIdMapping.getTenantIdByImUserId(userId));

                        //直接到最后的消息了，重新判断一次最后一条消息和本地的最后一条消息是否一样，不一样的话再去拉取最后一条消息
                        if (oldConversation == null || oldConversation.getLastMessage() == null || (offlineMsgResp.getMaxMessageId() > Long.parseLong(oldConversation.getLastMessage().getMsgID()))) {

                            getNotificationHistoryMessage(groupId, userId, oldConversation);
                        }
                    }
                }

            }
        });
    }

    private void getOfflineToServiceWithMerge(Map<String ,String> groupIdMap, boolean otherWay, boolean offHistory, long optKey, Map<String, List<MessageBean>> cache, IMCallback<List<Message>> callback) {
        List<Message> allMessages = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch latch = new CountDownLatch(groupIdMap.size());    // 每个群的回调结束时减一
        for (String groupId : groupIdMap.keySet()) {

            V2TIMValueCallback<List<Message>> v2TIMValueCallback = new V2TIMValueCallback<List<Message>>() {
                @Override
                public void onSuccess(List<Message> list) {
                    allMessages.addAll(list);
                    latch.countDown();
                    if (latch.getCount() == 0) {    //全部执行完
                        // 合并数据并返回
                        List<Message> limit = allMessages.stream().sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        callback.success(limit, true);
                    }
                }

                @Override
                public void onSuccess(List<Message> list, Boolean complete) {
                    V2TIMValueCallback.super.onSuccess(list, complete);
                    allMessages.addAll(list);
                    latch.countDown();
                    if (latch.getCount() == 0) {    //全部执行完
                        // 合并数据并返回
                        List<Message> limit = allMessages.stream().sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        callback.success(limit, true);
                    }
                }

                @Override
                public void onError(int code, String desc) {
                    latch.countDown();
                    if (latch.getCount() == 0) {    //全部执行完
                        // 合并数据并返回
                        List<Message> limit = allMessages.stream().sorted(Comparator.comparing(Message::getTimestamp).reversed())
                                .limit(100)
                                .collect(Collectors.toList());
                        callback.success(limit, true);
                    }
                }
            };

            List<MessageBean> messageBeans = getOfflineMessageBeanListFromMap(groupId);
            messageBeans.clear();

            getOfflineToService(groupId, groupIdMap.get(groupId), otherWay, offHistory, optKey, cache.get(groupId), new IMCallback<List<Message>>(v2TIMValueCallback) {
            });
        }




    }
}
