/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
    void onTimePassed(TimerHandler pTimerHandler);
}
