/*
 * Background styles for LoadingAction.applyStyle; IMAGE has no handling there.
 */
package com.vv51.mvbox.ui.action;

public enum LoadingStyle {
    GRAY, TRANSPARENT, IMAGE,
}
