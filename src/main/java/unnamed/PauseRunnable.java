package unnamed;

/**
 * Queued when the wallpaper becomes visible. It only calls the listener's onRenderResume.
 */
class PauseRunnable implements Runnable {
	final GLRenderThread owner;

	PauseRunnable(GLRenderThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.listener != null)
			owner.listener.onRenderResume();
	}
}
