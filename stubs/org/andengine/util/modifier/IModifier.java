/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Runs for up to the given seconds and returns how many it used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();
}
