/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity;

/** What the modifiers change on the entity they run on. */
public interface IEntity {
    void setPosition(float pX, float pY);

    void setAlpha(float pAlpha);

    void setRotation(float pRotation);
}
