/*
 * Zooms a CropZoomImageView step by step about a fixed pivot. Each run scales the matrix by one
 * step, fixes the translation and reposts itself after 16 ms until the target is reached or
 * passed. It then applies one exact correction and clears the view's zooming flag.
 */
package com.vv51.mvbox.selfview;

class ZoomAnimator implements Runnable {

	final CropZoomImageView view;
	
	private float targetScale;

	private float pivotX;

	private float pivotY;

	private float stepScale;

	public ZoomAnimator(CropZoomImageView view, float targetScale, float pivotX, float pivotY) {
		this.view = view;
		this.targetScale = targetScale;
		this.pivotX = pivotX;
		this.pivotY = pivotY;

		// Zooming in uses 1.07 per frame and zooming out uses 0.93; an equal scale takes 0.93.
		if (view.getScale() < this.targetScale) {
			stepScale = 1.07f;
		}
		else {
			stepScale = 0.93f;
		}
	}

	@Override
	public void run() {
		view.matrix.postScale(stepScale, stepScale, pivotX, pivotY);
		view.fixTranslation();
		view.setImageMatrix(view.matrix);

		float currentScale = view.getScale();

		if ((stepScale > 1.0f && currentScale < targetScale) || (stepScale < 1.0f && targetScale < currentScale)) {
			view.postDelayed(this, 16L);
		}
		else {
			// The last step usually overshoots, so target divided by current snaps back to the
			// target exactly; for example, target 2.0 reached at 2.1 gives a 0.952 correction.
			float deltaScale = targetScale / currentScale;
			view.matrix.postScale(deltaScale, deltaScale, pivotX, pivotY);
			view.fixTranslation();
			view.setImageMatrix(view.matrix);
			view.zooming = false;
		}
	}

}
