/*
 * Parks the render loop: it notifies the listener, blocks on take() until an event exists, then
 * puts that event back so the loop still runs it.
 */
package unnamed;

class ReleaseRunnable implements Runnable {
	final GLRenderThread owner;

	ReleaseRunnable(GLRenderThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.listener != null)
			owner.listener.onRenderPause();
		try {
			owner.eventQueue.put(owner.eventQueue.take());
		} catch (InterruptedException e) {
			// An interrupt while parked ends the loop instead.
			owner.exitRequested = true;
		}
	}
}
