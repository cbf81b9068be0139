/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.engine.camera;

public class Camera {
    /**
     * Bounds are dropped, unlike AndEngine's Camera.
     */
    public Camera(float pX, float pY, float pWidth, float pHeight) {
    }
}
