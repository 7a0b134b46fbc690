/*
 * Runs one rendering thread that serialises all GL work through a bounded event queue. Other
 * threads enqueue Runnables, and each loop pass first runs every pending event, then draws and
 * swaps one frame if a GL object exists. Surface create and resize block their caller until they
 * have run. A release event parks the loop until another event arrives, and a stop event ends it,
 * after which the renderer's onShutdown runs.
 */
package unnamed;

import android.view.SurfaceHolder;

import java.util.concurrent.ArrayBlockingQueue;

import javax.microedition.khronos.opengles.GL10;

public class GLRenderThread extends Thread {
	RenderEventListener listener;
	GLRenderer renderer;
	GL10 gl;
	EglHelper eglHelper = new EglHelper();
	boolean exitRequested = false;
	String tag="GLThread";

	public void requestExitAndWait() {
		queueEvent(new StopRunnable(this));
		try {
			join();
		} catch (InterruptedException e) {
		}
	}

	public void startThread(SurfaceHolder holder) {
		// Queuing a release before start makes the new thread park at once, so nothing is drawn
		// until a surface event arrives.
		queueRelease();
		start();
	}

	public void onWindowResize(SurfaceHolder holder, int format, int width,
			int height) {
		queueEventAndWait(new SurfaceChangeRunnable(this, holder, width, height));
	}

	public void setEventListener(RenderEventListener listener) {
		this.listener = listener;
	}

	public void setRenderer(GLRenderer renderer) {
		this.renderer = renderer;
	}

	/**
	 * Holds at most 10 pending events; put blocks the caller while the queue is full.
	 */
	ArrayBlockingQueue<Runnable> eventQueue = new ArrayBlockingQueue<Runnable>(10);

	public boolean queueEvent(Runnable r) {
		boolean result = false;
		try {
			eventQueue.put(r);
			result = true;
		} catch (InterruptedException e) {
		}
		return result;
	}

	public void queueRelease() {
		queueEvent(new ReleaseRunnable(this));
	}
	public boolean queueEventAndWait(Runnable r) {
		boolean result = false;
		try {
			// The caller holds r's monitor from put until wait releases it, so the render thread's
			// notifyAll cannot fire before the caller is waiting.
			synchronized (r) {
				eventQueue.put(r);
				r.wait();
				result = true;
			}
		} catch (InterruptedException e) {
		}
		return result;
	}
	public void onResume() {
		queueEvent(new ResumeRunnable(this));
	}

	public void onSurfaceCreated(SurfaceHolder holder) {
		queueEventAndWait(new SurfaceCreateRunnable(this, holder));
	}

	public void onSurfaceDestroyed(SurfaceHolder holder) {
		queueRelease();
	}

	@Override
	public void run() {
		Runnable r;
		while (!exitRequested) {
			// Run the queued events on the render thread first.
			while ((r = eventQueue.poll()) != null) {
				r.run();
				// Wakes a caller blocked in queueEventAndWait on this event; for events queued
				// without waiting, nobody is listening.
				synchronized (r) {
					r.notifyAll();
				}
				// Stops draining as soon as a StopRunnable has run, leaving any later events
				// unrun.
				if (exitRequested)
					break;
			}
			// Normal rendering
			if (!exitRequested && gl != null) {
				renderer.onDrawFrame(gl);
				eglHelper.swap();
				try {
					// This is a rather rough waiting mechanism
					synchronized (this) {
						// Paces the loop with a pause of up to 5 ms after each swap.
						wait(5);
					}
				} catch (InterruptedException e) {
					// An interrupt during the pause parks the loop through a release event.
					queueRelease();
				}
			}
		}
		renderer.onShutdown();
	}

}
