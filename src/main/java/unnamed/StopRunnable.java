/*
 * Sets the exit flag on the render thread; the loop breaks right after this event and then calls
 * onShutdown.
 */
package unnamed;

class StopRunnable implements Runnable {
	final GLRenderThread owner;

	StopRunnable(GLRenderThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.exitRequested = true;
	}
}
