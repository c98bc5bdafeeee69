/*
 * Plays one URI at a time on a TextureView. setVideoURI releases any old player, builds a new
 * MediaPlayer and prepares it asynchronously. The surface listener attaches the output surface
 * when the texture appears and detaches it when the texture goes, whichever comes first relative
 * to the player. A start before preparation is remembered and run from the prepared callback, and
 * pause cancels it. Queries return 0 or false until prepared. stop, a new URI and detaching from
 * the window all release the player.
 */
package com.tencent.qcloud.tuikit.tuichat.component.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tuikit.tuichat.component.video.proxy.IPlayer;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

/**
 * A video surface with its own MediaPlayer: set a URI, start, pause, stop, mute; prepared and
 * completion callbacks hand out the player as an IPlayer.
 */
public class UIKitVideoView extends TextureView implements IPlayer {
    private static final String TAG = "UIKitVideoView";

    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * True only between onPrepared and the next release. It guards the calls MediaPlayer rejects
     * before preparation.
     */
    private boolean prepared;
    private boolean startWhenPrepared;
    private IPlayer.OnPreparedListener onPreparedListener;
    private IPlayer.OnCompletionListener onCompletionListener;

    public UIKitVideoView(Context context) {
        this(context, null);
    }

    public UIKitVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIKitVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
                // If the texture arrives after setVideoURI, the player gets its surface here; if
                // it arrives before, setVideoURI attaches it.
                surface = new Surface(texture);
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(surface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
                if (mediaPlayer != null) {
                    mediaPlayer.setSurface(null);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                // Returning true lets the TextureView release the SurfaceTexture itself once this
                // surface is released.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
            }
        });
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        this.onCompletionListener = listener;
    }

    /** Replaces the source and prepares it; the prepared listener hears when it can play. */
    public void setVideoURI(Uri uri) {
        // The old player goes first, so at most one player exists and its callbacks stop.
        release();
        // A null URI leaves no player, so start, pause and the queries do nothing.
        if (uri == null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        prepared = false;
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                // For example, start() called right after setVideoURI only sets startWhenPrepared;
                // here the prepared listener is told first, then playback begins.
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(UIKitVideoView.this);
                }
                if (startWhenPrepared) {
                    startWhenPrepared = false;
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(UIKitVideoView.this);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                TUIChatLog.e(TAG, "play error what=" + what + " extra=" + extra);
                // Returning true marks the error as handled, so the completion listener is not
                // called for it.
                return true;
            });
            // When setDataSource throws, the player stays unprepared, so start only sets
            // startWhenPrepared and the getters return 0.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            TUIChatLog.e(TAG, "setVideoURI failed: " + e.getMessage());
        }
    }

    @Override
    public void start() {
        if (mediaPlayer == null) {
            return;
        }
        if (prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    @Override
    public void pause() {
        // Clearing the flag stops a start queued before preparation from playing once preparation
        // finishes.
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Stops playback and releases the player; a new URI is needed to play again. */
    public void stop() {
        release();
    }

    @Override
    public boolean isPlaying() {
        try {
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public int getDuration() {
        // In milliseconds; 0 until prepared.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int positionMs) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(positionMs);
        }
    }

    public void closeSound() {
        if (mediaPlayer != null) {
            // Only the current player is muted; a new URI makes a fresh player, so the mute must
            // be applied again.
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void openSound() {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(1f, 1f);
        }
    }

    private void release() {
        prepared = false;
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            try {
                // stop can throw in states such as a player that is not yet prepared; it is
                // ignored because release follows anyway.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Playback does not outlive the view; after it is attached again, a new URI is needed to
        // play.
        release();
    }
}
