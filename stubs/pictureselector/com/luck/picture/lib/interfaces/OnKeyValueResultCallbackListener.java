// Stand-in for PictureSelector v3's OnKeyValueResultCallbackListener (not served): one processed file per source.
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
