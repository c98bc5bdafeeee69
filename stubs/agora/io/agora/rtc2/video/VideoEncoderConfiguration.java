// Stand-in for Agora RTC 4.x's VideoEncoderConfiguration (the served engine is native code that cannot
// load on the JVM).
package io.agora.rtc2.video;

public class VideoEncoderConfiguration {
    public static final VideoDimensions VD_1280x720 = new VideoDimensions(1280, 720);
    public static final VideoDimensions VD_1920x1080 = new VideoDimensions(1920, 1080);

    public VideoDimensions dimensions = VD_1280x720;
    public int frameRate = 15;

    public static class VideoDimensions {
        public int width;
        public int height;

        public VideoDimensions(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
