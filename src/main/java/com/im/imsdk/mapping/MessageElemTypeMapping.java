/*
 * Converts message element codes in both directions through one static table, and hands reverse
 * lookups the table cannot answer to the broader MessageTypeMapping.
 */
package com.im.imsdk.mapping;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MessageElemTypeMapping {

    /**
     * Keys are the codes getTMessageType reads and values the codes getSMessageType reads; every
     * value is distinct, so a reverse lookup has at most one answer.
     */
    private static final Map<Integer, Integer> messageTypeMap = new HashMap<>();

    static {
        messageTypeMap.put(0, 1);
        messageTypeMap.put(1, 3);
        messageTypeMap.put(2, 6);
        messageTypeMap.put(3, 4);
        messageTypeMap.put(4, 5);
        messageTypeMap.put(5, 2);
        messageTypeMap.put(99, 99);
        messageTypeMap.put(10000, 10000);
        messageTypeMap.put(6, 9);
        messageTypeMap.put(7, 11);
        messageTypeMap.put(8, 12);
        messageTypeMap.put(53, 53);//合并消息
        messageTypeMap.put(32, 36);//自定义消息
        messageTypeMap.put(58, 58);//消息引用
        messageTypeMap.put(60, 60);//本地提示
        messageTypeMap.put(48, 61);//卡片
    }

    public static int getSMessageType(int tMessageType) {
        if (messageTypeMap != null) {
            if (messageTypeMap.containsValue(tMessageType)) {
                for (Map.Entry<Integer, Integer> entry : messageTypeMap.entrySet()) {
                    if (Objects.equals(entry.getValue(), tMessageType)) {
                        return entry.getKey();
                    }
                }
            }
        }
        // A value missing here, such as 13, is resolved by MessageTypeMapping, where it gives 9; a
        // value missing there too gives 6.
        return MessageTypeMapping.getSMessageType(tMessageType);
    }

    public static int getTMessageType(int tMessageType) {
        // Forward lookup has no fallback table: a key absent here, such as 9, gives 0 even though
        // MessageTypeMapping has an entry for it.
        return messageTypeMap != null ? (messageTypeMap.containsKey(tMessageType) ? Objects.requireNonNull(messageTypeMap.get(tMessageType)) : 0) : 0;
    }
}
