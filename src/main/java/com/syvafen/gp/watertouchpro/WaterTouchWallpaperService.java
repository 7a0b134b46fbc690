/*
 * Extends the water wallpaper service so that, after base creation, it builds a license validator
 * from the application context and installs a license callback bound to this service.
 */
package com.syvafen.gp.watertouchpro;

import unnamed.LicenseCallback;
import unnamed.LicenseValidator;
import unnamed.WaterWallpaperService;

public class WaterTouchWallpaperService extends WaterWallpaperService
{
	public LicenseValidator licenseValidator;

	@Override
	public void onCreate()
	{
		super.onCreate();

		licenseValidator = new LicenseValidator(getApplicationContext(), "BASE64_PUBLIC_KEY_PLACEHOLDER");
		setLicenseChecker(new LicenseCallback(this));
	}
}
