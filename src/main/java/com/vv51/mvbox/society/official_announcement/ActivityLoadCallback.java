/*
 * Receives the presenter's start result for the announcement activity; onResult takes no action on
 * either code.
 */
package com.vv51.mvbox.society.official_announcement;

class ActivityLoadCallback implements LoadCallback {
    final SocietyOfficialAnnouncementActivity activity;

    ActivityLoadCallback(SocietyOfficialAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int what) {
    }
}
