package com.im.imsdk.message;

public enum MessageStatus {
}
