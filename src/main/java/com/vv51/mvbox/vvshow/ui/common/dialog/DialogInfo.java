/*
 * Holds every option of one dialog as package-private fields. CommonDialogBuilder's setters write
 * them and the dialog screen reads them through the getters. The defaults give a confirm/cancel
 * dialog that can be cancelled with back and closes on an outside touch. Both buttons start
 * enabled but hidden. attach pushes the button flags onto the rl_confirm and rl_cancel children of
 * the content view, and it does nothing until a content view is set.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

import android.content.Context;
import android.view.View;

import com.vv51.mvbox.selfview.wheelpicker.WheelView;

import net.m618070.k70e43.R;

/**
 * The state of one dialog built by CommonDialogBuilder, kept in DialogActivity.dialogs by id.
 */
class DialogInfo {
    final int id;
    final Context context;
    /**
     * The default mode wires the confirm/cancel pair to the listener, and no builder setter
     * changes it.
     */
    int mode = DialogMode.CONFIRM_CANCEL;
    View contentView;
    DialogActionListener listener;
    boolean backCancelable = true;
    boolean finishOnOutsideTouch = true;
    /**
     * This starts false, unlike backCancelable and finishOnOutsideTouch, which start true.
     */
    boolean finishOnBackTouch;
    /**
     * Both show flags start false, so a builder that never calls showConfirm or showCancel leaves
     * both buttons GONE once attach runs.
     */
    boolean showConfirm;
    boolean showCancel;
    boolean confirmEnabled = true;
    boolean cancelEnabled = true;
    boolean landscape;
    boolean showSoftInput;
    boolean exitAnimation;
    boolean touchBlocked;
    WheelView wheelView;

    DialogInfo(int id, Context context) {
        this.id = id;
        this.context = context;
    }

    int getMode() {
        return mode;
    }

    Context getContext() {
        return context;
    }

    View getContentView() {
        return contentView;
    }

    DialogActionListener getListener() {
        return listener;
    }

    boolean isBackCancelable() {
        return backCancelable;
    }

    boolean isLandscape() {
        return landscape;
    }

    boolean isShowSoftInput() {
        return showSoftInput;
    }

    boolean hasExitAnimation() {
        return exitAnimation;
    }

    /**
     * Applies the button flags to the content's confirm/cancel views.
     */
    void attach(DialogActivity activity) {
        // Without a content view there are no buttons to find, so the flags are not applied.
        if (contentView == null) {
            return;
        }
        applyButton(contentView.findViewById(R.id.rl_confirm), showConfirm, confirmEnabled);
        applyButton(contentView.findViewById(R.id.rl_cancel), showCancel, cancelEnabled);
    }

    /**
     * A layout missing either id is skipped. A hidden button becomes GONE and takes no space, and
     * its enabled flag is applied anyway.
     */
    private static void applyButton(View button, boolean show, boolean enabled) {
        if (button != null) {
            button.setVisibility(show ? View.VISIBLE : View.GONE);
            button.setEnabled(enabled);
        }
    }
}
