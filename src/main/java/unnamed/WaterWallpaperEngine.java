/*
 * Live-wallpaper engine that drives a preference-configured renderer. It builds the renderer and
 * reads default shared preferences, starts or stops the accelerometer on resume, pause and
 * preference changes, and sends touches straight to native code only when licensed. Unlicensed
 * touches and other preference keys go to the base engine.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

class WaterWallpaperEngine extends WaterTouchEngine {
	final WaterWallpaperService wallpaperService;

	public WaterWallpaperEngine(WaterWallpaperService wallpaperService) {
		super(wallpaperService);
		this.wallpaperService = wallpaperService;
		// The renderer and prefs fields are inherited; both must be set before setRenderer and
		// before any callback uses them.
		renderer = new WaterSettingsRenderer(wallpaperService.getApplicationContext());
		prefs = PreferenceManager
				.getDefaultSharedPreferences(wallpaperService
						.getApplicationContext());
		setRenderer(renderer);
	}

	@Override
	public void onRenderPause() {
		super.onRenderPause();
		// Stops the accelerometer whenever rendering pauses, whatever the license state.
		renderer.nativeOnPause();
	}

	@Override
	public void onRenderResume() {
		super.onRenderResume();
		// Restarts it only when the setting is on (default false here) and a license is held.
		if (prefs.getBoolean("accelerometer", false) && WaterWallpaperService.isLicensed()) {
			renderer.nativeOnResume();
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("accelerometer")) {
			if (prefs.getBoolean("accelerometer", true)) {
				if (WaterWallpaperService.isLicensed()) {
					renderer.nativeOnResume();
				}
			} else {
				// Turning the setting off pauses the accelerometer without checking the license.
				renderer.nativeOnPause();
			}
		} else {
			super.onSharedPreferenceChanged(sharedPreferences, key);
		}
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		
		// Touches that arrive while there is no renderer are dropped.
		if (renderer != null) {
			if (WaterWallpaperService.isLicensed()) {
				// One native call per pointer, coordinates truncated to int: a two-finger touch at
				// (10.7, 20.2) and (30, 40) sends (10, 20) and (30, 40).
				for (int i = 0; i < event.getPointerCount(); i++) {
					renderer.nativeOnTouch((int) event.getX(i),
							(int) event.getY(i));
				}
			} else {
				super.onTouchEvent(event);
			}
		}
	}

}
