package com.vv51.mvbox;

/**
 * Starts the shared audio track playing, then runs the native audio thread on the current thread.
 */
final class AudioPlayRunnable implements Runnable {
    AudioPlayRunnable() {
    }

    @Override
    public void run() {
        UBPlayerKernel.audioTrack.play();
        UBPlayerKernel.nativeRunAudioThread();
    }
}
