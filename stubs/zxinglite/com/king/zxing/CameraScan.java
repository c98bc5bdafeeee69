// Stand-in for ZXingLite 2.x's CameraScan (com.github.jenly1314:zxing-lite, not served): the scanner's
// settings and its result callback.
package com.king.zxing;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;
import com.king.zxing.config.CameraConfig;

public abstract class CameraScan {

    public abstract CameraScan setOnScanResultCallback(OnScanResultCallback callback);

    public abstract CameraScan setPlayBeep(boolean playBeep);

    public abstract CameraScan setVibrate(boolean vibrate);

    public abstract CameraScan setCameraConfig(CameraConfig cameraConfig);

    public abstract CameraScan setAnalyzer(Analyzer analyzer);

    public abstract CameraScan setAnalyzeImage(boolean analyze);

    public abstract void startCamera();

    public abstract void release();

    public interface OnScanResultCallback {
        /** Returns true when the result is handled and the scanner should wait. */
        boolean onScanResultCallback(Result result);
    }
}
