/*
 * Names the four title-bar layouts that HeadViewAction.applyHeadState arranges.
 */
package com.vv51.mvbox.ui.action;

public enum HeadState {
    BACK_TITLE_NULL, BACK_TITLE_BUTTON, BACK_MARQUEE_ANIMATION, BACK_TITLE_TOSPACE
}
