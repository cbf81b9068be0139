/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs over its duration, setting values by the share of it elapsed, and tells its listener. */
public abstract class EntityModifier implements IEntityModifier {
    protected final float mDuration;
    protected float mSecondsElapsed;
    protected boolean mStarted, mFinished;
    private final IEntityModifierListener mListener;

    protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
        mDuration = pDuration;
        mListener = pListener;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        onSetValues(pItem, mDuration <= 0 ? 1 : mSecondsElapsed / mDuration);
        if (mSecondsElapsed >= mDuration) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    protected void onSetValues(IEntity pItem, float pPercentageDone) {
    }

    protected void onModifierFinished(IEntity pItem) {
        if (mListener != null) {
            mListener.onModifierFinished(this, pItem);
        }
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public void reset() {
        mSecondsElapsed = 0;
        mStarted = false;
        mFinished = false;
    }
}
