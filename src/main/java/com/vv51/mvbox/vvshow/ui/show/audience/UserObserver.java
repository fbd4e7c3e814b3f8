/*
 * One-shot observer waiting for the head icon of the user the card shows. On the first change it
 * loads the cached icon, or passes "" when the cache still has none. It then unregisters the
 * fragment's current observer and clears that field.
 */
package com.vv51.mvbox.vvshow.ui.show.audience;

import android.database.DataSetObserver;

import com.vv51.mvbox.util.StringUtils2;
import com.vv51.mvbox.vvshow.ui.show.chat.data.UserFlags;

class UserObserver
        extends DataSetObserver {

    final UserPopupFragment fragment;
    final UserFlags user;

    UserObserver(UserPopupFragment fragment, UserFlags user) {
        this.fragment = fragment;
        this.user = user;
    }

    public void onChanged() {
        super.onChanged();
        String uri = fragment.userInfoCache.getHeadIcon(this.user.getSequence());
        if (!StringUtils2.isEmpty(uri)) {
            fragment.loadHeadImage(uri);
        }
        else {
            fragment.loadHeadImage("");
        }
        fragment.userInfoCache.unregisterObserver(fragment.observer);
        fragment.observer = null;
    }
}
