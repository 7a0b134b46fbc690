/*
 * Callbacks that GLRenderThread invokes on its own thread: setup after EGL starts, one frame per
 * loop pass, and shutdown when the loop ends.
 */
package unnamed;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public interface GLRenderer {
	void onDrawFrame(GL10 gl);

	void onShutdown();

	void onSurfaceChanged(GL10 gl,
			int width, int height);

	void onSurfaceCreated(GL10 gl,
			EGLConfig config);
}
