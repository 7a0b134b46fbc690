/*
 * Notifies the listener of a resume; its arrival in the queue also wakes a loop parked in
 * ReleaseRunnable.
 */
package unnamed;

class ResumeRunnable implements Runnable {
	final GLRenderThread owner;

	ResumeRunnable(GLRenderThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.listener != null)
			owner.listener.onRenderResume();
	}
}
