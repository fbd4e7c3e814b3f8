package com.vv51.mvbox;

import android.content.ContentValues;
import android.os.Message;

/**
 * Runs native player startup on its own thread. It waits for the render surface to report its
 * size, passes width, height and format to the native side, then starts native playback from the
 * given path and start position. With no path, it posts an error message to the event handler
 * instead. The render view's EGL context is released when the run ends, whether or not init params
 * were given.
 */
class NativeInitRunnable implements Runnable {
    private ContentValues initParams = null;
    final UBPlayerKernel kernel;

    public NativeInitRunnable(UBPlayerKernel theKernel, ContentValues params) {
        this.kernel = theKernel;
        this.initParams = params;
    }

    @Override
    public void run() {
        this.kernel.log.info("sdl_main thread begin");
        if (this.initParams != null) {
            // Wait until the surface has reported its size and format
            synchronized (UBPlayerKernel.surfaceLock) {
                // Waits only when a render view exists and the kernel is not yet prepared. With a
                // null render view, the thread goes on at once.
                if (!(this.kernel.prepared || UBPlayerKernel.renderView == null)) {
                    try {
                        UBPlayerKernel.surfaceLock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // start_position must be present, since getAsInteger returns null for a missing key
            // and intValue would then throw.
            int msec = this.initParams.getAsInteger("start_position").intValue();
            if (UBPlayerKernel.renderView != null) {
                // width, height and format are read only when a render view exists, so they are
                // needed only in that case.
                UBPlayerKernel.onNativeResize(this.initParams.getAsInteger("width").intValue(),
                        this.initParams.getAsInteger("height").intValue(),
                        this.initParams.getAsInteger("format").intValue());
            }
            String path = this.initParams.getAsString("path");
            this.kernel.log.info("sdl_main thread path : " + path);
            if (path != null) {
                UBPlayerKernel.nativeInit(msec, path);
            } else if (UBPlayerKernel.eventHandler != null) {
                Message msg = new Message();
                // PlayerEventHandler treats what 100 as an error and passes arg1 to onError as its
                // what code.
                msg.what = 100;
                msg.arg1 = 601;
                UBPlayerKernel.eventHandler.sendMessage(msg);
            }
        }
        if (UBPlayerKernel.renderView != null) {
            UBPlayerKernel.renderView.releaseEglContext();
        }
        this.kernel.log.info("sdl_main thread end");
    }
}
