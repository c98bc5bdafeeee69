// Stand-in for ZXingLite 2.x's MultiFormatAnalyzer (not served): a frame analyzer with the given decode
// settings (no frames arrive on the JVM host, which has no camera).
package com.king.zxing.analyze;

import com.king.zxing.DecodeConfig;

public class MultiFormatAnalyzer implements Analyzer {
    private final DecodeConfig config;

    public MultiFormatAnalyzer(DecodeConfig config) {
        this.config = config;
    }
}
