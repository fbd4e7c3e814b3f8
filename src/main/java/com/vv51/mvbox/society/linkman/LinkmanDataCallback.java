/*
 * When the group list has loaded, it works from the fragment's own groupData and groupList instead
 * of the list argument. It stores the first title match in matchedIndex and then requests the
 * linkman data.
 */
package com.vv51.mvbox.society.linkman;

import java.util.List;

class LinkmanDataCallback implements com.vv51.mvbox.society.linkman.GroupListListener {

    final LinkmanFragment fragment;

    LinkmanDataCallback( LinkmanFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGroupListLoaded(List<com.vv51.mvbox.module.CareGroupInfo> list) {
        fragment.matchedIndex = fragment.findFirstMatchIndex(fragment.groupData, fragment.groupList);
        fragment.requestLinkmanData();
    }
}
