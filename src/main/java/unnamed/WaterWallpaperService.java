/*
 * Wallpaper service that creates one engine per wallpaper and holds a single static license
 * checker shared by every engine. All access to it is synchronized on the class, and isLicensed
 * answers false until a checker has been set.
 */
package unnamed;

import android.service.wallpaper.WallpaperService;

public class WaterWallpaperService extends WaterTouchService {

	public static synchronized LicenseChecker2 getLicenseChecker() {
		return licenseChecker;
	}

	/**
	 * Does nothing when no checker has been set.
	 */
	public static synchronized void destroyLicenseChecker() {
		if (licenseChecker != null) {
			licenseChecker.destroy();
		}
	}

	protected static synchronized void setLicenseChecker(
			LicenseChecker2 licenseChecker) {
		WaterWallpaperService.licenseChecker = licenseChecker;
	}

	public static synchronized boolean isLicensed() {
		if (licenseChecker != null) {
			return licenseChecker.isLicensed();
		} else {
			return false;
		}
	}

	/**
	 * Static, so every engine and every caller of isLicensed sees the same checker.
	 */
	static LicenseChecker2 licenseChecker = null;

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new WaterWallpaperEngine(this);
	}

}
