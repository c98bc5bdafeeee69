package com.im.imsdk.v1;

/**
 * Options for initSDK.
 */
public class V2TIMSDKConfig {
}
