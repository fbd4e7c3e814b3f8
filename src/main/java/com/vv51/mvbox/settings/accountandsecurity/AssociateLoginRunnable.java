/*
 * Runs on AssociateThirdPartActivity's handler after an unbind result, reloading binding info and
 * then redrawing with refreshView(true).
 */
package com.vv51.mvbox.settings.accountandsecurity;

class AssociateLoginRunnable implements Runnable {
    final AssociateLoginListener owner;

    AssociateLoginRunnable(AssociateLoginListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.loadBindInfo();
        this.owner.activity.refreshView(true);
    }
}
