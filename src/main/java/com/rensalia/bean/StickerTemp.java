/*
 * A serialisable record of one sticker's settings, saved and read back between starts.
 */
package com.rensalia.bean;

import java.io.Serializable;

/**
 * What data.obj keeps of one sticker; strings and primitives only, as MainActivity's reader admits
 * no other class.
 */
public class StickerTemp implements Serializable {

	/**
	 * Fixed so saved objects stay readable; changing it makes Java serialization reject data
	 * written before the change.
	 */
	private static final long serialVersionUID = 1L;

	String name;
	float alpha;
	int R;
	int G;
	int B;
	/**
	 * Number of the sticker's sprites on screen when it was saved.
	 */
	int num;
	boolean randomColor;
	/**
	 * Sticker's animation code, e.g. 6, 5, 7, 9, 10 or 12 in the default set.
	 */
	int TYPE_ANIMATION;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public int getR() {
		return R;
	}

	public void setR(int r) {
		R = r;
	}

	public int getG() {
		return G;
	}

	public void setG(int g) {
		G = g;
	}

	public int getB() {
		return B;
	}

	public void setB(int b) {
		B = b;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public boolean isRandomColor() {
		return randomColor;
	}

	public void setRandomColor(boolean randomColor) {
		this.randomColor = randomColor;
	}

	public int getTYPE_ANIMATION() {
		return TYPE_ANIMATION;
	}

	public void setTYPE_ANIMATION(int tYPE_ANIMATION) {
		TYPE_ANIMATION = tYPE_ANIMATION;
	}
}
