package com.cynetor.focus.utils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class GpuUtils {

    /**
     * Estimates the max texture size from the largest EGL_MAX_PBUFFER_WIDTH
     * of all EGL configurations. Return's value is at least 2048
     */
    public static int getMaxTextureSize() {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] numConfigs = new int[1];

        // Get the list of all available configurations for the default display.
        egl.eglInitialize(display, new int[2]);
        // The first call passes no array and only fills numConfigs with the count, so the array
        // below can be sized exactly.
        egl.eglGetConfigs(display, null, 0, numConfigs);
        EGLConfig[] configs = new EGLConfig[numConfigs[0]];
        egl.eglGetConfigs(display, configs, numConfigs[0], numConfigs);

        // Query each configuration for their EGL_MAX_PBUFFER_WIDTH
        // and hold on to the largest value.
        int[] result = new int[1];
        // Starting at zero means a display reporting no configs falls through to the 2048 floor.
        int max = 0;
        for (int i = 0; i < numConfigs[0]; i++) {
            egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, result);
            if (max < result[0]) {
                max = result[0];
            }
        }
        // The display is terminated after querying, so no EGL state is left open by this helper.
        egl.eglTerminate(display);
        // Return the largest value we found.
        return Math.max(max, 2048);  // Always return at least 2048.
    }
}
