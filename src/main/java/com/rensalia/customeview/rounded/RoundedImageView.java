/*
 * Clips an image view to a rounded rectangle before the image is drawn.
 */
package com.rensalia.customeview.rounded;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose image is clipped to a rounded rectangle.
 */
public class RoundedImageView extends ImageView {

	Path path = new Path();

	public RoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A sixth of the shorter side: a 120x90 view gets a corner radius of 15.
		float radius = Math.min(getWidth(), getHeight()) / 6f;
		// The path is rebuilt on every draw, so the clip follows any size change.
		path.reset();
		path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
