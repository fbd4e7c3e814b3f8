package com.vv51.mvbox;

import android.view.SurfaceHolder;

/**
 * When the surface changes, records its size and a native format code into the kernel's shared
 * callbackValues. It then marks the kernel prepared and wakes a thread waiting on surfaceLock.
 * surfaceCreated and surfaceDestroyed only log. The width, height and format keys match those
 * NativeInitRunnable reads before the native resize.
 */
class VideoSurfaceCallback implements SurfaceHolder.Callback {
    final UBPlayerKernel kernel;

    VideoSurfaceCallback(UBPlayerKernel theKernel) {
        this.kernel = theKernel;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.kernel.log.info("sufaceCreated()");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int pixelFormat, int w, int h) {
        // Default code, kept for RGB_565, A_8, L_8, LA_88 and any unlisted pixel format. Only six
        // pixel formats choose a different code.
        int format = -2062217214;

        this.kernel.log.info("surfaceChanged()");
        // Every branch logs the pixel format at error level, known formats included.
        switch (pixelFormat) {
            case 1:
                this.kernel.log.error("pixel format RGBA_8888");
                format = -2042224636;
                break;
            case 2:
                this.kernel.log.error("pixel format RGBX_8888");
                format = -2044321788;
                break;
            case 3:
                this.kernel.log.error("pixel format RGB_888");
                format = -2045372412;
                break;
            case 4:
                this.kernel.log.error("pixel format RGB_565");
                break;
            case 6:
                this.kernel.log.error("pixel format RGBA_5551");
                format = -2059137022;
                break;
            case 7:
                this.kernel.log.error("pixel format RGBA_4444");
                format = -2059268094;
                break;
            case 8:
                this.kernel.log.error("pixel format A_8");
                break;
            case 9:
                this.kernel.log.error("pixel format L_8");
                break;
            case 10:
                this.kernel.log.error("pixel format LA_88");
                break;
            case 11:
                this.kernel.log.error("pixel format RGB_332");
                format = -2079258623;
                break;
            default:
                this.kernel.log.error("pixel format unknown " + pixelFormat);
                break;
        }
        this.kernel.log.info("put param to media param begin");
        // Written before prepared is set and the lock notified, so the values are in place before
        // any waiter on surfaceLock resumes.
        UBPlayerKernel.callbackValues.put("width", Integer.valueOf(w));
        UBPlayerKernel.callbackValues.put("height", Integer.valueOf(h));
        UBPlayerKernel.callbackValues.put("format", Integer.valueOf(format));
        this.kernel.log.info("put param to media param end");
        holder.setType(2);
        // Pairs with the surfaceLock wait in NativeInitRunnable; prepared is set under the lock, so
        // a thread that has not waited yet sees it and later init runs skip the wait.
        synchronized (UBPlayerKernel.surfaceLock) {
            this.kernel.prepared = true;
            UBPlayerKernel.surfaceLock.notify();
        }
        this.kernel.log.info("surfaceChanged end");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.kernel.log.info("sufaceDestroyed()");
    }
}
