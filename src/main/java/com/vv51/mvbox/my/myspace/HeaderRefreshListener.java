/*
 * On a pull-down at the header, requests the space user info again. It then calls detach on the
 * works fragment and on the current tab's fragment; for SpacePhotosFragment, detach reloads its
 * first page.
 */
package com.vv51.mvbox.my.myspace;

class HeaderRefreshListener implements com.vv51.mvbox.selfview.pulltorefresh.HeaderRefreshListener {
    final PersonalSpacePage controller;

    HeaderRefreshListener(PersonalSpacePage controller) {
        this.controller = controller;
    }

    @Override
    public void onHeaderRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase request) {
        controller.logger.info("onHeaderRefresh");
        controller.reqSpaceUserInfo();
        controller.worksFragment.detach();
        ((Lifecycle) controller.getFragmentByTab(controller.currentTab)).detach();
    }
}
