/*
 * Wallpaper service that returns a new GLWallpaperEngine bound to itself on each onCreateEngine
 * call.
 */
package unnamed;

import android.service.wallpaper.WallpaperService;

public class GLWallpaperService extends WallpaperService {
	@Override
	public Engine onCreateEngine() {
		return new GLWallpaperEngine(this);

	}
}
