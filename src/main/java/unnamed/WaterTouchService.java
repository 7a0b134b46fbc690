/*
 * Wallpaper service that creates WaterTouchEngine instances and exposes, through a static field,
 * the engine that one of them last published.
 */
package unnamed;

public class WaterTouchService extends GLWallpaperService {
	/**
	 * Set by WaterTouchEngine surface callbacks; it stays null until one of them runs.
	 */
	static WaterTouchEngine engine;
	String logTag = "WaterTouchWallpaperService";

	static synchronized public WaterTouchEngine getEngine() {
		return engine;
	}

	@Override
	public Engine onCreateEngine() {
		return new WaterTouchEngine(this);
	}
}
