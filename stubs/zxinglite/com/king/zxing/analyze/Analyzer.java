// Stand-in for ZXingLite 2.x's Analyzer (not served): what reads the camera frames.
package com.king.zxing.analyze;

public interface Analyzer {
}
