// Stand-in for PictureSelector v3's OnCallbackListener (not served).
package com.luck.picture.lib.interfaces;

public interface OnCallbackListener<T> {
    void onCall(T data);
}
