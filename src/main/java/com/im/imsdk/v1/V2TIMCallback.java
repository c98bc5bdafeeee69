/*
 * Completion callback: success with no data, or an error code and description.
 */
package com.im.imsdk.v1;

public interface V2TIMCallback {
    public void onSuccess();

    public void onError(int code, String desc);
}
