/*
 * Turns the IM SDK's conversation list into ConversationInfo rows. loadConversation cuts a window
 * out of the list and converts each entry with convert. convert copies the fields, parses the last
 * message into a TUIMessageBean and decodes a stored draft. The callback runs synchronously on the
 * caller's thread, and only onSuccess is ever called.
 */
package com.tencent.qcloud.tuikit.tuiconversation.model;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.message.DraftMessage;
import com.im.imsdk.message.Message;
import com.im.imsdk.v1.V2TIMConversation;
import com.im.imsdk.v1.V2TIMMessage;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the conversations the IM SDK keeps for this user.
 */
public class ConversationProvider {

    /**
     * count conversations from position nextSeq on (-1 for the start), pinned first, then newest.
     */
    public void loadConversation(long nextSeq, int count, IUIKitCallback<List<ConversationInfo>> callback) {
        List<Conversation> all = ConversationManager.getInstance().getConversationList();
        // Clamps the start into 0..size. Any negative seq, such as -1, starts at the beginning,
        // and a seq past the end gives an empty page; with 5 conversations and nextSeq -1, from is
        // 0.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        // The long sum keeps count = Integer.MAX_VALUE from overflowing: from 0 plus MAX_VALUE
        // with 5 conversations gives to = 5.
        int to = (int) Math.min((long) from + count, all.size());
        List<ConversationInfo> infos = new ArrayList<>();
        // Entries keep the SDK's order; no sorting happens here, and the presenter sorts
        // afterwards.
        for (Conversation conversation : all.subList(from, to)) {
            infos.add(convert(conversation));
        }
        if (callback != null) {
            callback.onSuccess(infos);
        }
    }

    public static ConversationInfo convert(Conversation conversation) {
        ConversationInfo info = new ConversationInfo();
        info.setConversation(new V2TIMConversation(conversation));
        info.setGroupId(conversation.getGroupID());
        info.setGroupType(conversation.getGroupType());
        info.setTenantId(conversation.getTenantId());
        info.setTitle(conversation.getGroupName());
        info.setIconPath(conversation.getGroupFaceUrl());
        info.setTop(conversation.isPinned());
        info.setNoDisturb(conversation.isNoDisturb());
        info.setUnRead(conversation.getUnreadMessageCount());
        info.setLastMessageTime(conversation.getCompareKey());
        // Without a last message the row keeps lastMessage null.
        Message lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            V2TIMMessage v2TIMMessage = new V2TIMMessage();
            v2TIMMessage.setMessage(lastMessage);
            info.setLastMessage(ChatMessageParser.parseMessage(v2TIMMessage));
        }
        DraftMessage draftMessage = conversation.getDraftMessage();
        // The draft text is kept as bytes in the user-defined data. Null or zero-length data means
        // no draft, and no DraftInfo is set.
        if (draftMessage != null && draftMessage.getUserDefinedData() != null && draftMessage.getUserDefinedData().length > 0) {
            DraftInfo draft = new DraftInfo();
            // The bytes are read as UTF-8 text.
            draft.setDraftText(new String(draftMessage.getUserDefinedData(), StandardCharsets.UTF_8));
            draft.setDraftTime(draftMessage.getEditTime());
            info.setDraft(draft);
        }
        return info;
    }
}
