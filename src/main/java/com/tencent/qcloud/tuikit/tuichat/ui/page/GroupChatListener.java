/*
 * Handles announcement and pin events for the group chat a TUIGroupChatFragment shows, and drops
 * any event whose group ID differs from the fragment's chat info. Announcement events either look
 * up the message by ID in the local group message store or use the message they carry, then ask
 * the fragment to show an announcement tip. Pin events edit the presenter's pinnedMessageInfoList,
 * whose index 0 is the entry the pin tip shows, then tell the presenter and the fragment that pin
 * state changed. A refresh event reloads the whole list and redraws through PinnedListCallback.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import com.im.imsdk.db.GroupMessageDbController;
import com.im.imsdk.entitys.MessageBean;
import com.im.imsdk.mapping.MessageMapping;
import com.im.imsdk.message.GroupAnnouncementListener;
import com.im.imsdk.message.Message;
import com.im.imsdk.message.PinnedMessageBean;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;

import app.util.MainThreadRunner;

class GroupChatListener implements GroupAnnouncementListener {
    final TUIGroupChatFragment fragment;

    public GroupChatListener(final TUIGroupChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupAnnouncement(String groupId, String messageId, int announcement) {
        // A null chat info means no chat is bound yet, so the event is ignored rather than matched
        // against a group.
        if (fragment.getChatInfo() != null && fragment.getChatInfo().getGroupId().equals(groupId)) {
            MainThreadRunner.runOnBackgroundThread(() -> {
                MessageBean messageBean = GroupMessageDbController.getInstance()
                        .searchMessageById(groupId, fragment.getChatInfo().getMyImUserId(), Long.parseLong(messageId));
                // If the message is not in the local store, nothing is shown.
                if (messageBean != null) {
                    Message message = MessageMapping.getTMessage(messageBean);
                    fragment.showGroupAnnouncementTip(message);
                }
            });
        }
    }

    @Override
    public void onGroupAnnouncement(Message message) {
        if (fragment.getChatInfo() != null && fragment.getChatInfo().getGroupId().equals(message.getGroupID())) {
            MainThreadRunner.runOnBackgroundThread(() -> {
                fragment.showGroupAnnouncementTip(message);
            });
        }
    }

    @Override
    public void onMessagePinned(PinnedMessageBean pinnedMessageBean, boolean isAdd) {
        if (fragment.getChatInfo() != null && fragment.getChatInfo().getGroupId().equals(pinnedMessageBean.getGroupId())) {
            MainThreadRunner.runOnBackgroundThread(() -> {
                if (isAdd) {
                    MessageBean messageBean = GroupMessageDbController.getInstance()
                            .searchMessageById(pinnedMessageBean.getGroupId(), fragment.getChatInfo().getMyImUserId(),
                                    pinnedMessageBean.getMessageId());
                    if (messageBean != null) {
                        Message message = MessageMapping.getTMessage(messageBean);
                        // The stored message is wrapped in a V2TIMMessage so ChatMessageParser can
                        // turn it into the TUIMessageBean type the pinned list holds.
                        V2TIMMessage v2TIMMessage = new V2TIMMessage();
                        v2TIMMessage.setMessage(message);
                        TUIMessageBean messageInfo = ChatMessageParser.parseMessage(v2TIMMessage);
                        // Inserting at index 0 makes the new pin the head of the list, which is
                        // the entry shown in the tip.
                        fragment.presenter.pinnedMessageInfoList.add(0, messageInfo);
                        fragment.showGroupPinTip(messageInfo);
                    }
                } else {
                    // Entries match on group ID and on the decimal string of the numeric message
                    // ID, so ID 42 removes the entry whose ID is "42"; every matching entry is
                    // removed.
                    fragment.presenter.pinnedMessageInfoList.removeIf(info ->
                            info.getGroupId().equals(pinnedMessageBean.getGroupId())
                                    && info.getId().equals(pinnedMessageBean.getMessageId() + ""));

                    // After a removal the tip falls back to the new head, or to null once no pins
                    // remain.
                    if (!fragment.presenter.pinnedMessageInfoList.isEmpty()) {
                        fragment.showGroupPinTip(fragment.presenter.pinnedMessageInfoList.get(0));
                    } else {
                        fragment.showGroupPinTip(null);
                    }
                }
                // This runs for both adds and removes, including an add whose message lookup found
                // nothing.
                fragment.presenter.updateMessagePinChanged(pinnedMessageBean.getMessageId().toString(), isAdd);
                fragment.notifyPinnedMessageChanged();
            });
        }
    }

    @Override
    public void onMessagePinnedRefresh(String groupId) {
        if (fragment.getChatInfo() != null && fragment.getChatInfo().getGroupId().equals(groupId)) {
            // The reload result is handled by PinnedListCallback, which redraws from the
            // presenter's list.
            fragment.presenter.loadPinnedMessageList(
                    fragment.getChatInfo().getGroupId(),
                    fragment.getChatInfo().getMyImUserId(),
                    new PinnedListCallback(this));
        }
    }
}
