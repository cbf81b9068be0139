/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
    private final BitmapTextureAtlas mTexture;
    private final String mAssetPath;
    /**
     * Keeps no atlas x, y, unlike AndEngine's TextureRegion.
     */
    private final float mWidth, mHeight;

    public TextureRegion(BitmapTextureAtlas pTexture, String pAssetPath, float pWidth, float pHeight) {
        mTexture = pTexture;
        mAssetPath = pAssetPath;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    /** The asset the region was made from. */
    public String getAssetPath() {
        return mAssetPath;
    }

    public BitmapTextureAtlas getTexture() {
        return mTexture;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public TextureRegion deepCopy() {
        return new TextureRegion(mTexture, mAssetPath, mWidth, mHeight);
    }
}
