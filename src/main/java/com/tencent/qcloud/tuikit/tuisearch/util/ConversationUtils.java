/*
 * Copies SDK conversations into ConversationInfo beans. The list method unwraps each
 * V2TIMConversation into its inner Conversation and hands it to convert. convert always returns a
 * new object, even for null input, so the result never holds null entries.
 */
package com.tencent.qcloud.tuikit.tuisearch.util;

import com.im.imsdk.conversation.Conversation;
import com.im.imsdk.v1.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuisearch.bean.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns SDK conversations into the search's ConversationInfo.
 */
public class ConversationUtils {

    /** One ConversationInfo per non-null conversation, in order; an empty list for null. */
    public static List<ConversationInfo> convertV2TIMConversationList(List<V2TIMConversation> conversationList) {
        List<ConversationInfo> result = new ArrayList<>();
        if (conversationList == null) {
            return result;
        }
        for (V2TIMConversation conversation : conversationList) {
            if (conversation != null) {
                // A wrapper whose inner conversation is null still adds an entry, an empty
                // ConversationInfo, so the result has one entry per non-null wrapper.
                result.add(convert(conversation.getConversation()));
            }
        }
        return result;
    }

    public static ConversationInfo convert(Conversation conversation) {
        ConversationInfo info = new ConversationInfo();
        // The empty result has a null conversation and null strings, with tenantId and groupType
        // both 0.
        if (conversation == null) {
            return info;
        }
        info.setConversation(conversation);
        info.setGroupId(conversation.getGroupID());
        info.setTenantId(conversation.getTenantId());
        info.setGroupType(conversation.getGroupType());
        info.setLeadId(conversation.getLeadId());
        info.setTitle(conversation.getGroupName());
        info.setIconPath(conversation.getGroupFaceUrl());
        return info;
    }
}
