/*
 * A two-state switch: the LinearLayout background shows the on or off track, and its single
 * ImageView child is the thumb. A tap, or a drag of more than 5 px toward the opposite side, calls
 * toggle. toggle flips the state, notifies the listener and animates the thumb across the track.
 * The animation listeners receive this view and the target state. setSwitchStatus sets the state
 * directly, without animation or listener, by changing the gravity and background. toggle also
 * clears canToggle, which must be true again before another toggle is accepted.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

/**
 * WIDGET
 */
public class CustomSwitchView extends LinearLayout {

    /** THUMB */
    ImageView thumbView;
    /** SWITCH STATUS */
    boolean switchOn;
    /** SWITCH STATE ON LISTENER */
    private ToggleListener switchChangeListener;
    /** IF TOUCH CAN CHANGE STATUE */
    boolean canToggle = true;
    /** ANIMATING FLAG  TOUCH JUDGE */
    private boolean toggling = false;
    /**
     * The x position of the last ACTION_DOWN; every later event in the gesture is measured against
     * it.
     */
    private float touchDownX;

    public CustomSwitchView(Context context) {
        super(context);
        initView();
    }

    public CustomSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {

        ViewDrawableHelper.setBackground(getContext(), CustomSwitchView.this, R.drawable.switch_off_new);

        // The thumb wraps its content. Its side of the track comes from the gravity that
        // setSwitchStatus sets.
        thumbView = new ImageView(getContext());
        LayoutParams lpThumb = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        thumbView.setLayoutParams(lpThumb);

        ViewDrawableHelper.setImageDrawable(getContext(), thumbView, R.drawable.switch_button_new);

        this.addView(thumbView);
    }

    /**
     * ANIMATE
     *
     * @param on
     *  status
     */
    private void animateThumb(boolean on) {
        // The thumb moves from where it is to the far end of the track. For example, a 100 px
        // track with a 40 px thumb gives 60 px to the right in 150 ms; the off branch moves -60 px
        // over 300 ms.
        if (on) {
            // TO ON STATE
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, getWidth()
                    - thumbView.getWidth(), Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f);

            anim.setDuration(150);
            anim.setAnimationListener(new SwitchOnAnimationListener(this, on));

            thumbView.startAnimation(anim);

        } else {
            // TO OFF STATE
            TranslateAnimation anim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE,
                    thumbView.getWidth() - getWidth(),
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f);

            anim.setDuration(300);
            anim.setAnimationListener(new SwitchOffAnimationListener(this, on));

            thumbView.startAnimation(anim);
        }

    }


    /**
     * TOGGLE
     */
    private void toggle() {
        if (!canToggle) {
            return;
        }

        // toggling stays set for the rest of the gesture, so one touch flips the switch at most
        // once.
        if (toggling) {
            return;
        }

        toggling = true;

        switchOn = !switchOn;
        canToggle = false;

        if (switchChangeListener != null) {
            // The listener receives the new state before the thumb starts moving.
            switchChangeListener.onToggle(switchOn);
        }

        animateThumb(switchOn);
    }


    /**
     * TOUCH
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // IF NOT ENABLED, JUST RETURN FALSE
        if (!isEnabled()) {
            // Returning false leaves a disabled switch's touches unconsumed, so they are not
            // handled here.
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A rightward drag beyond 5 px turns an off switch on, and a leftward one turns an
                // on switch off. A drag toward the side the switch is already on does nothing.
                if (event.getX() - touchDownX > 5.0f) {
                    // 向右滑动
                    if (!switchOn)
                        toggle();
                } else if ((event.getX() - touchDownX) < -5.0f) {
                    // 向左滑动
                    if (switchOn)
                        toggle();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only an up event within 5 px of the down counts as a tap. If the gesture already
                // toggled during a move, toggling is still set and toggle returns early.
                if (Math.abs(event.getX() - touchDownX) <= 5.0f) {
                    toggle();
                }
                // Clearing the flag on ACTION_UP and ACTION_CANCEL re-arms the switch for the next
                // gesture.
                toggling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                toggling = false;
                break;
            default:
        }
        // Returning true, including for ACTION_DOWN, keeps the move and up events coming to this
        // view.
        return true;
    }


    /**
     * GET LISTENER
     *
     * @return LISTENER
     */
    public ToggleListener getSwitchChangeListener() {
        return switchChangeListener;
    }


    /**
     * GET SWITCH STATUS
     *
     * @return SWITCH STATUS
     */
    public boolean getSwitchStatus() {
        return switchOn;
    }


    /**
     * SET LISTENER
     *
     * @param listener
     *  SWITCH STATUS LISTENER
     */
    public void setOnSwitchChangeListener(ToggleListener listener) {
        this.switchChangeListener = listener;
    }

    /**
     * SET SWITCH STATUS
     *
     * @param on
     *  SWITCH STATUS
     */
    public void setSwitchStatus(boolean on) {
        // No animation or listener call happens here. The gravity moves the thumb to the matching
        // end, and the background swaps to the on or off track.
        switchOn = on;

        if (on) {
            this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            ViewDrawableHelper.setBackground(getContext(), CustomSwitchView.this, R.drawable.switch_on_new);

        } else {
            this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ViewDrawableHelper.setBackground(getContext(), CustomSwitchView.this, R.drawable.switch_off_new);
        }
    }
}
