/*
 * Moves every FlakeView particle on each animator tick by the wall-clock time since the last tick,
 * then asks the view to redraw.
 */
package com.vv51.mvbox.selfview.record;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;

/**
 * 动画事件
 */
class FlakeFrameListener implements AnimatorUpdateListener {
	final FlakeView flakeView;
	
	FlakeFrameListener(FlakeView flakeView) {
		this.flakeView = flakeView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		long currentTime = System.currentTimeMillis();
		// Elapsed seconds come from lastTime, which FlakeView resets on a size change; a 16 ms
		// tick moves a particle 240 × 0.016 = 3.84 px left.
		float timeElapsed = (currentTime - flakeView.lastTime) / 1000f;
		flakeView.lastTime = currentTime;

		synchronized (flakeView) {
		for (int i = 0; i < flakeView.numFlakes; ++i) {
			FlakeParticle p = (FlakeParticle) flakeView.flakes.get(i);
			p.x -= p.speedX * timeElapsed;
			// A particle that passes the left edge wraps back to the right edge at the same y.
			if (p.x < 0) {
				p.x = flakeView.getWidth();
			}
			p.rotation += p.spinSpeed * timeElapsed;
		}
		}

		flakeView.invalidate();
	}
}
