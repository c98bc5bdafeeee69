/*
 * Single-method listener called when a login succeeds; it has no failure method.
 */
package com.im.imsdk.socket;

public interface LoginListener {

    void onSuccess();

}
