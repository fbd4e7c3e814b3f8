/*
 * Passes each asynchronous song-URL lookup result to MusicPlayer.handleResolved, which caches the
 * URL and plays it or reports error 2.
 */
package com.vv51.mvbox.media.controller;

class ControllerUrlCallback implements UrlCallback {
    final MusicPlayer controller;

    ControllerUrlCallback(MusicPlayer controller) {
        this.controller = controller;
    }

    @Override
    public void onUrlResult(boolean result, String url) {
        controller.handleResolved(result, url);
    }
}
