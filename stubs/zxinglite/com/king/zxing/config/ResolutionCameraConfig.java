// Stand-in for ZXingLite 2.x's ResolutionCameraConfig (not served): picks the preview size from the screen.
package com.king.zxing.config;

import android.content.Context;

public class ResolutionCameraConfig extends CameraConfig {
    private final Context context;

    public ResolutionCameraConfig(Context context) {
        this.context = context;
    }
}
