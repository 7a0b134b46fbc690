/*
 * Stand-in for the device's EGL, which is not rebuilt here. On the test class path it comes ahead
 * of android-all, whose EGL needs the device's native libraries. getEGL() answers every EGL10 call:
 * it hands out plain display, config, context and surface objects and reports success.
 */
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(
			EGL10.class.getClassLoader(), new Class[] { EGL10.class },
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "eglGetDisplay":
					return new EGLDisplay() {
					};
				case "eglChooseConfig":
					if (args[2] != null)
						((EGLConfig[]) args[2])[0] = new EGLConfig() {
						};
					((int[]) args[4])[0] = 1;
					return true;
				case "eglCreateContext":
					return new EGLContextImpl(1);
				case "eglCreateWindowSurface":
				case "eglCreatePbufferSurface":
					return new EGLSurface() {
					};
				case "eglGetError":
					return EGL10.EGL_SUCCESS;
				default:
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
