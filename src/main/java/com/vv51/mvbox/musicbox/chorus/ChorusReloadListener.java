/*
 * Retry action for the network-failure view. It shows the loading indicator and resends the INIT
 * command for the visible tab, which rebuilds that list's pager before requesting. Pages other
 * than 0 and 1 do nothing.
 */
package com.vv51.mvbox.musicbox.chorus;

import com.vv51.mvbox.util.ActionListener;

class ChorusReloadListener implements ActionListener {
    
    final ChorusEnterView host;
    
    ChorusReloadListener(ChorusEnterView parent) {
        this.host = parent;
    }

    @Override
    public void onAction() {
        switch (host.viewPager.getCurrentItem()) {
            case 0:
                 host.log.info("reLoadData INIT_CARE_CHORUS_DATA ");
                 host.activity.showLoading(true, 0);
                 host.sendCommand(ChorusDataLoader.INIT_CARE_CHORUS_DATA);
                 break;
            case 1:
                 host.log.info("reLoadData INIT_STAR_CHORUS_DATA ");
                 host.activity.showLoading(true, 0);
                 host.sendCommand(ChorusDataLoader.INIT_STAR_CHORUS_DATA);
                 break;
        }
        
    }

}
