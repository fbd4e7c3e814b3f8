/*
 * Callback fired when gift animation panels are hidden or the gift fragment pauses.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

/**
 * AnimationListener
 */
public interface AnimationListener
{
	void onHidden();
}
