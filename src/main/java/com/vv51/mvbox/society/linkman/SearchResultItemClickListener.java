/*
 * The position indexes cachedLinkmen directly, with no header offset.
 */
package com.vv51.mvbox.society.linkman;

import android.view.View;
import android.widget.AdapterView;

import com.vv51.mvbox.module.SpaceUser;
import com.vv51.mvbox.my.myspace.PersonalSpaceActivity;

/**
 * Opens a user's space from a search result. Items that are not SpaceUser do nothing.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final LinkmanSearchActivity activity;

    SearchResultItemClickListener(LinkmanSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.logger.info("onItemClick:" + position);
        
        Object object =  activity.cachedLinkmen.get(position);
        
        if (object instanceof SpaceUser) {
        	activity.logger.info("onItemClick object is SpaceUser");
        	SpaceUser user = (SpaceUser) object;
        	PersonalSpaceActivity.start(activity, user.getUserId());
        } 

    }
}
