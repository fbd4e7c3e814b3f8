package com.vv51.mvbox.login.oauth;

class StartRunnable implements Runnable {
    final VerifyCodeResponseHandler owner;
    StartRunnable(VerifyCodeResponseHandler owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        // This calls onStart on the handler's fragment, restarting the countdown
        // on the UI thread.
        owner.fragment.onStart();
    }
}
