/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.engine.options;

public class RenderOptions {
    private boolean mDithering;

    public void setDithering(boolean pDithering) {
        mDithering = pDithering;
    }
}
