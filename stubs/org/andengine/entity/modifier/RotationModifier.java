/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {
    private final float mFrom, mTo;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
        super(pDuration, null);
        mFrom = pFromRotation;
        mTo = pToRotation;
    }

    @Override
    protected void onSetValues(IEntity pItem, float pPercentageDone) {
        pItem.setRotation(mFrom + (mTo - mFrom) * pPercentageDone);
    }
}
