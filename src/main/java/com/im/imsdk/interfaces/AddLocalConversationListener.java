/*
 * Callback interface with a single method that is handed a Conversation.
 */
package com.im.imsdk.interfaces;

import com.im.imsdk.conversation.Conversation;

public interface AddLocalConversationListener {
    void onAddListener(Conversation conversation);

}
