// Stand-in for ZXingLite 2.x's CameraConfig (not served): camera settings.
package com.king.zxing.config;

public class CameraConfig {
}
