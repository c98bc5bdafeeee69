package com.im.imsdk.message;

/**
 * A read receipt for a message.
 */
public class MessageReceipt {
}
