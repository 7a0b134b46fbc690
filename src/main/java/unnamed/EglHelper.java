/*
 * Wraps EGL10 for a render thread. chooseConfig must be called first: it gets the EGL object and
 * the default display, initializes it, and keeps the first config that matches the requested
 * channel, depth and stencil sizes. start then replaces the window surface for a holder, creates
 * the context on its first call only, and binds both. swap shows the finished frame on the current
 * surface. Because the context is kept across start calls, GL objects such as textures created in
 * it remain usable after a new surface is made.
 */
package unnamed;

import android.view.SurfaceHolder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * EGL setup for the render thread. The context outlives window surfaces, so the texture survives
 * a resize.
 */
public class EglHelper {
	/**
	 * These fields are shared between the three methods and stay null until chooseConfig and start
	 * set them.
	 */
	EGL10 egl;
	EGLDisplay eglDisplay;
	EGLConfig eglConfig;
	EGLContext eglContext;
	EGLSurface eglSurface;

	public void chooseConfig(int red, int green, int blue, int alpha,
			int depth, int stencil) {
		egl = (EGL10) EGLContext.getEGL();
		eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		// The array receives the EGL major and minor version, which are not used.
		egl.eglInitialize(eglDisplay, new int[2]);
		// The list is read as key, value pairs up to EGL_NONE; chooseConfig(8, 8, 8, 0, 16, 0),
		// for example, asks for 8-bit RGB and a 16-bit depth buffer.
		int[] attributes = { EGL10.EGL_RED_SIZE, red, EGL10.EGL_GREEN_SIZE,
				green, EGL10.EGL_BLUE_SIZE, blue, EGL10.EGL_ALPHA_SIZE, alpha,
				EGL10.EGL_DEPTH_SIZE, depth, EGL10.EGL_STENCIL_SIZE, stencil,
				EGL10.EGL_NONE };
		EGLConfig[] configs = new EGLConfig[1];
		// Only one config is requested; the count of matches written into the last array is
		// ignored.
		egl.eglChooseConfig(eglDisplay, attributes, configs, 1, new int[1]);
		eglConfig = configs[0];
	}

	/**
	 * Replaces the window surface with one for holder and makes it current.
	 */
	public GL10 start(SurfaceHolder holder) {
		// The old surface is unbound from the context before it is destroyed, so the context is
		// never current on a destroyed surface.
		if (eglSurface != null) {
			egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE,
					EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			egl.eglDestroySurface(eglDisplay, eglSurface);
		}
		// Created only on the first start and kept after that, which is why textures survive a
		// surface change.
		if (eglContext == null)
			eglContext = egl.eglCreateContext(eglDisplay, eglConfig,
					EGL10.EGL_NO_CONTEXT, null);
		eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, holder,
				null);
		egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
		// The returned GL10 draws into the surface that was just bound.
		return (GL10) eglContext.getGL();
	}

	public void swap() {
		// Posts the back buffer of the surface bound by the last start; it needs start to have
		// run.
		egl.eglSwapBuffers(eglDisplay, eglSurface);
	}
}
