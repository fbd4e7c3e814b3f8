/*
 * Double-tap handler that switches a CropZoomImageView between doubleTapScale and minScale by
 * posting a ZoomAnimator centred on the tap point.
 */
package com.vv51.mvbox.selfview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {

	final CropZoomImageView view;
	
	ZoomGestureListener(CropZoomImageView view) {
		this.view = view;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// A tap during a running zoom is consumed and ignored; ZoomAnimator clears the flag when
		// it finishes.
		if (view.zooming) {
			return true;
		}
		float touchedX = e.getX();
		float touchedY = e.getY();
		float targetScale;
		// Below doubleTapScale the view zooms in to it; at or above it, the view zooms out to
		// minScale.
		if (view.getScale() < view.doubleTapScale) {
			targetScale = view.doubleTapScale;
			view.postDelayed(new ZoomAnimator(view, targetScale, touchedX, touchedY), 16L);
			view.zooming = true;
		}
		else {
			targetScale = view.minScale;
			view.postDelayed(new ZoomAnimator(view, targetScale, touchedX, touchedY), 16L);

			view.zooming = true;
		}
		return true;
	}

}
