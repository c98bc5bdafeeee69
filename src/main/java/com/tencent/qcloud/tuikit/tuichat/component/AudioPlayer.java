/*
 * Holds a single shared MediaPlayer for voice messages. startPlay stops whatever is playing,
 * records the message id and callback, then prepares the file synchronously and starts it. Natural
 * completion, a player error, a failed start and stopPlay all end in finish. finish releases the
 * player and fires the stored callback once, with true only on natural completion.
 */
package com.tencent.qcloud.tuikit.tuichat.component;

import android.media.MediaPlayer;

import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

/**
 * Plays one voice message at a time; starting another stops the current one.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public interface Callback {
        void onCompletion(boolean success);
    }

    private MediaPlayer mediaPlayer;
    private String messageId;
    private Callback playCallback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    private AudioPlayer() {
    }

    /** The id of the message playing (or last played); null before any play. */
    public String getMessageId() {
        return messageId;
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void startPlay(String path, String messageId, Callback callback) {
        // The previous message's callback hears false before this play's callback replaces it.
        stopPlay();
        // The id is kept after playback ends, so getMessageId still returns it.
        this.messageId = messageId;
        this.playCallback = callback;
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnCompletionListener(mp -> finish(true));
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                finish(false);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // prepare blocks the calling thread until the file is ready; a bad path or format ends
            // in the catch, which reports failure.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            TUIChatLog.e(TAG, "startPlay failed: " + e.getMessage());
            finish(false);
        }
    }

    public void stopPlay() {
        finish(false);
    }

    private void finish(boolean success) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The callback is cleared before it is called. A later finish, such as stopPlay after
        // completion, then reports nothing, and a callback that starts a new play cannot be
        // cleared by this call.
        Callback callback = playCallback;
        playCallback = null;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }
}
