/*
 * Resize event run on the render thread while the caller waits. It restarts EGL on the holder and
 * passes the new size to the renderer.
 */
package unnamed;

import android.view.SurfaceHolder;

class SurfaceChangeRunnable implements Runnable {
	final GLRenderThread owner;
	private final SurfaceHolder holder;
	private final int width;
	private final int height;

	SurfaceChangeRunnable(GLRenderThread owner, SurfaceHolder holder,
			int width, int height) {
		this.owner = owner;
		this.holder = holder;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		// gl is replaced before onSurfaceChanged, so the renderer and later frames use the value
		// that start returns.
		owner.gl = owner.eglHelper.start(holder);
		owner.renderer.onSurfaceChanged(owner.gl, width, height);
	}
}
