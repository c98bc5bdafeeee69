// Stand-in for PictureSelector v3's OnResultCallbackListener (io.github.lucksiege, not served).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
