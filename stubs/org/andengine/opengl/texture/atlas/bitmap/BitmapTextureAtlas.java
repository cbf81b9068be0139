/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas {
    public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
    }

    /** Nothing is uploaded: there is no renderer here. */
    public void load() {
    }

    public void unload() {
    }
}
