package com.im.imsdk.v1;

/**
 * Group events for the app.
 */
public abstract class V2TIMGroupListener {
}
