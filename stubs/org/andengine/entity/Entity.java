/* Stand-in for the AndEngine game engine (not rebuilt here): only what this project calls, nothing drawn. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/** Position, scale, rotation, colour, children, update handlers and modifiers, updated each tick. */
public class Entity implements IEntity {
    protected float mX, mY, mRotation, mScaleX = 1, mScaleY = 1;
    protected float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
    protected boolean mVisible = true, mDisposed;
    protected int mZIndex;
    private final ArrayList<Entity> mChildren = new ArrayList<>();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

    public Entity() {
    }

    public Entity(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public void setX(float pX) {
        mX = pX;
    }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public void setScale(float pScale) {
        mScaleX = pScale;
        mScaleY = pScale;
    }

    public float getRotation() {
        return mRotation;
    }

    @Override
    public void setRotation(float pRotation) {
        mRotation = pRotation;
    }

    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public void setAlpha(float pAlpha) {
        mAlpha = pAlpha;
    }

    public void setColor(float pRed, float pGreen, float pBlue) {
        mRed = pRed;
        mGreen = pGreen;
        mBlue = pBlue;
    }

    public float getGreen() {
        return mGreen;
    }

    public void setVisible(boolean pVisible) {
        mVisible = pVisible;
    }

    public int getZIndex() {
        return mZIndex;
    }

    public void setZIndex(int pZIndex) {
        mZIndex = pZIndex;
    }

    /**
     * Here no parent is recorded or checked, so one entity can be attached twice; AndEngine
     * refuses that with an IllegalStateException.
     */
    public void attachChild(Entity pEntity) {
        mChildren.add(pEntity);
    }

    public boolean detachChild(Entity pEntity) {
        return mChildren.remove(pEntity);
    }

    public void detachChildren() {
        mChildren.clear();
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public Entity getChildByIndex(int pIndex) {
        return mChildren.get(pIndex);
    }

    /** Stable: children of one zIndex keep their order. */
    public void sortChildren() {
        mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    public void clearUpdateHandlers() {
        mUpdateHandlers.clear();
    }

    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void clearEntityModifiers() {
        mEntityModifiers.clear();
    }

    public int getEntityModifierCount() {
        return mEntityModifiers.size();
    }

    public void dispose() {
        mDisposed = true;
    }

    /** Works on copies, so handlers, modifiers and listeners may change these lists. */
    public void onUpdate(float pSecondsElapsed) {
        for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        for (IEntityModifier entityModifier : new ArrayList<>(mEntityModifiers)) {
            entityModifier.onUpdate(pSecondsElapsed, this);
            if (entityModifier.isFinished()) {
                mEntityModifiers.remove(entityModifier);
            }
        }
        for (Entity child : new ArrayList<>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }
}
