/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier forever; a pass that ends mid-tick starts again on the next tick. */
public class LoopEntityModifier extends EntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier pModifier) {
        super(0, null);
        mModifier = pModifier;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        // Drops leftover time; AndEngine carries it over.
        mModifier.onUpdate(pSecondsElapsed, pItem);
        if (mModifier.isFinished()) {
            mModifier.reset();
        }
        return pSecondsElapsed;
    }

    @Override
    public void reset() {
        mModifier.reset();
    }
}
