/*
 * Custom on/off switch built from an inflated layout: a background container and a cursor image. A
 * tap on the switch area, or a tap on the cursor, calls animateToChecked, while a drag moves the
 * cursor directly and snapToSide picks the side on release. animateCursor runs a
 * TranslateAnimation over the remaining distance. SwitchAnimationListener then saves the final
 * bounds and posts message 100, and SwitchViewHandler lays the cursor out there. The container and
 * cursor bounds, state and changing are package fields shared by these helper classes, and
 * onLayout refreshes the bounds from the real views.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.ViewDrawableHelper;

import net.m618070.k70e43.R;

public class SwitchView extends LinearLayout implements OnClickListener {

    private Context context;

    private LinearLayout switchLayout;
    private RelativeLayout switchContainer;
    boolean checked = false;
    ImageView cursor;
    SwitchCheckedListener checkedListener;

    int containerLeft;
    int containerRight;
    int cursorLeft;
    int cursorRight;
    int cursorTop;
    int cursorBottom;

    boolean changing = false;
    /**
     * Gap in pixels kept between the cursor and each end of the container.
     */
    int cursorMargin = 1;
    private Animation animation;
    /**
     * 1 means the cursor is headed to or rests on the right, checked side; 2 means the left side.
     */
    int state = 1;

    Handler handler = new SwitchViewHandler(this);

    Logger log = new Logger(getClass().getName());

    public SwitchView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout to this view, so the returned view is
        // this switch itself, and the click listener below goes on the whole view. onClick acts
        // only for switchLayout.
        View view = inflater.inflate(R.layout.item_switch_view, this);
        ViewDrawableHelper.setBackground(getContext(),
                view.findViewById(R.id.sv_container), R.drawable.switch_off);
        ViewDrawableHelper.setBackground(getContext(),
                view.findViewById(R.id.iv_switch_cursor), R.drawable.switch_button);

        view.setOnClickListener(this);

        switchLayout = (LinearLayout) view.findViewById(R.id.ll_switch);
        switchLayout.setOnClickListener(this);
        switchContainer = (RelativeLayout) view.findViewById(R.id.sv_container);
        cursor = (ImageView) view.findViewById(R.id.iv_switch_cursor);
        // Cursor touches go to SwitchCursorTouchListener, which consumes them all.
        cursor.setClickable(false);
        cursor.setOnTouchListener(new SwitchCursorTouchListener(this));

    }

    private void animateCursor(int duration) {
        animation = null;
        int offset;
        if (state == 1) {
            // For example, with containerRight 200, margin 1 and cursorRight 120, the offset is 79
            // and the cursor slides 79 pixels right. On the left path the same kind of offset is
            // applied as a negative shift.
            offset = containerRight - cursorMargin - cursorRight;
            animation = new TranslateAnimation(0, offset, 0, 0);
        } else {
            offset = cursorLeft - containerLeft - cursorMargin;
            animation = new TranslateAnimation(0, -offset, 0, 0);

        }
        animation.setDuration(duration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new SwitchAnimationListener(this, offset));
        cursor.startAnimation(animation);
    }

    void animateToChecked(boolean checked) {
        if (this.checked != checked) {
            changing = true;
        } else {
            changing = false;
        }
        // The background changes at once, but checked itself flips only when the animation ends,
        // in SwitchAnimationListener.
        if (checked) {
            state = 1;
            ViewDrawableHelper.setBackground(getContext(), switchContainer, R.drawable.switch_on);
        } else {
            state = 2;
            ViewDrawableHelper.setBackground(getContext(), switchContainer, R.drawable.switch_off);
        }
        // Toggles from taps or snaps animate for 100 ms.
        animateCursor(100);
    }

    /**
     * Picks the side from the cursor centre. A centre right of the midpoint selects checked, which
     * animates to the right. The midpoint is measured from containerLeft.
     */
    final void snapToSide() {
        // For example, with a container from 0 to 200 and a cursor from 110 to 170, the centre is
        // 100 and the position is 140, so the switch becomes checked.
        final float center = (float) ((containerRight - containerLeft) / 2.0) + containerLeft;
        final float position = (float) ((cursorRight - cursorLeft) / 2.0) + cursorLeft;

        if (position > center) {
            animateToChecked(true);
        } else {
            animateToChecked(false);
        }
    }

    /**
     * Setting from code updates checked at once and moves the cursor with a 1 ms animation.
     * changing is cleared here, so the listener is not notified.
     */
    private void setCheckedState(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            changing = false;
            if (this.checked) {
                state = 1;
                ViewDrawableHelper.setBackground(getContext(), switchContainer,
                        R.drawable.switch_on);
                cursorRight = containerRight - cursorMargin;
                cursorLeft = cursorRight - cursor.getWidth();
            } else {
                state = 2;
                cursorLeft = containerLeft + cursorMargin;
                cursorRight = cursorLeft + cursor.getWidth();
                ViewDrawableHelper.setBackground(getContext(), switchContainer,
                        R.drawable.switch_off);
            }
            // The bounds were just set to the target side, so the computed offset is 0. The
            // animation only triggers the listener, which then posts the layout message for the
            // new bounds.
            animateCursor(1);
        }
    }

    public void onClick(View v) {
        if (v == switchLayout) {
            animateToChecked(!checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        log.info("onLayout");
        containerLeft = switchContainer.getLeft();
        containerRight = switchContainer.getRight();

        cursorLeft = cursor.getLeft();
        cursorRight = cursor.getRight();
        cursorTop = cursor.getTop();
        cursorBottom = cursor.getBottom();
    }

    public void setChecked(boolean checked) {
        log.info("setChecked");
        setCheckedState(checked);
    }

    public void setOnCheckedChangeListener(SwitchCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

}
