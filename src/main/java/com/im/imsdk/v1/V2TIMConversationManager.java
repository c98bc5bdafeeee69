package com.im.imsdk.v1;

public abstract class V2TIMConversationManager {
}
