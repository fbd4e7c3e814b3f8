/*
 * Sets up an OpenGL ES rendering target on a SurfaceView through EGL10. initialize picks a display
 * and config, then createEglSurface builds a context and a window surface and binds them to the
 * calling thread. The display, config, context, surface and client version are static, so all
 * instances share one EGL state, and later initialize calls reuse the display and config found by
 * the first successful one. swapBuffers presents frames with that shared state, and
 * releaseEglContext unbinds and destroys the context and surface.
 */
package com.vv51.mvbox;

import android.view.SurfaceView;

import com.vv51.mvbox.log.Logger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglSurfaceView extends SurfaceView {
    /**
     * Major version saved by initialize and written into the context attributes, so it must be set
     * before createEglContext runs.
     */
    private static int clientVersion = 0;
    private static EGLConfig eglConfig = null;
    private static EGLContext eglContext = null;
    private static EGLDisplay eglDisplay = null;
    private static EGLSurface eglSurface = null;
    private Logger logger = new Logger(EglSurfaceView.class.getName());

    /**
     * Creates a context for the shared display and config with no share context. The result is
     * stored in the static field even on failure, and the method returns false when EGL gives
     * EGL_NO_CONTEXT.
     */
    private boolean createEglContext() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        // EGL_CONTEXT_CLIENT_VERSION, version, EGL_NONE
        int[] contextAttrs = new int[]{12440, clientVersion, 12344};
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttrs);
        if (EGL10.EGL_NO_CONTEXT != eglContext) {
            return true;
        }
        this.logger.d("create egl context error");
        return false;
    }

    private boolean createEglSurface() {
        // Both are set only by a successful initialize, so before that no surface can be made.
        if (eglDisplay == null || eglConfig == null) {
            return false;
        }
        EGL10 egl = (EGL10) EGLContext.getEGL();
        // Replaces any earlier context in the static field before the new surface is bound with
        // it.
        createEglContext();
        this.logger.info("create new surface");
        EGLSurface newSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, this, null);
        eglSurface = newSurface;
        if (newSurface == EGL10.EGL_NO_SURFACE) {
            this.logger.d("Couldn't create surface");
        } else if (egl.eglMakeCurrent(eglDisplay, newSurface, newSurface, eglContext)) {
            eglSurface = newSurface;
            return true;
        } else {
            // If binding fails, a fresh context is created and binding is tried once more, and the
            // method then falls through to return false.
            createEglContext();
            if (!egl.eglMakeCurrent(eglDisplay, newSurface, newSurface, eglContext)) {
                this.logger.d("Couldn't make context current");
            }
        }
        return false;
    }

    /**
     * Waits for native and GL rendering to finish, then swaps the shared surface. Any exception is
     * logged with its stack trace and swallowed, so callers get no failure signal.
     */
    public void swapBuffers() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            egl.eglWaitNative(12379, null);
            egl.eglWaitGL();
            egl.eglSwapBuffers(eglDisplay, eglSurface);
        } catch (Exception e) {
            this.logger.info("flipEGL(): " + e);
            for (StackTraceElement s : e.getStackTrace()) {
                this.logger.info(s.toString());
            }
        }
    }

    public boolean initialize(int majorVersion, int minorVersion) {
        this.logger.info("Starting up OpenGL ES " + majorVersion + "." + minorVersion);

        // The display and config are looked up only while none is stored. Later calls go straight
        // to creating a surface with the stored ones.
        if (eglDisplay == null) {
            try {
                EGL10 egl = (EGL10) EGLContext.getEGL();
                EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                egl.eglInitialize(dpy, version);
                // EGL_RENDERABLE_TYPE, ES2 (4) / ES1 (1) bit, EGL_NONE
                int[] configSpec = {12352, majorVersion == 2 ? 4 : majorVersion == 1 ? 1 : 0, 12344};
                EGLConfig[] configs = new EGLConfig[1];
                int[] numConfigs = new int[1];
                // Asks for at most one matching config. A false return or zero matches ends with
                // false and leaves the static state unset.
                if (!egl.eglChooseConfig(dpy, configSpec, configs, 1, numConfigs) || numConfigs[0] == 0) {
                    this.logger.d("No EGL config available");
                    return false;
                }
                // Stored only after a config is found, so a failed lookup is tried again on the
                // next call.
                eglDisplay = dpy;
                eglConfig = configs[0];
                clientVersion = majorVersion;
                return createEglSurface();
            } catch (Exception exception) {
                this.logger.info("" + exception);
                for (StackTraceElement s : exception.getStackTrace()) {
                    this.logger.info(s.toString());
                }
                return false;
            }
        }
        return createEglSurface();
    }

    /**
     * Unbinds the context and surface from this thread before destroying them. Does nothing until
     * a successful initialize has stored a display and config.
     */
    public void releaseEglContext() {
        if (eglDisplay != null && eglConfig != null) {
            this.logger.info("releaseEGLContextInThread");
            EGL10 egl = (EGL10) EGLContext.getEGL();
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(eglDisplay, eglContext);
            egl.eglDestroySurface(eglDisplay, eglSurface);
        }
    }

    protected EglSurfaceView() {
        super(null);
    }
}
