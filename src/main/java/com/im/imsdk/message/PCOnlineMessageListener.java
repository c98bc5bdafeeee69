/*
 * Callback that delivers a map of String keys to Integer values.
 */
package com.im.imsdk.message;

import java.util.Map;

/**
 * 在线消息更新监听器
 *
 */
public interface PCOnlineMessageListener {
    void onPCOnlineMessageReceived(Map<String, Integer> pcOnlineList);
}
