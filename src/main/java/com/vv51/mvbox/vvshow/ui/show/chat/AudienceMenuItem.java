/*
 * Plain data holder for one action button, keeping a back reference to its AudienceListAdapter;
 * the constructor leaves rightMargin at 0.
 */
package com.vv51.mvbox.vvshow.ui.show.chat;

/**
 * One action button: actionId picks the callback action, and rightMargin is used only by the
 * follow button.
 */
class AudienceMenuItem {
    final AudienceListAdapter owner;
    int actionId;
    String label;
    int iconRes;
    int rightMargin;

    AudienceMenuItem(AudienceListAdapter owner, int actionId, String label, int iconRes) {
        this.owner = owner;
        this.actionId = actionId;
        this.label = label;
        this.iconRes = iconRes;
    }
}
