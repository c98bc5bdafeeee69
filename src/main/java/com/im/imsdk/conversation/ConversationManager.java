package com.im.imsdk.conversation;

public class ConversationManager {
}
