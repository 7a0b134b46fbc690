/*
 * Simulates rain by touching the water at a random surface point, then reposting itself on the
 * engine's Handler with a random delay that shrinks as rainAmount grows.
 */
package unnamed;

class RainRunnable implements Runnable {
	final WaterTouchEngine engine;

	RainRunnable(WaterTouchEngine engine) {
		this.engine = engine;
	}

	/**
	 * Example: rainAmount 64 gives a base of 10000 - 6336 = 3664 ms, scaled by a factor in (0.1,
	 * 1], so the delay is about 366 to 3664 ms.
	 */
	public void scheduleNextDrop() {
		engine.handler.postDelayed(this,
				(int) ((10000 - 99 * engine.rainAmount) * (1.0 - Math.random() * 0.9)));
	}

	@Override
	public void run() {
		if (engine.rainAmount != 0) {
			engine.renderer.nativeOnTouch(
					(int) (Math.random() * engine.surfaceWidth),
					(int) (Math.random() * engine.surfaceHeight));
			// The chain ends once neither the wallpaper nor the settings screen is visible;
			// WaterTouchEngine.onVisibilityChanged starts a new one.
			if (engine.isVisible()||SettingsActivity.visible)
				scheduleNextDrop();
		}
	}
}
