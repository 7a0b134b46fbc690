/*
 * Tests the launcher, the settings dialog and its three tabs, and the licence check under
 * Robolectric. setUp installs the wallpaper service, which provides the licence checker, and
 * clears the static engine so the screens run without a wallpaper. tearDown finishes every
 * settings screen and clears the static visible flag, so no test sees another's state. The helpers
 * read started intents one at a time and reach the pager's fragments through the tags
 * FragmentPagerAdapter gives them. Some intents other apps would handle are made resolvable with a
 * ResolveInfo that is registered together with checkActivities(true).
 */
package com.syvafen.gp.watertouchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.syvafen.watertouch.LauncherActivity;
import com.syvafen.watertouchpro.LicenseCheckingActivity;
import com.syvafen.watertouchpro.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ActivityLicenseCallback;
import unnamed.BaseSettingsFragment;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.WaterWallpaperService;

/** The launcher, the settings dialog and its tabs, and the licence check. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The application's default preferences, the same store the pages and the wallpaper read.
	 */
	SharedPreferences preferences;
	/**
	 * Kept by openSettings so page, fragment and the tests can reach the activity's lifecycle.
	 */
	ActivityController<SettingsActivity> settings;

	@Before
	public void setUp() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The service installs the licence checker, as when the wallpaper runs.
		Robolectric.setupService(WaterTouchWallpaperService.class);
		// No wallpaper engine runs here; the settings screens then leave visibility alone.
		ReflectionHelpers.setStaticField(unnamed.WaterTouchService.class, "engine", null);
	}

	@After
	public void tearDown() {
		SettingsActivity.finishAll();
		unnamed.SettingsActivity.visible = false;
	}

	/**
	 * Takes the oldest started intent not yet read, or null when none is left; reading one
	 * consumes it.
	 */
	Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	SettingsActivity openSettings() {
		settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		return settings.get();
	}

	/**
	 * Idling the main looper after setCurrentItem lets the pager create the page's fragment and
	 * its view before getView is called.
	 */
	View page(int position) {
		ViewPager pager = settings.get().findViewById(ViewIds.pager);
		pager.setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		return fragment(position).getView();
	}

	Fragment fragment(int position) {
		// "android:switcher:<pager id>:<position>" is the tag the support FragmentPagerAdapter
		// gives the fragment at each position.
		return settings.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.pager + ":" + position);
	}

	/** An activity of another app, for intents that are to resolve. */
	static ResolveInfo resolveInfo() {
		// With checkActivities(true), only intents registered with this ResolveInfo resolve; any
		// other start fails.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "android";
		info.activityInfo.name = "Other";
		return info;
	}

	/**
	 * With no resolver set, the preview intent for this wallpaper's own component is started and
	 * the launcher finishes.
	 */
	@Test
	public void launcherOpensThePreviewOfThisWallpaperAndFinishes() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent preview = nextStarted();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName("com.syvafen.gp.watertouchpro", "com.syvafen.gp.watertouchpro.WaterTouchWallpaperService"),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void launcherFallsBackToTheChooserWithAHint() {
		// Only the chooser resolves, so starting the preview fails and the launcher falls back to
		// the chooser, with a long toast.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), resolveInfo());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

		Intent started = nextStarted();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, started.getAction());
		// NO_HISTORY keeps the chooser out of the back stack.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertEquals(ViewIds.pick_wallpaper_toast_root_view, ShadowToast.getLatestToast().getView().getId());
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void settingsDialogShowsThreeTabsInStepWithThePager() {
		SettingsActivity activity = openSettings();
		TabHost tabHost = activity.findViewById(android.R.id.tabhost);
		ViewPager pager = activity.findViewById(ViewIds.pager);

		// Three pages; a move of the pager must select the matching tab, and a selected tab must
		// move the pager back.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		assertEquals("background", tabHost.getCurrentTabTag());
		tabHost.setCurrentTab(1);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("settings", tabHost.getCurrentTabTag());
		TextView title = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getIndicatorAsView().findViewById(ViewIds.title);
		assertEquals("Settings", title.getText().toString());

		WindowManager.LayoutParams window = activity.getWindow().getAttributes();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// The window is 80% of the display's shorter side; a 480x800 display, for example, gives
		// 384.
		assertEquals((int) (0.8f * Math.min(width, height)), window.width);
		// The static flag is true while the settings show; tearDown resets it.
		assertTrue(unnamed.SettingsActivity.visible);
	}

	@Test
	public void settingsDialogKeepsItsTabWhenRecreated() {
		openSettings();
		((TabHost) settings.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("background");
		// recreate goes through the saved instance state, so the tab selected by tag must come
		// back.
		settings.recreate();
		assertEquals("background", ((TabHost) settings.get().findViewById(android.R.id.tabhost)).getCurrentTabTag());
	}

	@Test
	public void unlicensedSettingsStartTheCheckAndIgnoreTouches() {
		SettingsActivity activity = openSettings();
		// Nothing has been checked yet, so the screen starts LicenseCheckingActivity and sets
		// FLAG_NOT_TOUCHABLE on its own window.
		assertFalse(WaterWallpaperService.isLicensed());
		assertEquals(LicenseCheckingActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
	}

	@Test
	public void settingsTabShowsStoredValuesAndStoresReleasedBars() {
		// Only three keys are stored; the other controls must show their defaults of 80, 64 and
		// 150.
		preferences.edit().putInt("rain", 20).putInt("coupling", 30).putBoolean("accelerometer", true).commit();
		openSettings();
		View page = page(1);
		BaseSettingsFragment fragment = (BaseSettingsFragment) fragment(1);
		SeekBar rain = page.findViewById(ViewIds.seekBarRain);
		SeekBar speed = page.findViewById(ViewIds.seekBarSpeed);
		SeekBar shadows = page.findViewById(ViewIds.seekBarShadows);
		assertEquals(20, rain.getProgress());
		assertEquals(30, speed.getProgress());
		assertEquals(80, shadows.getProgress());
		assertEquals(64, ((SeekBar) page.findViewById(ViewIds.seekBarSpecular)).getProgress());
		assertEquals(150, ((SeekBar) page.findViewById(ViewIds.seekBarRefraction)).getProgress());
		assertTrue(((CheckBox) page.findViewById(ViewIds.checkBoxAccelerometer)).isChecked());

		// setProgress does not end a touch, so the test calls onStopTrackingTouch itself to act as
		// the release.
		rain.setProgress(0);
		fragment.onStopTrackingTouch(rain);
		speed.setProgress(70);
		fragment.onStopTrackingTouch(speed);
		shadows.setProgress(40);
		fragment.onStopTrackingTouch(shadows);
		((CheckBox) page.findViewById(ViewIds.checkBoxRainbow)).performClick();

		assertEquals(0, preferences.getInt("rain", -1));
		assertEquals(70, preferences.getInt("coupling", -1));
		assertEquals(40, preferences.getInt("shadows", -1));
		assertTrue(preferences.getBoolean("rainbow", false));
	}

	@Test
	public void backgroundTabStoresAPresetOrThePickedPicture() {
		openSettings();
		View page = page(2);
		page.findViewById(ViewIds.imageViewSIRombacher).performClick();
		assertEquals("rombacher", preferences.getString("picture", null));
		// Using "custom" as the default makes this fail both when the key is missing and when it
		// holds "custom".
		assertFalse("custom".equals(preferences.getString("picture_type", "custom")));

		page.findViewById(ViewIds.imageViewCustom).performClick();
		Intent pick = nextStarted();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// receiveResult hands the picker's answer to the activity, which stores the returned URI
		// string, sets the type to custom and finishes.
		shadowOf(settings.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		assertEquals("custom", preferences.getString("picture_type", null));
		assertEquals("content://media/1", preferences.getString("picture", null));
		assertTrue(settings.get().isFinishing());
	}

	@Test
	public void cancelledOrEmptyPickStoresNothingAndCloses() {
		// A cancelled pick and an OK pick without data must behave the same way.
		for (int result : new int[] { Activity.RESULT_CANCELED, Activity.RESULT_OK }) {
			openSettings();
			page(2).findViewById(ViewIds.imageViewCustom).performClick();
			Intent pick;
			// Skips earlier starts, such as the licence check, until the pick intent is found; the
			// loop has no body.
			while (!Intent.ACTION_PICK.equals((pick = nextStarted()).getAction()))
				;
			shadowOf(settings.get()).receiveResult(pick, result, new Intent());
			// Nothing was stored before, so any write of "picture" would make this non-null.
			assertNull(preferences.getString("picture", null));
			assertTrue(settings.get().isFinishing());
		}
	}

	@Test
	public void infoTabOpensTheAuthorsPageAndGetPro() {
		SettingsActivity activity = openSettings();
		View more = page(0).findViewById(ViewIds.buttonMoreFromAuthor);
		// Discards the licence-check intent from opening the screen, so the next read sees the
		// author page.
		nextStarted();
		more.performClick();
		assertEquals(Uri.parse(activity.getString(StringIds.more_from_author_url)), nextStarted().getData());

		ViewGroup info = (ViewGroup) more.getParent();
		// The get-pro button is the view right after the author button in the same parent.
		View getPro = info.getChildAt(info.indexOfChild(more) + 1);
		getPro.performClick();
		assertEquals(Uri.parse(activity.getString(StringIds.get_pro_url)), nextStarted().getData());

		// Where the get-pro page can't be opened, the fixed site opens.
		Uri site = Uri.parse("http://www.wallpaper-maker.example");
		// Once only the site resolves, the get-pro URL can't be opened and the click must open the
		// site instead.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).setData(site), resolveInfo());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		getPro.performClick();
		assertEquals(site, nextStarted().getData());
	}

	@Test
	public void refusalClosesTheCheckAndEverySettingsScreen() {
		openSettings();
		// Built from the intent the settings started; with no licence, the check finishes at once
		// while the settings stay open.
		ActivityController<LicenseCheckingActivity> check = Robolectric.buildActivity(LicenseCheckingActivity.class, nextStarted()).setup();
		assertTrue(check.get().isFinishing());
		assertFalse(WaterWallpaperService.isLicensed());
		assertFalse(settings.get().isFinishing());

		// Leaving the check screen ends the check; unlicensed, the settings close too.
		check.pause();
		// Pausing the check screen is enough for the settings screen to finish.
		assertTrue(settings.get().isFinishing());
	}

	@Test
	public void checkErrorShowsTheFailureTextAndCode() {
		// Only created, not resumed, so no check runs before the error is delivered by hand.
		LicenseCheckingActivity check = Robolectric.buildActivity(LicenseCheckingActivity.class).create().get();
		new ActivityLicenseCallback(check).onError(7);
		TextView caption = check.findViewById(ViewIds.textViewLicensingFailedCaption);
		// The caption is the failure text, then a space, then the error code.
		assertEquals(check.getString(StringIds.license_check_failed) + " 7", caption.getText().toString());
	}
}
