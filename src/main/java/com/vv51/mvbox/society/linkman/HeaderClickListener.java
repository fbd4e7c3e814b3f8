/*
 * Handles taps on the fragment's header entries. The fans entry logs 2/4, opens FansActivity with
 * the user's vv number and clears the dynamics badge. The attention entry logs 2/3 and opens
 * GroupAttentionActivity. The search box logs 2/2 and starts LinkmanSearchActivity.
 */
package com.vv51.mvbox.society.linkman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vv51.mvbox.analytics.SocialTag;

import net.m618070.k70e43.R;

class HeaderClickListener implements View.OnClickListener {
    final LinkmanFragment f;

    HeaderClickListener(LinkmanFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // A single Bundle is shared by all cases; only the case that matches fills it, and the
        // search case does not use it.
        Bundle param = new Bundle();
        int id = view.getId();

        switch (id) {
            case R.id.linkman_fans: {
                this.f.socialService.logTimed(SocialTag.getValue(), 2, 4L);
                param.putInt("type", 0);
                // Falls back to an empty id when loggedInUser is null, so the extra is always
                // present.
                String space_userID = "";
                if (this.f.loggedInUser != null) {
                    space_userID = this.f.loggedInUser.getVvNum();
                }
                param.putString("userID", space_userID);
                intent = new Intent(this.f.activity, FansActivity.class);
                intent.putExtras(param);
                this.f.startActivity(intent);
                // The badge is cleared only for the fans entry, after its activity has been
                // started.
                this.f.clearDynamicsBadge();
                break;
            }
            case R.id.linkman_attention: {
                this.f.socialService.logTimed(SocialTag.getValue(), 2, 3L);
                param.putInt("type", 0);
                // This uses the same empty-id fallback as the fans case, but the id goes under
                // both space_userID and userID.
                String userID = "";
                if (this.f.loggedInUser != null) {
                    userID = this.f.loggedInUser.getVvNum();
                }
                param.putString("space_userID", userID);
                param.putString("userID", userID);
                intent = new Intent(this.f.activity, GroupAttentionActivity.class);
                intent.putExtras(param);
                this.f.startActivity(intent);
                break;
            }
            // The last case has no break; nothing follows it, so the switch ends here.
            case R.id.et_social_linkman_search: {
                this.f.socialService.logTimed(SocialTag.getValue(), 2, 2L);
                LinkmanSearchActivity.start(this.f.activity, 0);
            }
        }

    }
}
