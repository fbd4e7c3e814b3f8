/*
 * Integer constants for the type argument of CommonDialogBuilder.create, with STANDARD as the only
 * form.
 */
package com.vv51.mvbox.vvshow.ui.common.dialog;

/**
 * Dialog forms CommonDialogBuilder knows.
 */
public final class DialogType {
    /** A content view with confirm and cancel buttons. */
    public static final int STANDARD = 0;

    private DialogType() {
    }
}
