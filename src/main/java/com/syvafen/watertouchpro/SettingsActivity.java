/*
 * Settings screen with info, water and background tabs that stays inert until the app is licensed:
 * creation launches the license activity when unlicensed, and each resume sets or clears the
 * not-touchable window flag from the current license state.
 */
package com.syvafen.watertouchpro;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import unnamed.BackgroundSettingsFragment;
import unnamed.InfoFragment;
import unnamed.WaterSettingsFragment;
import unnamed.WaterWallpaperService;

public class SettingsActivity extends unnamed.SettingsActivity
{
	@Override
	protected void setupTabs()
	{
		tabsAdapter.addTab(tabHost.newTabSpec("info").setIndicator("Info"), InfoFragment.class, "Info", android.R.drawable.ic_menu_info_details, null);
		tabsAdapter.addTab(tabHost.newTabSpec("settings").setIndicator("Settings"), WaterSettingsFragment.class, "Settings", android.R.drawable.ic_menu_preferences, null);
		tabsAdapter.addTab(tabHost.newTabSpec("background").setIndicator("Background"), BackgroundSettingsFragment.class, "Background", android.R.drawable.ic_menu_gallery, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if(!WaterWallpaperService.isLicensed())
			startActivity(new Intent(this, LicenseCheckingActivity.class));
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// The mask limits the change to FLAG_NOT_TOUCHABLE, so returning from the license activity
		// re-enables touch once licensed.
		getWindow().setFlags(WaterWallpaperService.isLicensed() ? 0 : WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
	}
}
