/*
 * Renderer that reads its shading parameters from preferences and passes them to native code,
 * turning the rainbow effect off unless a license is held.
 */
package unnamed;

import android.content.Context;

import com.syvafen.watertouch.WaterTouchRenderer;

public class WaterSettingsRenderer extends WaterTouchRenderer {

	public WaterSettingsRenderer(Context context) {
		super(context);
	}
	

	@Override
	public void applyParameters() {
		// Missing keys fall back to defaults, so a fresh install sends 80, 64, 150 and 55; rainbow
		// is forced false when isLicensed() is false.
		nativeSetParameters(preferences.getInt("shadows", 80),
				preferences.getInt("specular", 64), 
				preferences.getInt("refraction", 150),
				preferences.getInt("coupling", 55),
				WaterWallpaperService.isLicensed()?preferences.getBoolean("rainbow", false):false);
	}

}
