package com.tencent.qcloud.tuikit.tuichat.component.video.proxy;

/**
 * The player behind a video view, as the preview's seek bar and callbacks see it.
 * Times are in milliseconds.
 */
public interface IPlayer {

    interface OnPreparedListener {
        void onPrepared(IPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(IPlayer player);
    }

    int getDuration();

    int getCurrentPosition();

    boolean isPlaying();

    void seekTo(int positionMs);

    void start();

    void pause();
}
