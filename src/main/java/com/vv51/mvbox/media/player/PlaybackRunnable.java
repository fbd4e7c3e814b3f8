package com.vv51.mvbox.media.player;

class PlaybackRunnable implements Runnable {

    final MultilPlayer player;

    PlaybackRunnable(MultilPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        // raise the thread to urgent audio priority
        android.os.Process
                .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // onPlayEnded fires only after play() returns, on this background thread rather than the
        // thread that called start().
        player.play();
        if (player.listener != null) {
            player.listener.onPlayEnded();
        }
    }

}
