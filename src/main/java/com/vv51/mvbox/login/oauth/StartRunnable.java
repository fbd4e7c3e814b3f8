package com.vv51.mvbox.login.oauth;

class StartRunnable implements Runnable {
    final StartListener owner;
    StartRunnable(StartListener  owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // This calls onStart on the owner's own owner, which runs with the StartListener's
        // enclosing object.
        owner.owner.onStart();
    }
}
