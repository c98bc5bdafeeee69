/*
 * Maps MessageStatus constants to numeric status codes and back, with code 2 shared by success and
 * edited.
 */
package com.im.imsdk.mapping;

import com.im.imsdk.message.MessageStatus;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MessageStatusMapping {

    private static final Map<Integer, Integer> messageStatusMap = new HashMap<>();

    static {
        messageStatusMap.put(MessageStatus.SUCCESS, 2);
        messageStatusMap.put(MessageStatus.DELETED, 4);
        messageStatusMap.put(MessageStatus.REVOKED, 6);
        // SUCCESS and EDITED both map to 2, so a reverse lookup of 2 returns whichever of the two
        // keys the HashMap iterates to first.
        messageStatusMap.put(MessageStatus.EDITED, 2);
    }

    public static int getSMessageStatus(int tMessageStatus) {
        if (messageStatusMap != null) {
            if (messageStatusMap.containsValue(tMessageStatus)) {
                for (Map.Entry<Integer, Integer> entry : messageStatusMap.entrySet()) {
                    if (Objects.equals(entry.getValue(), tMessageStatus)) {
                        return entry.getKey();
                    }
                }
            }
        }
        // A code with no entry, such as 5, falls back to SUCCESS.
        return MessageStatus.SUCCESS;
    }

    public static int getTMessageStatus(int tMessageStatus) {
        // A status with no entry yields 2, the same code SUCCESS maps to.
        return messageStatusMap != null ? (messageStatusMap.containsKey(tMessageStatus) ? Objects.requireNonNull(messageStatusMap.get(tMessageStatus)) : 2) : 2;
    }
}
