/*
 * Listener for the thumb slide to the on position. When the animation ends it clears the thumb
 * animation. Only if switchOn still matches the target state captured at creation does it
 * right-align the thumb and set the on background.
 */
package com.vv51.mvbox.selfview;

import android.view.Gravity;
import android.view.animation.Animation;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SwitchOnAnimationListener implements Animation.AnimationListener {

	final CustomSwitchView switchView;
	final boolean targetState;
	
	SwitchOnAnimationListener(CustomSwitchView switchView, boolean targetState) {
		this.switchView = switchView;
		this.targetState = targetState;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		switchView.thumbView.clearAnimation();
		// If the switch state no longer matches the target state, the visual update is skipped.
		if (switchView.switchOn == targetState) {
			switchView.setGravity(Gravity.RIGHT | Gravity.CENTER);

			ViewDrawableHelper.setBackground(switchView.getContext(), switchView, R.drawable.switch_on_new);
		}
		// Toggling is re-enabled whether or not the update ran.
		switchView.canToggle = true;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
