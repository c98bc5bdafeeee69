/*
 * Two-way table between two numbering schemes for message types, with a fixed default on each side
 * when a code has no entry. Forward lookup reads a key's value directly, while reverse lookup
 * scans the entries for a matching value.
 */
package com.im.imsdk.mapping;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MessageTypeMapping {

    /**
     * Every value occurs once, so each reverse lookup has at most one answer.
     */
    private static final Map<Integer, Integer> messageTypeMap = new HashMap<>();

    static {
        messageTypeMap.put(0, 1);
        messageTypeMap.put(1, 3);
        messageTypeMap.put(2, 6);
        messageTypeMap.put(3, 4);
        messageTypeMap.put(4, 5);
        messageTypeMap.put(5, 2);
        messageTypeMap.put(6, 9);
        messageTypeMap.put(99, 99);
        messageTypeMap.put(10000, 10000);
        messageTypeMap.put(7, 11);
        messageTypeMap.put(8, 12);
        // From key 9 through 45 each value is the key plus 4, so 20 gives 24; keys 46, 47 and 57
        // have no entry.
        messageTypeMap.put(9, 13);
        messageTypeMap.put(10, 14);
        messageTypeMap.put(11, 15);
        messageTypeMap.put(12, 16);
        messageTypeMap.put(13, 17);
        messageTypeMap.put(14, 18);
        messageTypeMap.put(15, 19);
        messageTypeMap.put(16, 20);
        messageTypeMap.put(17, 21);
        messageTypeMap.put(18, 22);
        messageTypeMap.put(19, 23);
        messageTypeMap.put(20, 24);
        messageTypeMap.put(21, 25);
        messageTypeMap.put(22, 26);
        messageTypeMap.put(23, 27);
        messageTypeMap.put(24, 28);
        messageTypeMap.put(25, 29);
        messageTypeMap.put(26, 30);
        messageTypeMap.put(27, 31);
        messageTypeMap.put(28, 32);
        messageTypeMap.put(29, 33);
        messageTypeMap.put(30, 34);
        messageTypeMap.put(31, 35);
        messageTypeMap.put(32, 36);
        messageTypeMap.put(33, 37);
        messageTypeMap.put(34, 38);
        messageTypeMap.put(35, 39);
        messageTypeMap.put(36, 40);
        messageTypeMap.put(37, 41);
        messageTypeMap.put(38, 42);
        messageTypeMap.put(39, 43);
        messageTypeMap.put(40, 44);
        messageTypeMap.put(41, 45);
        messageTypeMap.put(42, 46);
        messageTypeMap.put(43, 47);
        messageTypeMap.put(44, 48);
        messageTypeMap.put(45, 49);
        // The pattern breaks here: 48 maps to 61 and 49 to 10, while 50 through 60 map to
        // themselves.
        messageTypeMap.put(48, 61);
        messageTypeMap.put(49, 10);
        messageTypeMap.put(50, 50);//proto数据
        messageTypeMap.put(51, 51);//语音通话
        messageTypeMap.put(52, 52);//视频
        messageTypeMap.put(53, 53);//合并消息
        messageTypeMap.put(54, 54);//置顶消息
        messageTypeMap.put(55, 55);//抽奖红包
        messageTypeMap.put(56, 56);//扩展红包
        messageTypeMap.put(58, 58);//消息引用
        messageTypeMap.put(59, 59);//最后视角
        messageTypeMap.put(60, 60);//本地提示
    }

    public static int getSMessageType(int tMessageType) {
        if (messageTypeMap != null) {
            // containsValue and the loop each walk the whole map, so a reverse lookup costs two
            // linear passes.
            if (messageTypeMap.containsValue(tMessageType)) {
                for (Map.Entry<Integer, Integer> entry : messageTypeMap.entrySet()) {
                    if (Objects.equals(entry.getValue(), tMessageType)) {
                        return entry.getKey();
                    }
                }
            }
        }
        // Values with no key, such as 7 or 8, give 6; converting 6 forward then gives 9, so an
        // unknown value does not survive a round trip.
        return 6;
    }

    public static int getTMessageType(int tMessageType) {
        // Keys with no entry, such as 46, give 1, the same value key 0 maps to.
        return messageTypeMap != null ? (messageTypeMap.containsKey(tMessageType) ? Objects.requireNonNull(messageTypeMap.get(tMessageType)) : 1) : 1;
    }
}
