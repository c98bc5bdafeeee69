/*
 * Value callback for sends that adds onProgress to report progress as an int.
 */
package com.im.imsdk.v1;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T>{

    void onProgress(int progress);
}
