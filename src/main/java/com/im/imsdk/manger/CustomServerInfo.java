package com.im.imsdk.manger;

/**
 * Server addresses to use instead of the configured ones.
 */
public class CustomServerInfo {
}
