// Stand-in for ZXingLite 2.x's DefaultCameraScan (not served): the JVM host has no camera, so the
// scanner keeps its settings and state but no preview frame ever reaches the analyzer; a QR code from an
// image goes through CodeUtils.parseQRCode instead.
package com.king.zxing;

import androidx.camera.view.PreviewView;
import androidx.fragment.app.FragmentActivity;

import com.king.zxing.analyze.Analyzer;
import com.king.zxing.config.CameraConfig;

public class DefaultCameraScan extends CameraScan {
    private final FragmentActivity activity;
    private final PreviewView previewView;
    private OnScanResultCallback callback;
    private boolean playBeep;
    private boolean vibrate;
    private CameraConfig cameraConfig;
    private Analyzer analyzer;
    private boolean analyzeImage = true;
    private boolean started;

    public DefaultCameraScan(FragmentActivity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
    }

    @Override
    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    @Override
    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    @Override
    public CameraScan setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
        return this;
    }

    @Override
    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    @Override
    public CameraScan setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    @Override
    public void startCamera() {
        started = true;
    }

    @Override
    public void release() {
        started = false;
    }
}
