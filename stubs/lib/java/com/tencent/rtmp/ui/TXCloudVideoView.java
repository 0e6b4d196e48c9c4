/* A small stand-in for the library Tencent LiteAVSDK Player (com.tencent.rtmp), written from the app's calls. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * The video view: a FrameLayout holding a TextureView whose surface the player draws into.
 */
public class TXCloudVideoView extends FrameLayout {
    private final TextureView textureView;
    private Surface surface;
    private Runnable surfaceCallback;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                surface = new Surface(st);
                notifyPlayer();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                Surface old = surface;
                surface = null;
                notifyPlayer();
                if (old != null) old.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
            }
        });
    }

    /**
     * For TXVodPlayer: run whenever the drawing surface appears or goes.
     */
    public void setSurfaceCallback(Runnable callback) {
        this.surfaceCallback = callback;
    }

    /**
     * For TXVodPlayer: the surface to draw into, or null while there is none.
     */
    public Surface getSurface() {
        return surface;
    }

    private void notifyPlayer() {
        if (surfaceCallback != null) surfaceCallback.run();
    }
}
