/*
 * Launcher entry that, on each resume, opens the system live-wallpaper preview for this app's
 * water wallpaper service, falls back to the generic chooser plus a hint toast when that fails,
 * and then closes itself.
 */
package com.syvafen.watertouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;

import unnamed.LayoutIds;

public class LauncherActivity extends Activity
{
	@SuppressLint("InlinedApi")
	@Override
	protected void onResume()
	{
		super.onResume();

		try
		{
			// The component is looked up as WaterTouchWallpaperService directly under the app's
			// package name, so the service class must sit there.
			startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getPackageName(), getPackageName() + ".WaterTouchWallpaperService")));
		}
		catch(Exception e)
		{
			startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));

			Toast toast = new Toast(this);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(getLayoutInflater().inflate(LayoutIds.pick_wallpaper_toast, null));
			toast.show();
		}

		finish();
	}
}
