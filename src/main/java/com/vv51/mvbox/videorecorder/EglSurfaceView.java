/*
 * A SurfaceView that sets up an EGL display, config, context and window surface on itself so GL
 * output can be drawn to it and shown with swapBuffers. All EGL handles and the GL version are
 * static, so every instance shares one set, and each new context or surface replaces the shared
 * one. startEgl must run before swapBuffers: the first call initializes the display and picks a
 * config, and later calls reuse them and only build a new context and surface. releaseEgl unbinds
 * and destroys the context and surface and clears the display, so the next startEgl initializes
 * from scratch.
 */
package com.vv51.mvbox.videorecorder;

import android.content.Context;
import android.view.SurfaceView;

import com.vv51.mvbox.videorecorder.log.Logger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglSurfaceView extends SurfaceView {
    private static Logger log = new Logger(EglSurfaceView.class.getName());
    private static int glVersion;
    private static EGLContext eglContext = null;
    private static EGLSurface eglSurface = null;
    private static EGLConfig eglConfig;
    private static EGLDisplay eglDisplay = null;

    public EglSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Makes the view able to take focus, including in touch mode, and asks for it at once.
     */
    private void initView(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    /**
     * Needs eglDisplay, eglConfig and glVersion already set by startEgl; the new context shares
     * with no other context and is stored in the static eglContext.
     */
    private boolean createContext() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        // 12440 = EGL_CONTEXT_CLIENT_VERSION
        int[] contextAttrs = {12440, glVersion, EGL10.EGL_NONE};
        eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttrs);
        if (EGL10.EGL_NO_CONTEXT == eglContext) {
            log.error("create egl context error");
            return false;
        }

        return true;
    }

    private boolean createSurface() {
        if (eglDisplay == null || eglConfig == null) {
            return false;
        }

        EGL10 egl = (EGL10) EGLContext.getEGL();
        // Its result is not checked here; a failure is only logged inside createContext.
        createContext();
        log.info("create new surface");
        // Passing this as the native window binds the surface to this view; null means default
        // attributes.
        EGLSurface surface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, this, null);
        eglSurface = surface;

        if (surface == EGL10.EGL_NO_SURFACE) {
            log.error("Couldn't create surface");
            return false;
        }

        // On failure a fresh context is created and binding is tried once more, with an error
        // logged only if that also fails.
        if (!egl.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
            createContext();
            if (!egl.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
                log.error("Couldn't make context current");
            }
            return false;
        }
        eglSurface = surface;
        return true;
    }

    /**
     * Presents the shared surface; anything thrown is logged with its stack trace and swallowed,
     * not passed to the caller.
     */
    public void swapBuffers() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            egl.eglSwapBuffers(eglDisplay, eglSurface);
        } catch (Exception e) {
            log.error("flipEGL(): " + e);
            for (StackTraceElement ste : e.getStackTrace()) {
                log.error(ste.toString());
            }
        }
    }

    public boolean startEgl(int version, int minor){
        log.info("Starting up OpenGL ES " + version + "." + minor);
        // With a display already set, version and minor are ignored: the stored config and
        // glVersion are reused for a new context and surface.
        if (eglDisplay != null) {
            return createSurface();
        }

        try {
            // 4 = EGL_OPENGL_ES2_BIT, 1 = EGL_OPENGL_ES_BIT
            int contextVersion = version == 2 ? 4 : version == 1 ? 1 : 0;
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            int[] versions = new int[2];
            egl.eglInitialize(display, versions);

            // 12352 = EGL_RENDERABLE_TYPE
            int[] configSpec = {12352, contextVersion, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] num_config = new int[1];
            // Asks for at most one matching config; the shared fields are assigned only after this
            // succeeds, so a failure leaves eglDisplay null and the next call starts over.
            if (!egl.eglChooseConfig(display, configSpec, configs, 1, num_config) || num_config[0] == 0) {
                log.error("No EGL config available");
                return false;
            }
            EGLConfig config = configs[0];
            eglDisplay = display;
            eglConfig = config;
            glVersion = version;
            return createSurface();
        } catch (Exception e) {
            log.error("" + e);
            for(StackTraceElement ste: e.getStackTrace()) {
                log.error(ste.toString());
            }
        }
        // Reached only after an exception, and it reports false.
        return false;
    }

    public void releaseEgl() {
        // All three must be set; eglConfig and glVersion survive the release, while display,
        // surface and context are cleared.
        if (eglDisplay != null && eglConfig != null && eglSurface != null) {
            log.info("releaseEGLContextInThread");
            EGL10 egl = (EGL10) EGLContext.getEGL();
            egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(eglDisplay, eglContext);
            egl.eglDestroySurface(eglDisplay, eglSurface);
            eglDisplay = null;
            eglSurface = null;
            eglContext = null;
        }
    }
}
