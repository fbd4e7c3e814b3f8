/*
 * Animation listener for the thumb of a CustomSwitchView that slides to the off position. When the
 * animation ends it clears the thumb animation. Only if switchOn still equals the target state
 * recorded at creation does it left-align the thumb and apply the off background.
 */
package com.vv51.mvbox.selfview;

import android.view.Gravity;
import android.view.animation.Animation;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

class SwitchOffAnimationListener implements Animation.AnimationListener {

	final CustomSwitchView switchView;
	final boolean targetState;
	
	SwitchOffAnimationListener(CustomSwitchView switchView, boolean targetState) {
		this.switchView = switchView;
		this.targetState = targetState;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		switchView.thumbView.clearAnimation();
		if (switchView.switchOn == targetState) {
			switchView.setGravity(Gravity.LEFT | Gravity.CENTER);
			ViewDrawableHelper.setBackground(switchView.getContext(), switchView, R.drawable.switch_off_new);
		}
		// Runs in both branches, so the switch can toggle again after each finished animation.
		switchView.canToggle = true;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
