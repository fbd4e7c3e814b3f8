/*
 * Integer constants for the wiring mode stored in a DialogInfo, which starts at CONFIRM_CANCEL.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

/**
 * How DialogActivity wires its buttons.
 */
public final class DialogMode {
    /** Only the click ids given to setDialog are wired. */
    public static final int CUSTOM = 0;
    /** The rl_confirm / rl_cancel pair of the content is wired to the DialogInfo's listener. */
    public static final int CONFIRM_CANCEL = 1;

    /**
     * The private constructor keeps this holder of constants from being instantiated outside the
     * class.
     */
    private DialogMode() {
    }
}
