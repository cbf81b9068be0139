/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers side by side; finished when all of them are. */
public class ParallelEntityModifier extends EntityModifier {
    private final IEntityModifier[] mModifiers;

    public ParallelEntityModifier(IEntityModifier... pModifiers) {
        super(0, null);
        mModifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float used = 0;
        boolean finished = true;
        for (IEntityModifier modifier : mModifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            finished &= modifier.isFinished();
        }
        mFinished = finished;
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (IEntityModifier modifier : mModifiers) {
            modifier.reset();
        }
    }
}
