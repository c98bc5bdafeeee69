package com.tencent.qcloud.tuikit.tuichat.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.im.imsdk.message.ShareCloudElement;
import com.im.imsdk.message.ShareEmailElement;
import com.im.imsdk.message.ShareMeetingElement;
import com.im.imsdk.message.SyncMessageBean;
import com.im.imsdk.v1.V2TIMManager;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.util.FileUtil;
import com.tencent.qcloud.tuicore.util.ThreadHelper;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FileMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Builds outgoing messages through the SDK and wraps them as chat beans. A built message is this
 * user's own; the chat, receiver and time are set when it is sent.
 */
public class ChatMessageBuilder {

    public interface BuildFileMessageCallback {
        void onError();

        void onFinish(FileMessageBean messageBean);
    }

    private static TUIMessageBean wrap(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage == null) {
            return null;
        }
        v2TIMMessage.setSelf(true);
        return ChatMessageParser.parseMessage(v2TIMMessage);
    }

    /**
     * A bean for a message that already exists (null stays null).
     */
    public static TUIMessageBean buildMessage(V2TIMMessage v2TIMMessage) {
        return ChatMessageParser.parseMessage(v2TIMMessage);
    }

    public static TUIMessageBean buildTextMessage(String text) {
        return wrap(V2TIMManager.getMessageManager().createTextMessage(text));
    }

    /**
     * A picture from a file uri; original sends the picture uncompressed.
     */
    public static TUIMessageBean buildImageMessage(Uri uri, boolean original) {
        String path = FileUtil.getPathFromUri(uri);
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return wrap(V2TIMManager.getMessageManager().createImageMessage(path, original));
    }

    public static TUIMessageBean buildVideoMessage(String snapshotPath, String videoPath, int width, int height, long duration) {
        String extension = videoPath == null ? "" : videoPath.substring(videoPath.lastIndexOf('.') + 1);
        return wrap(V2TIMManager.getMessageManager().createVideoMessage(videoPath, extension, (int) (duration / 1000), snapshotPath));
    }

    /**
     * Builds a file message off the main thread (the file may first have to be copied from a
     * content uri) and hands it to the callback.
     */
    public static void buildFileMessage(String path, long size, Context context, BuildFileMessageCallback callback) {
        ThreadHelper.INST.execute(() -> {
            String filePath = path;
            if (!TextUtils.isEmpty(path) && !new File(path).exists()) {
                filePath = FileUtil.getPathFromUri(Uri.parse(path));
            }
            V2TIMMessage v2TIMMessage = TextUtils.isEmpty(filePath) ? null
                    : V2TIMManager.getMessageManager().createFileMessage(filePath, new File(filePath).getName());
            TUIMessageBean bean = wrap(v2TIMMessage);
            if (bean instanceof FileMessageBean) {
                ((FileMessageBean) bean).setFileSize(size);
                callback.onFinish((FileMessageBean) bean);
            } else {
                callback.onError();
            }
        });
    }

    /**
     * A file message for a file opened in the file viewer (already on this device), carrying its
     * server url and uuid so the receivers download the same copy.
     */
    public static TUIMessageBean buildFileMessage(FileViewActivity.FileViewInfo info) {
        if (info == null) {
            return null;
        }
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createFileMessage(
                info.filePath, info.fileName);
        if (v2TIMMessage != null && v2TIMMessage.getFileElem() != null
                && v2TIMMessage.getFileElem().getElement() instanceof com.im.imsdk.message.FileElement) {
            com.im.imsdk.message.FileElement element = (com.im.imsdk.message.FileElement) v2TIMMessage.getFileElem().getElement();
            element.setFileSize(info.fileSize);
            if (!TextUtils.isEmpty(info.fileUrl)) {
                element.setFileDownloadUrl(info.fileUrl);
            }
            if (!TextUtils.isEmpty(info.fileUUID)) {
                element.setFileUUID(info.fileUUID);
            }
        }
        return wrap(v2TIMMessage);
    }

    /**
     * A copy of the message to send to another chat; null when it cannot be forwarded.
     */
    public static TUIMessageBean buildForwardMessage(V2TIMMessage v2TIMMessage, boolean isMergerMessage) {
        return wrap(V2TIMManager.getMessageManager().createForwardMessage(v2TIMMessage, isMergerMessage));
    }

    /**
     * The given messages forwarded as one chat history with a title and summary lines.
     */
    public static TUIMessageBean buildMergeMessage(List<TUIMessageBean> messageBeans, String title, List<String> abstractList,
                                                   String compatibleText, int myTenantId) {
        List<V2TIMMessage> messages = new ArrayList<>();
        for (TUIMessageBean bean : messageBeans) {
            messages.add(bean.getV2TIMMessage());
        }
        return wrap(V2TIMManager.getMessageManager().createMergerMessage(messages, title, abstractList, compatibleText, 1));
    }

    public static TUIMessageBean buildShareCalendarMessage(String calendarName, String calendarId, int calendarTenantId) {
        return wrap(V2TIMManager.getMessageManager().createShareCalendarMessage(calendarName, calendarId, calendarTenantId));
    }

    public static TUIMessageBean buildShareMeetingMessage(String meetingId, String title, String startDate, String endDate,
                                                          ShareMeetingElement.Attendee host, List<ShareMeetingElement.Attendee> attendees,
                                                          int attendeeCount) {
        ShareMeetingElement element = new ShareMeetingElement();
        element.setMeetingId(meetingId);
        element.setTitle(title);
        element.setStartDate(startDate);
        element.setEndDate(endDate);
        element.setHost(host);
        element.setAttendee(attendees);
        element.setAttendeeCount(attendeeCount);
        return wrap(V2TIMManager.getMessageManager().createShareMeetingMessage(element));
    }

    public static TUIMessageBean buildShareCloudMessage(List<ShareCloudElement.ShareCloudBean> shareList, String nickName, String avatar,
                                                        long userId, int tenantId, long shareTimestamp) {
        return wrap(V2TIMManager.getMessageManager().createShareCloudMessage(shareList, nickName, avatar, userId, tenantId, shareTimestamp));
    }

    public static TUIMessageBean buildShareNoticeMessage(String title, String recordId, String publishDate, int tenantId,
                                                         String content, String sender, boolean hasAttachment) {
        return wrap(V2TIMManager.getMessageManager().createShareNoticeMessage(title, recordId, publishDate, tenantId, content, sender, hasAttachment));
    }

    public static TUIMessageBean buildShareEmailMessage(ShareEmailElement shareEmailElement) {
        return wrap(V2TIMManager.getMessageManager().createShareEmailMessage(shareEmailElement));
    }

    public static TUIMessageBean buildShareApprovalMessage(String title, String recordId, String content) {
        return wrap(V2TIMManager.getMessageManager().createShareApprovalMessage(title, recordId, content));
    }

    /**
     * A sync message to this user's other devices: what changed (syncType), from which account,
     * with the change's content; each gets its own serial number.
     */
    public static SyncMessageBean buildSyncMessageBean(int syncType, String imUserId, String content) {
        return new SyncMessageBean(syncType, imUserId, content, UUID.randomUUID().toString());
    }
}
