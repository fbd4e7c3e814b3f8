/*
 * Callbacks a dialog screen makes when its owner answers. Every method is a no-op by default, so
 * an implementation overrides only the ones its dialog needs, and each one receives the screen
 * itself.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

/**
 * Answers of a room dialog: confirm/cancel for the two-button form, quit/stay for the leave prompt.
 * Each listener implements only the pair its dialog shows.
 */
public interface DialogActionListener {
    default void onConfirm(DialogActivity activity) {
    }

    default void onCancel(DialogActivity activity) {
    }

    default void onQuit(DialogActivity activity) {
    }

    default void onStay(DialogActivity activity) {
    }
}
