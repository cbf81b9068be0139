/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Calls back once for each interval elapsed; without auto reset only the first time. */
public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final boolean mAutoReset;
    private final ITimerCallback mTimerCallback;
    private float mSecondsElapsed;
    private boolean mTriggered;

    public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mAutoReset = pAutoReset;
        mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mSecondsElapsed += pSecondsElapsed;
        while (!mTriggered && mSecondsElapsed >= mTimerSeconds) {
            mSecondsElapsed -= mTimerSeconds;
            mTriggered = !mAutoReset;
            mTimerCallback.onTimePassed(this);
        }
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mTriggered = false;
    }
}
