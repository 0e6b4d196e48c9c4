/* A small stand-in for the library Tencent LiteAVSDK Player (com.tencent.rtmp), written from the app's calls. */
package com.tencent.rtmp;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A video-on-demand player over android.media.MediaPlayer, rendering into a TXCloudVideoView.
 * Failures never throw: they reach the listener as event -2301.
 */
public class TXVodPlayer {
    static final int EVT_PREPARED = 2013;
    static final int EVT_PLAY_BEGIN = 2004;
    static final int EVT_PLAY_END = 2006;
    static final int ERR_PLAY = -2301;

    private final Context context;
    private TXCloudVideoView playerView;
    private ITXVodPlayListener listener;
    private MediaPlayer mediaPlayer;
    private int renderMode;
    private int renderRotation;
    private boolean prepared;
    /** False after pause() until resume(): a video prepared meanwhile waits. */
    private boolean playWanted;

    public TXVodPlayer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
        if (view != null) {
            view.setSurfaceCallback(new Runnable() {
                @Override
                public void run() {
                    attachSurface();
                }
            });
        }
    }

    /**
     * 0 fills the view (cropping), 1 fits the video inside it; kept for the view's layout.
     */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
        if (playerView != null) playerView.setRotation(rotation);
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Stops what plays, then prepares url asynchronously and starts when ready. Returns 0 when the
     * preparation began, -1 otherwise (the listener also hears -2301).
     */
    public int startPlay(String url) {
        release();
        playWanted = true;
        if (TextUtils.isEmpty(url)) {
            report(ERR_PLAY, "empty url");
            return -1;
        }
        final MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    if (mediaPlayer != mp) return;
                    prepared = true;
                    attachSurface();
                    report(EVT_PREPARED, "prepared");
                    if (!playWanted) return;
                    try {
                        mp.start();
                        report(EVT_PLAY_BEGIN, "play begin");
                    } catch (RuntimeException e) {
                        report(ERR_PLAY, String.valueOf(e.getMessage()));
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (mediaPlayer == mp) report(EVT_PLAY_END, "play end");
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    if (mediaPlayer == mp) report(ERR_PLAY, "error " + what + "/" + extra);
                    return true;
                }
            });
            if (context != null) {
                mp.setDataSource(context, android.net.Uri.parse(url));
            } else {
                mp.setDataSource(url);
            }
            mp.prepareAsync();
            return 0;
        } catch (Exception e) {
            release();
            report(ERR_PLAY, String.valueOf(e.getMessage()));
            return -1;
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        } catch (RuntimeException e) {
            return false;
        }
    }

    public void pause() {
        playWanted = false;
        try {
            if (isPlaying()) mediaPlayer.pause();
        } catch (RuntimeException e) {
            report(ERR_PLAY, String.valueOf(e.getMessage()));
        }
    }

    /** Plays on from where pause() stopped; a video still preparing starts when ready. */
    public void resume() {
        playWanted = true;
        try {
            if (mediaPlayer != null && prepared && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                report(EVT_PLAY_BEGIN, "play begin");
            }
        } catch (RuntimeException e) {
            report(ERR_PLAY, String.valueOf(e.getMessage()));
        }
    }

    /** Stops and releases the player; clearLastFrame is kept for the caller's form. */
    public int stopPlay(boolean clearLastFrame) {
        playWanted = false;
        release();
        return 0;
    }

    private void attachSurface() {
        if (mediaPlayer == null || playerView == null) return;
        Surface surface = playerView.getSurface();
        try {
            mediaPlayer.setSurface(surface);
        } catch (RuntimeException ignored) {
            // The player may be released or not ready for a surface; playback continues without one.
        }
    }

    private void release() {
        MediaPlayer mp = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        if (mp != null) {
            try {
                mp.release();
            } catch (RuntimeException ignored) {
                // Already released.
            }
        }
    }

    private void report(int event, String msg) {
        if (listener == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("EVT_MSG", msg);
        listener.onPlayEvent(this, event, bundle);
    }
}
