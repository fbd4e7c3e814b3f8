/*
 * Pairs a visible switch and an enabled switch, both true on construction and changed only through
 * their setters.
 */
package com.vv51.mvbox.vvshow.ui.show.chat.toggle;

public class ToggleFlags {
    private boolean visible = true;
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }
}
