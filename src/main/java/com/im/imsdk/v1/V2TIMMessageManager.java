package com.im.imsdk.v1;

import com.im.imsdk.bean.message.AttachmentTextMsgModel;
import com.im.imsdk.bean.message.ExtendValueBean;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.message.RichTextElement;
import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.message.ShareMeetingElement;

import java.util.List;

/**
 * The create methods only build a V2TIMMessage. Nothing goes out until that message is passed to
 * sendMessage.
 */
public abstract class V2TIMMessageManager {

    /**
     * Always returns whatever V2TIMMessageManagerImpl.getInstance returns. Callers depend only on
     * this abstract type, so the concrete class is chosen in one place.
     */
    public static V2TIMMessageManager getInstance() {
        return V2TIMMessageManagerImpl.getInstance();
    }

    /**
     * Builds a face message from an index and raw bytes. How index and data are read is left to
     * the implementation.
     */
    public abstract V2TIMMessage createFaceMessage(int index, byte[] data);

    /**
     * 创建文本消息：生成可 sendMessage 的文本消息
     *
     * @param text 文本信息
     * @return 消息实例
     */
    public abstract V2TIMMessage createTextMessage(String text);

    /**
     * 创建回复消息
     *
     * @param text   文本信息
     * @param userIds 被@用户 userId 列表
     * @param messageBean 被回复的消息
     * @return 消息实例
     */
    public abstract V2TIMMessage createReplyMessage(String text, List<String> userIds, MessageBean  messageBean);

    /**
     * 创建文本At消息：生成可 sendMessage 的文本 At 消息
     *
     * @param text   文本信息
     * @param userIds 被@用户 userId 列表
     * @return 消息实例
     */
    public abstract V2TIMMessage createTextAtMessage(String text, List<String> userIds);

    /**
     * 创建带附件的文本消息：生成可 sendMessage 的消息
     *
     * @param attachmentBeans 附件文本列表
     * @return 消息实例
     */
    public abstract V2TIMMessage createAttachmentTextMessage(List<AttachmentTextMsgModel> attachmentBeans);

    /**
     * 创建自定义消息：生成可 sendMessage 的自定义消息
     *
     * @param data 自定义消息数据
     * @return 消息实例
     */
    public abstract V2TIMMessage createCustomMessage(byte[] data);

    /**
     * 创建自定义消息：生成可 sendMessage 的自定义消息
     *
     * @param data  自定义消息数据
     * @param desc  自定义消息描述
     * @param extension 自定义消息扩展数据
     * @return 消息实例
     */
    public abstract V2TIMMessage createCustomMessage(byte[] data, String desc, byte[] extension);

    /**
     * 创建图片消息：生成可 sendMessage 的图片消息
     *
     * @param imagePath 图片的绝对路径
     * @return 消息实例
     */
    public abstract V2TIMMessage createImageMessage(String imagePath,boolean isSeparation);
    /**
     * 创建文件消息：生成可 sendMessage 的文件消息
     *
     * @param filePath 文件的绝对路径
     * @param fileName 文件的名称
     * @return 消息实例
     */
    public abstract V2TIMMessage createFileMessage(String filePath, String fileName);
    /**
     * 创建文件消息：生成可 sendMessage 的文件消息
     *
     * @param filePath 文件的绝对路径
     * @param fileName 文件的名称
     * @param fileType 附件类型
     * @param FileSize 附件大小
     * @param extensionBean 扩展信息上传返回bean
     * @return 消息实例
     */
    public abstract V2TIMMessage createFileMessage(String filePath, String fileName, String fileType, long FileSize, String extensionBean);

    /**
     * 创建语音消息：生成可 sendMessage 的语音消息
     *
     * @param soundPath 语音的绝对路径
     * @param duration 语音的时长，单位：秒
     * @return 消息实例
     */
    public abstract V2TIMMessage createSoundMessage(String soundPath, int duration);

