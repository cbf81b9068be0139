/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another; leftover time goes on to the next one. */
public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;
    private int mCurrent;

    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        super(0, null);
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float left = pSecondsElapsed;
        while (!mFinished && left > 0) {
            IEntityModifier modifier = mModifiers[mCurrent];
            left -= modifier.onUpdate(left, pItem);
            if (modifier.isFinished() && ++mCurrent == mModifiers.length) {
                mFinished = true;
            } else if (!modifier.isFinished()) {
                break;
            }
        }
        return pSecondsElapsed - left;
    }

    @Override
    public void reset() {
        super.reset();
        mCurrent = 0;
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
