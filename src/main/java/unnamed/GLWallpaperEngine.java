/*
 * Wallpaper engine that forwards its lifecycle and surface callbacks to a private GLRenderThread.
 * Creation starts the thread, and surface creation and resize wait until the render thread has
 * handled them. Surface loss and hiding park the thread, and destruction stops it and joins it.
 */
package unnamed;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public class GLWallpaperEngine extends WallpaperService.Engine implements RenderEventListener {
	final GLWallpaperService service;
	private GLRenderThread glThread = new GLRenderThread();

	public GLWallpaperEngine(GLWallpaperService service) {
		// Engine is an inner class of WallpaperService, so its super constructor needs the
		// enclosing service instance.
		service.super();
		this.service = service;
		glThread.setEventListener(this);
	}

	@Override
	public void onRenderPause() {
	}

	public void setRenderer(GLRenderer renderer) {
		glThread.setRenderer(renderer);
	}

	@Override
	public void onRenderResume() {
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		// A Thread can be started only once, so each engine instance supports a single onCreate.
		glThread.startThread(surfaceHolder);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		glThread.requestExitAndWait();
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		glThread.onWindowResize(holder, format, width, height);
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		glThread.onSurfaceCreated(holder);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		glThread.onSurfaceDestroyed(holder);
	}

	/**
	 * Visible queues a ResumeRunnable. Hidden parks the render loop until the next event.
	 */
	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible)
			glThread.onResume();
		else
			glThread.queueRelease();
		super.onVisibilityChanged(visible);
	}
}