    /**
     * 创建视频消息
     */
    public abstract V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath);

    /**
     * 创建合并消息：生成可 sendMessage 的合并消息（消息转发）
     *
     * @param messageList 待转发的消息列表
     * @param title 标题，比如：“xxx 和 xxx 的聊天记录”
     * @param abstractList 摘要列表，用于消息的展示
     * @param compatibleText 兼容文本，比如：“请升级 App 查看更多聊天记录”
     * @return 消息实例
     */
    public abstract V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList, String compatibleText,int level);

    /**
     * 创建转发消息：生成可 sendMessage 的转发消息
     *
     * @param rawMessage 待转发的消息对象
     * @param isMergerMsg 是否合并转发
     * @return 消息实例
     */
    public abstract V2TIMMessage createForwardMessage(V2TIMMessage rawMessage,boolean isMergerMsg);

    /**
     * 创建音视频通话邀请消息：生成可 sendMessage 的音视频邀请消息
     *
     * @param inviteID 邀请 ID
     * @param inviteeList 被邀请用户列表
     * @param data 透传的数据
     * @param info 邀请详细信息
     * @return 消息实例
     */
    public abstract V2TIMMessage createInvitationMessage(Long inviteID, String inviteeList, String data, String info, String isSelfRing,Long status, String roomId);


    /**
     * 创建分享日程消息
     *
     * @param title 标题
     * @param address 地点
     * @return 消息实例
     */
    public abstract V2TIMMessage createShareSchedulerMessage(int scheduleType, int scheduleCode, String scheduleImagePath, boolean allDay, String toOrgName, String scheduleColor, String title, String recordCode, String startDate, String endDate, String content, String scheduleAddress, String roomName, List<String> phones, int attendeeTotal, int tenantId, long createPersonCode);


    /**
     * 创建日历分享消息
     *
     *  @param calendarId    日历ID
     *  @param calendar      日历名称
     *  @param calendarType  日历类型
     * @return 消息实例
     */
    public abstract V2TIMMessage createShareCalendarMessage(String calendarId, String calendar, int calendarType);


    /**
     * 创建会议分享消息
     *
     *  @param shareMeeting 会议分享内容
     * @return 消息实例
     */
    public abstract V2TIMMessage createShareMeetingMessage(ShareMeetingElement shareMeeting);

    /**
     * 创建云盘文件消息
     *
     * @param fileIdEntityList 文件列表
     * @param orgFileId   文件ID
     * @param orgFileName 文件名称
     * @param fileSize    文件大小
     * @return 消息实例
     */
    public abstract V2TIMMessage createShareCloudMessage(List<ShareCloudElement.ShareCloudBean> fileIdEntityList, String orgFileId, String orgFileName, long fileSize, int type, long identity);

    /**
     * 创建公告分享消息
     *
     * @param title         标题
     * @param content       内容
     * @param digital       公告ID
     * @param coverUrl      背景图片链接
     * @param isDisplayTop  是否置顶显示
     * @return 消息实例
     */
    public abstract V2TIMMessage createShareNoticeMessage(String recordId, String title, String content, int repeatNumber, String digital, String coverUrl, boolean isDisplayTop);

    /**
     * 创建富文本消息
     */
    public abstract V2TIMMessage createRichTextMessage(RichTextElement richTextElement);


    /**
     * Like createShareMeetingMessage and createRichTextMessage, this takes a ready-built element
     * rather than separate fields.
     */
    public abstract V2TIMMessage createShareEmailMessage(ShareEmailElement shareEmailElement);


    /**
     * All three values are passed as strings, including type. This differs from
     * createShareCalendarMessage, which takes its type as an int.
     */
    public abstract V2TIMMessage createShareApprovalMessage(String approvalId, String type, String resultUrl);



    //////////////////////////////////////////////////////////////////////////////////////
    //                               查询消息
    /////////////////////////////////////////////////////////////////////////////////////

    /**
     * 获取历史消息
     *
     * @param option 拉取消息选项
     * @param callback 获取消息回调
     */
    public abstract void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback);

    /**
     * 搜索本地消息
     *
     * @param option 搜索选项
     * @param callback 搜索回调
     */
    public abstract void searchLocalMessages(V2TIMMessageSearchParam option, V2TIMValueCallback<V2TIMMessageSearchResult> callback);

    /**
     * 通过消息 ID 列表查找消息
     *
     * @param messageIDList 消息 ID 列表
     * @param callback 查找消息回调
     */
    public abstract void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback);


    /**
     * 发送消息
     *
     * @param message 待发送的消息
     * @param callback 回调
     */
    public abstract String  sendMessage(V2TIMMessage message, String receiver, String cc, int priority, boolean disableNotificationList, V2TIMSendCallback<V2TIMMessage> callback);

    //////////////////////////////////////////////////////////////////////////////////////
    //                               删除/撤回消息
    /////////////////////////////////////////////////////////////////////////////////////


    /**
     * 清空群聊消息
     *
     * @param groupID 群 ID
     * @param callback 回调
     */
    public abstract void clearGroupHistoryMessage(String groupID, String time, Boolean self, String userParm, V2TIMCallback callback);

    /**
     * 撤回消息
     *
     * @param message 待撤回的消息实例
     * @param callback 回调
     */
    public abstract void revokeMessage(V2TIMMessage message, V2TIMCallback callback);

    /**
     * 取消消息
     *
     * @param message 待取消的消息实例
     */
    public abstract void cancelMessage(V2TIMMessage message);

    /**
     * 标记群组消息已读
     *
     * @param groupID 群 ID
     * @param msgId 消息 ID
     * @param callback 回调
     */
    public abstract void markGroupMessageAsRead(String groupID,String msgId, String receipt, boolean disablenotification, V2TIMCallback callback);

    /**
     * 收藏消息
     */
    public abstract void collectMessage(V2TIMMessage messageInfo, Boolean isCollect, V2TIMCallback callback);

    /**
     * 拉取收藏消息
     */
    public abstract void getCollectMessageList(String uploadPosition, int cursorType, V2TIMValueCallback<List<V2TIMMessage>> callback);


    /**
     * Adds a listener for incoming message events. This interface offers no call to remove it
     * again.
     */
    public abstract void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener);


    /**
     * Finds one message by its time within a group or a one-to-one chat. messageTime is a long
     * here, while getAllChatHistoryByGroupId and getChatHistory take it as a String.
     */
    public abstract void getMessageByMessageTime(String groupId, String userId, long messageTime, V2TIMValueCallback<V2TIMMessage> callback);



    /**
     * Takes no callback, so the caller gets no direct result or failure signal from this call.
     */
    public abstract void messageSelfDestructBatchFetch(String userId, String ownerUserId, List<Long> userIdList);

    /**
     * The callback receives a list of Long values, not V2TIMMessage objects as getChatHistory
     * does.
     */
    public abstract void getAllChatHistoryByGroupId(String groupId, String messageTime, V2TIMValueCallback<List<Long>> callback);

    /**
     * Takes group, user and time directly, where getHistoryMessageList takes a
     * V2TIMMessageListGetOption instead.
     */
    public abstract void getChatHistory(String groupId, String userId, String messageTime, V2TIMValueCallback<List<V2TIMMessage>> callback);

    /**
     * Like messageSelfDestructBatchFetch, this takes no callback and returns nothing to the
     * caller.
     */
    public abstract void getBatchAckNum(String userId, String ownerId, List<Long> userIdList);


    /**
     * The list is looked up by group ID together with a message ID, not by an option object.
     */
    public abstract void getPinMessageList(String groupId, String msgId, V2TIMValueCallback<List<V2TIMMessage>> callback);

    /**
     * One call both pins and unpins, chosen by isPin. collectMessage works the same way with
     * isCollect. Both flags are boxed Booleans, so null can be passed.
     */
    public abstract void pinMessages(V2TIMMessage msg, Boolean isPin, V2TIMCallback callback);

    /**
     * Besides the IDs, this takes a full V2TIMMessage and a recordType. Both are passed on as
     * given.
     */
    public abstract void getGroupHistoryMessageList(String msgId, String chatId, int recordType, boolean showDateTime, V2TIMMessage message, V2TIMValueCallback<List<V2TIMMessage>> callback);
    /**
     * Despite its name, msgIds holds V2TIMMessage objects, not ID strings. showDateTime is a boxed
     * Boolean here, though getGroupHistoryMessageList takes a plain boolean.
     */
    public abstract void deleteMessages(List<V2TIMMessage> msgIds, Boolean showDateTime, ExtendValueBean extendValueBean, boolean isFlash, V2TIMCallback callback);

    /**
     * Takes the same list type as deleteMessages but none of its extra options.
     */
    public abstract void deleteMessageFromLocalStorage(List<V2TIMMessage> msgIds, V2TIMCallback callback);
}
