package com.im.imsdk.message;

/**
 * States of a stored message that MessageStatusMapping translates.
 */
public enum MessageStatus {
    SUCCESS, DELETED, REVOKED, EDITED
}
