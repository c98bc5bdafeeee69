// Stand-in for Agora RTC 4.x's ScreenCaptureParameters (the served engine is native code that cannot
// load on the JVM).
package io.agora.rtc2;

public class ScreenCaptureParameters {
    public boolean captureVideo;
    public boolean captureAudio;
    public VideoCaptureParameters videoCaptureParameters = new VideoCaptureParameters();

    public static class VideoCaptureParameters {
        public int width;
        public int height;
        public int framerate;
    }
}
