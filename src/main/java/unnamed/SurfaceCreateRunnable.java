/*
 * Surface-creation event run on the render thread while the caller waits. It picks an EGL config,
 * starts EGL on the holder, and gives the renderer the resulting GL object and config.
 */
package unnamed;

import android.view.SurfaceHolder;

class SurfaceCreateRunnable implements Runnable {
	final GLRenderThread owner;
	private final SurfaceHolder holder;

	SurfaceCreateRunnable(GLRenderThread owner, SurfaceHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@Override
	public void run() {
		owner.eglHelper.chooseConfig(4, 4, 4, 0, 0, 0);
		// A non-null gl is what lets the loop begin drawing frames after this event.
		owner.gl = owner.eglHelper.start(holder);

		owner.renderer.onSurfaceCreated(owner.gl, owner.eglHelper.eglConfig);
	}
}
