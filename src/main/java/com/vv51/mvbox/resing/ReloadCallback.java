/*
 * Retry action for the network-failure view: it sends 5030 to ask for the song info again, then
 * reloads whichever sections have not loaded.
 */
package com.vv51.mvbox.resing;

import com.vv51.mvbox.util.ActionListener;

class ReloadCallback implements ActionListener {

    final ChorusRankPage page;

    ReloadCallback(ChorusRankPage contentPage) {
        page = contentPage;
    }

    @Override
    public void onAction() {
        page.logger.info("reLoadData");
        page.sendCommand(5030);
        page.loadInitialData();
    }
}
