// Stand-in for PictureSelector v3's VideoPlayerEngine (not served): the video player that the app plugs
// into the preview (the stand-in preview hands videos to the system viewer instead).
package com.luck.picture.lib.engine;

public interface VideoPlayerEngine<T> {
}
