/*
 * Hosts the settings tabs in a centered window and keeps the wallpaper engine in step with it.
 * While the activity is resumed, the engine is told it is visible, so rendering and rain continue
 * behind the window. The static visible flag also lets RainRunnable keep rescheduling, and pausing
 * reverses both. A static stack tracks created instances so that finishAll, called when the
 * wallpaper engine is destroyed, can close them all.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TabHost;

import java.util.Stack;

public class SettingsActivity extends BaseActivity {

	/**
	 * Read by RainRunnable; written in onPause and onResume.
	 */
	public static boolean visible = false;

	/**
	 * Guarded by the class lock through the three synchronized static methods.
	 */
	private static Stack<Activity> activities = new Stack<Activity>();

	public static synchronized void addActivity(Activity activity) {
		// Skipping duplicates keeps a second add from pushing the same instance twice.
		if (!activities.contains(activity))
			activities.push(activity);
	}

	public static synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public static synchronized void finishAll() {
		while (!activities.isEmpty()) {
			// Each popped activity is finished; its later onDestroy calls removeActivity, which
			// then finds nothing to remove.
			activities.pop().finish();
		}
	}

	protected TabHost tabHost;
	protected ViewPager viewPager;
	protected TabsPagerAdapter tabsAdapter;

	/**
	 * Tabs are added in order, so info, settings and background become positions 0, 1 and 2 in
	 * both the TabHost and the pager. The tag strings are what onSaveInstanceState stores.
	 */
	protected void setupTabs() {
		// The indicator text set here is replaced by the custom view that TabsPagerAdapter.addTab
		// builds.
		tabsAdapter.addTab(
				tabHost.newTabSpec("info").setIndicator("Info"),
				InfoFragment.class, "Info",
				android.R.drawable.ic_menu_info_details, null);
		tabsAdapter.addTab(
				tabHost.newTabSpec("settings").setIndicator("Settings"),
				BaseSettingsFragment.class, "Settings",
				android.R.drawable.ic_menu_preferences, null);
		tabsAdapter.addTab(
				tabHost.newTabSpec("background").setIndicator("Background"),
				PreferenceFragmentBase.class, "Background",
				android.R.drawable.ic_menu_gallery, null);

	}

	public void onClickGetPro(View v) {
		Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri
				.parse(getString(StringRes.get_pro_url)));
		myIntent
				.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		try {
			startActivity(myIntent);
		} catch (Exception ex) {
			// If no activity can open the configured link, a fixed address is tried instead; a
			// second failure is ignored.
			try {
				startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
						.parse("http://www.wallpaper-maker.example")));
			} catch (Exception ex2) {
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(LayoutRes.settings_activity);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		viewPager = (ViewPager) findViewById(IdRes.pager);
		tabsAdapter = new TabsPagerAdapter(this, tabHost, viewPager);
		setupTabs();
		// Restores the selected tab by the tag saved in onSaveInstanceState.
		if (savedInstanceState != null) {
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}
	}

	@Override
	protected void onDestroy() {
		removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The engine is a WaterTouchEngine, so hiding it also cancels its rain chain and parks
		// rendering, before the flag is cleared.
		GLWallpaperEngine engine = WaterTouchService.getEngine();
		if (engine != null)
			engine.onVisibilityChanged(false);
		visible = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		GLWallpaperEngine engine = WaterTouchService.getEngine();
		if (engine != null)
			engine.onVisibilityChanged(true);
		WindowManager.LayoutParams l = getWindow().getAttributes();
		l.gravity = Gravity.CENTER;
		// The width is 80% of the shorter display side; for example, 1080 x 1920 gives min(864,
		// 1536) = 864 px.
		l.width = Math.min((int) (0.8f * getWindowManager().getDefaultDisplay()
				.getWidth()), (int) (0.8f * getWindowManager()
				.getDefaultDisplay().getHeight()));
		getWindow().setAttributes(l);
		// NOT_TOUCH_MODAL lets touches outside this window go to the windows behind it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
				WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		visible = true;
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
	}

}
