/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
