/*
 * Retry action of the network-failure view: sends command 100 to reload the blacklist, the same as
 * a header pull.
 */
package com.vv51.mvbox.settings;

import com.vv51.mvbox.util.ActionListener;

class BlackListRetryCallback implements ActionListener {
    final BlackListPage outer;

    BlackListRetryCallback(BlackListPage outer) {
        this.outer = outer;
    }

    @Override
    public void onAction() {
        outer.sendCommand(100);
    }
}
