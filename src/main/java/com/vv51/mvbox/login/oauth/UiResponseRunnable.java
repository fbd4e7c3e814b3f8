/*
 * Carries a reply body onto the UI thread and passes it to the verification fragment's
 * handleBindResponse, reached through the callback that created it.
 */
package com.vv51.mvbox.login.oauth;

class UiResponseRunnable implements Runnable {
    final UiResponseCallback owner;
    final String message;
    UiResponseRunnable(UiResponseCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }
    @Override
    public void run() {
        owner.owner.handleBindResponse(message);
    }
}
