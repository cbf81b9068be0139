/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
    private final float mFrom, mTo;

    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
        super(pDuration, null);
        mFrom = pFromAlpha;
        mTo = pToAlpha;
    }

    @Override
    protected void onSetValues(IEntity pItem, float pPercentageDone) {
        pItem.setAlpha(mFrom + (mTo - mFrom) * pPercentageDone);
    }
}
