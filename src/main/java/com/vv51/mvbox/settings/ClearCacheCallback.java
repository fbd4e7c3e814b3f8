/*
 * Reacts to the end of a cache clear. On success it shows a toast, broadcasts eCleanCacheComplete
 * through EventCenter and sets the displayed cache size to 0; on failure it does nothing.
 */
package com.vv51.mvbox.settings;

import android.widget.Toast;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.event.EventCenter;
import com.vv51.mvbox.event.EventType;
import com.vv51.mvbox.util.CacheClearListener;
import com.vv51.mvbox.util.ToastUtils;

import net.m618070.k70e43.R;

class ClearCacheCallback implements CacheClearListener {
    final SettingsPresenter outer;

    ClearCacheCallback(SettingsPresenter outer) {
        this.outer = outer;
    }

    @Override
    public void onClearFinished(boolean success) {
        if (success) {
            ToastUtils.showToast(outer.activity, outer.activity.getString(R.string.clear_cache_complete), Toast.LENGTH_SHORT);

            (((BaseFragmentActivity) outer.activity).getService(EventCenter.class))
                    .dispatchEvent(EventType.eCleanCacheComplete, null);
            // Posting to the clear-cache row runs the size update from that view's message queue,
            // on the UI thread, whichever thread reported the result.
            outer.clearCacheLayout.post(new ReloadSettingsRunnable(this));
        }
    }
}
