// Stand-in for Agora RTC 4.x's VideoCanvas (the served engine is native code that cannot load on the
// JVM): the view that a user's video would be drawn in.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    public View view;
    public int renderMode = 1;
    public int uid;

    public VideoCanvas(View view) {
        this.view = view;
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
