/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
    private final RenderOptions mRenderOptions = new RenderOptions();

    /**
     * Arguments are dropped; AndEngine keeps them.
     */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
            RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
    }

    public RenderOptions getRenderOptions() {
        return mRenderOptions;
    }
}
