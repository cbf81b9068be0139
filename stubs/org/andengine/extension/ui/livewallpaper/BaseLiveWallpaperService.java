/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * A real WallpaperService: its engine's first surface runs the game's creation; visibility pauses
 * and resumes the game engine; offsets and touches go to the service.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
    protected org.andengine.engine.Engine mEngine;
    protected EngineOptions mEngineOptions;
    private boolean mGameCreated;

    @Override
    public void onCreate() {
        super.onCreate();
        mEngineOptions = onCreateEngineOptions();
        mEngine = new org.andengine.engine.Engine(mEngineOptions);
    }

    @Override
    public Engine onCreateEngine() {
        // Here a plain WallpaperService.Engine with no GL surface or renderer is returned, where
        // AndEngine uses its GL wallpaper engine.
        return new BaseWallpaperGLEngine();
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }

    protected void onResume() {
        mEngine.start();
    }

    protected void onPause() {
        mEngine.stop();
    }

    protected void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep,
            int pXPixelOffset, int pYPixelOffset) {
    }

    protected void onTouchEvent(MotionEvent pMotionEvent) {
    }

    private void onCreateGame() throws Exception {
        onCreateResources(() -> {
            try {
                onCreateScene(pScene -> {
                    mEngine.setScene(pScene);
                    try {
                        // The populate callback does nothing here, so the game-created step that
                        // AndEngine runs after the scene is populated never happens.
                        onPopulateScene(pScene, () -> {
                        });
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                });
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public class BaseWallpaperGLEngine extends Engine {
        @Override
        public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
            if (!mGameCreated) {
                mGameCreated = true;
                try {
                    onCreateGame();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        @Override
        public void onVisibilityChanged(boolean pVisible) {
            if (pVisible) {
                onResume();
            } else {
                onPause();
            }
        }

        @Override
        public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep,
                int pXPixelOffset, int pYPixelOffset) {
            BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
                    pXPixelOffset, pYPixelOffset);
        }

        @Override
        public void onTouchEvent(MotionEvent pMotionEvent) {
            BaseLiveWallpaperService.this.onTouchEvent(pMotionEvent);
        }
    }
}
