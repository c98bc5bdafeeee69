package com.im.imsdk.message;

/**
 * Told about group announcements and pinned messages. Every method has an empty default, so a
 * listener overrides only the events it follows.
 */
public interface GroupAnnouncementListener {
    default void onGroupAnnouncement(Message message) {
    }

    default void onGroupAnnouncement(String groupId, String messageId, int announcement) {
    }

    default void onReceiveNewAnnouncement(long announcementId, String groupId, String receiver, int myTenantId) {
    }

    default void onDeleteAnnouncement(long announcementId, String groupId, int myTenantId) {
    }

    default void onMessagePinned(PinnedMessageBean pinnedMessageBean, boolean isPinned) {
    }

    default void onMessagePinnedRefresh(String groupId) {
    }
}
