/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity whose size starts as its texture region's. */
public class Sprite extends Entity {
    private static float sCameraWidth;
    private final TextureRegion mTextureRegion;
    protected float mWidth, mHeight, mSpeedX, mSpeedY;

    /**
     * The VertexBufferObjectManager is ignored here, since nothing is drawn; AndEngine builds the
     * sprite's vertex buffer from it.
     */
    public Sprite(float pX, float pY, TextureRegion pTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mTextureRegion = pTextureRegion;
        mWidth = pTextureRegion.getWidth();
        mHeight = pTextureRegion.getHeight();
    }

    public static void setCAMERA_WIDTH(float pCameraWidth) {
        sCameraWidth = pCameraWidth;
    }

    public TextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }

    public void setWidth(float pWidth) {
        mWidth = pWidth;
    }

    public void setHeight(float pHeight) {
        mHeight = pHeight;
    }

    public float getWidthScaled() {
        return mWidth * mScaleX;
    }

    public float getHeightScaled() {
        return mHeight * mScaleY;
    }

    public void setSpeedX(float pSpeedX) {
        mSpeedX = pSpeedX;
    }

    public void setSpeedY(float pSpeedY) {
        mSpeedY = pSpeedY;
    }
}
