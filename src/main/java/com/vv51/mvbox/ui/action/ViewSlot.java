/*
 * The slot order sets the indexes used for slotViews and slotMessageCodes.
 */
package com.vv51.mvbox.ui.action;

public enum ViewSlot {
    LVIEW, RVIEW, TVIEW, EXVIEW
}
