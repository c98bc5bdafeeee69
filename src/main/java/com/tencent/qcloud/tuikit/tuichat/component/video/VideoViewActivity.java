/*
 * Shows one video full screen on a black background and starts it as soon as the player is
 * prepared. A tap toggles between pause and play. Leaving the screen pauses a playing video, and
 * coming back resumes it.
 */
package com.tencent.qcloud.tuikit.tuichat.component.video;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Full-screen player of one video (extra {@link #VIDEO_URI} or {@link #VIDEO_PATH}); tap pauses
 * and resumes. {@link #isOpened} is true while a video preview is on screen.
 */
public class VideoViewActivity extends Activity {
    public static final String VIDEO_URI = "camera_video_path";
    public static final String VIDEO_PATH = "video_path";

    /** Whether a video preview is open; previews reset it when they close. */
    public static boolean isOpened = false;

    private UIKitVideoView videoView;
    private boolean resumeOnReturn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here and cleared in onDestroy, so it stays true for as long as the activity exists,
        // even while it sits paused in the background.
        isOpened = true;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new UIKitVideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);

        Uri uri = getIntent().getParcelableExtra(VIDEO_URI);
        if (uri == null) {
            String path = getIntent().getStringExtra(VIDEO_PATH);
            if (!TextUtils.isEmpty(path)) {
                // The Uri extra wins. A path that starts with "/" becomes a file Uri, e.g.
                // /sdcard/a.mp4, and anything else is parsed as a Uri string.
                uri = path.startsWith("/") ? Uri.fromFile(new java.io.File(path)) : Uri.parse(path);
            }
        }
        videoView.setOnPreparedListener(player -> player.start());
        videoView.setOnClickListener(v -> {
            if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
        videoView.setVideoURI(uri);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView.isPlaying()) {
            // Recorded only when the video is actually playing, so onResume does not restart a
            // video the user had paused by tapping.
            resumeOnReturn = true;
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeOnReturn) {
            resumeOnReturn = false;
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stop();
        isOpened = false;
    }
}
