package com.ag.cricket.photosuit;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger moves the view; two fingers scale it by the change in their distance and rotate it
 * by the change in their angle. Touch points are taken in the parent's coordinates, so that the
 * view's own movement does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {
	private float[] lastPoints;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float[] points = new float[event.getPointerCount() * 2];
		for (int i = 0; i < event.getPointerCount(); i++) {
			points[2 * i] = event.getX(i);
			points[2 * i + 1] = event.getY(i);
		}
		view.getMatrix().mapPoints(points);
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && lastPoints != null
				&& lastPoints.length == points.length) {
			if (points.length == 2) {
				view.setTranslationX(view.getTranslationX() + points[0] - lastPoints[0]);
				view.setTranslationY(view.getTranslationY() + points[1] - lastPoints[1]);
			} else {
				Vector2D before = span(lastPoints), after = span(points);
				float scale = view.getScaleX() * after.length() / before.length();
				view.setScaleX(scale);
				view.setScaleY(scale);
				view.setRotation(view.getRotation() + Vector2D.angleBetween(before, after));
			}
		}
		lastPoints = points;
		return true;
	}

	private static Vector2D span(float[] points) {
		Vector2D span = new Vector2D();
		span.set(points[2] - points[0], points[3] - points[1]);
		return span;
	}
}
