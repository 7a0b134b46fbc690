/*
 * Shown while a license check runs: each resume makes the window touch-modal and starts a check on
 * the service's shared checker with a callback bound to this activity, and pausing tears the
 * checker down and closes the activity.
 */
package com.syvafen.watertouchpro;

import android.os.Bundle;
import android.view.WindowManager;

import unnamed.ActivityLicenseCallback;
import unnamed.BaseActivity;
import unnamed.LayoutIds;
import unnamed.LicenseChecker2;
import unnamed.WaterWallpaperService;

public class LicenseCheckingActivity extends BaseActivity
{
	public static int licenseState;

	public void checkLicense()
	{
		LicenseChecker2 licenseCheckSession = WaterWallpaperService.getLicenseChecker();
		if(licenseCheckSession != null)
			licenseCheckSession.startCheck(this, new ActivityLicenseCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_license_check);
		licenseState = 0;
	}

	@Override
	protected void onPause()
	{
		WaterWallpaperService.destroyLicenseChecker();

		finish();
		// If the app is still unlicensed when this activity leaves, every settings screen is
		// closed too.
		if(!WaterWallpaperService.isLicensed())
			SettingsActivity.finishAll();

		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, 0);
		checkLicense();
	}
}
