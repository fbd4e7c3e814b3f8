/*
 * Reports a name entry's outcome: confirmed with the name, or cancelled.
 */
package com.vv51.mvbox.player.record;

import com.vv51.mvbox.BaseFragmentActivity;

public interface NameInputListener {
    void onNameConfirmed(BaseFragmentActivity activity, String name);

    void onNameCancelled(BaseFragmentActivity activity);
}
