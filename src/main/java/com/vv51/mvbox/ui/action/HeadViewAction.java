/*
 * Drives the shared title bar as a view action. A fixed set of TitleBarViews is placed into four
 * slots indexed by ViewSlot ordinal; messages switch layouts or update slot contents, and commands
 * toggle the save button and the wait spinner. HeadClickListener turns clicks into commands and
 * reads slotViews and slotMessageCodes to do so. The constructor binds views from the activity at
 * once, so the title-bar layout must already be in it, and onShow starts in BACK_TITLE_NULL.
 */
package com.vv51.mvbox.ui.action;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.log.Logger;
import com.vv51.mvbox.util.expression.ExpressionManager;

import net.m618070.k70e43.R;

public class HeadViewAction extends BaseViewAction {

    private final Logger logger = new Logger(getClass().getName());
    // 按槽位序号排列，点击对应槽位的视图时发送的命令码
    static final int[] slotMessageCodes = new int[] { 9, 0, 1, 13 };
    final TitleBarViews titleBar = new TitleBarViews();
    /**
     * Holds the view currently placed in each slot, or null; sized to slotCount in the
     * constructor.
     */
    View[] slotViews = null;
    private final View.OnClickListener clickListener;
    private final ExpressionManager textHelper;
    static final int slotCount = ViewSlot.values().length;
    private static final int leftSlot = ViewSlot.LVIEW.ordinal();
    private static final int rightSlot = ViewSlot.RVIEW.ordinal();
    private static final int titleSlot = ViewSlot.TVIEW.ordinal();
    private static final int extraSlot = ViewSlot.EXVIEW.ordinal();

    public int getLayoutId() {
        return R.layout.item_head_nav;
    }

    public HeadViewAction(BaseFragmentActivity owner) {

        super(owner);
        slotViews = new View[slotCount];
        clickListener = new HeadClickListener(this);

        logger.info("MvboxHeadViewAction create");

        textHelper = ExpressionManager.getInstance(activity);
        initViews();
    }

    /**
     * Hides whatever each slot currently holds, then attaches the views for the new state. Slots
     * that a state does not assign keep their old view, hidden. For example, after
     * BACK_TITLE_BUTTON and then BACK_TITLE_NULL, the right slot still refers to the hidden save
     * button.
     */
    private void applyHeadState(HeadState state) {
        ViewSlot[] values = ViewSlot.values();
        for (ViewSlot slot : values) {
            setSlotVisibility(slot, View.GONE);
        }
        switch (state) {
        case BACK_MARQUEE_ANIMATION:
            attachSlot(ViewSlot.LVIEW, titleBar.getBackImage());
            attachSlot(ViewSlot.TVIEW, titleBar.getMarqueeText());
            attachSlot(ViewSlot.RVIEW, titleBar.getAnimationImage());
            break;
        case BACK_TITLE_TOSPACE:
            attachSlot(ViewSlot.LVIEW, titleBar.getBackImage());
            attachSlot(ViewSlot.TVIEW, titleBar.getMarqueeText());
            attachSlot(ViewSlot.RVIEW, titleBar.getChatToSpaceImage());
            break;
        case BACK_TITLE_NULL:
            attachSlot(ViewSlot.LVIEW, titleBar.getBackImage());
            attachSlot(ViewSlot.TVIEW, titleBar.getTitleText());
            break;
        case BACK_TITLE_BUTTON:
            attachSlot(ViewSlot.LVIEW, titleBar.getBackImage());
            attachSlot(ViewSlot.TVIEW, titleBar.getTitleText());
            attachSlot(ViewSlot.RVIEW, titleBar.getSaveButton());
            break;
        }
    }

    /**
     * The wait spinner takes the title slot's place: showing it hides the title view, and hiding
     * it shows the title again.
     */
    private void setMarqueeVisible(boolean visible) {
        if (visible) {
            titleBar.getWaitProgress().setVisibility(View.VISIBLE);
            setSlotVisibility(ViewSlot.TVIEW, View.GONE);
        } else {
            titleBar.getWaitProgress().setVisibility(View.GONE);
            setSlotVisibility(ViewSlot.TVIEW, View.VISIBLE);
        }
    }

    /**
     * Recolours and enables or disables the right slot's text view; any other view type is left
     * unchanged.
     */
    private void setRightEnabled(boolean enabled) {
        // The right slot may hold a non-TextView, such as the ImageView used in the marquee
        // states.
        TextView tv = slotViews[rightSlot] instanceof TextView ? (TextView) slotViews[rightSlot] : null;
        if (tv != null) {
            if (enabled) {
                tv.setTextColor(activity.getResources().getColor(R.color.ffe65048));
            } else {
                tv.setTextColor(activity.getResources().getColor(R.color.fff3a8a4));
            }
            tv.setEnabled(enabled);
        }
    }

    @Override
    public void onCreate() {

    }

    private void initViews() {
        titleBar.bindViews(activity);
        titleBar.setClickListener(clickListener);
    }

    @Override
    public void onCommand(int command) {
        // Command 12 re-enables the save button, 7 shows the wait spinner in place of the title,
        // and 8 restores the title.
        switch (command) {
        case 12:
            titleBar.setSaveEnabled(true);
            break;
        case 7:
            setMarqueeVisible(true);
            break;
        case 8:
            setMarqueeVisible(false);
            break;
        }
    }

    @Override
    public void onMessage(Message message) {
        // Message 3 shows obj as a String in the title slot through textHelper, 4 applies obj as a
        // HeadState, 6 sets obj as the right slot's text, and 14 enables or disables the right
        // slot from a Boolean obj.
        switch (message.what) {
        case 3:
            textHelper.show((TextView) slotViews[titleSlot], (String) message.obj);
            break;
        case 4:
            applyHeadState((HeadState) message.obj);
            break;
        case 6:
            // The right slot may be unset, for example in BACK_TITLE_NULL straight after onShow.
            TextView tv = slotViews[rightSlot] instanceof TextView ? (TextView) slotViews[rightSlot] : null;
            if (tv != null)
                tv.setText((String) message.obj);
            break;
        case 14:
            setRightEnabled((Boolean) message.obj);
            break;
        }
    }

    public void setSlotVisibility(ViewSlot slot, int visibility) {
        View v = slotViews[slot.ordinal()];
        if (v != null)
            v.setVisibility(visibility);
    }

    public void setSlotView(ViewSlot slot, View view) {
        slotViews[slot.ordinal()] = view;
    }

    @Override
    public void onShow() {
        applyHeadState(HeadState.BACK_TITLE_NULL);
    }

    public void attachSlot(ViewSlot slot, View view) {
        setSlotView(slot, view);
        setSlotVisibility(slot, View.VISIBLE);
    }
}
