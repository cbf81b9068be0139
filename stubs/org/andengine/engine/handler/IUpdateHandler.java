/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);

    void reset();
}
