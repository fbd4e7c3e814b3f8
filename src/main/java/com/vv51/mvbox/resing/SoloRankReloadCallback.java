/*
 * Reload action for SoloRankPage's failure view: it logs, sends command 5030, then calls initData
 * to request any unloaded lists.
 */
package com.vv51.mvbox.resing;

import com.vv51.mvbox.util.ActionListener;

class SoloRankReloadCallback implements ActionListener
{
    final SoloRankPage page;

    SoloRankReloadCallback(SoloRankPage soloRankPage) {
        page = soloRankPage;
    }

    @Override
    public void onAction()
    {
        page.logger.info("reLoadData");
        page.sendCommand(5030);
        page.initData();
    }
}
