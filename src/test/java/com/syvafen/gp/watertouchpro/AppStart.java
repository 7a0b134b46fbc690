/*
 * Runs the whole app once as a single JUnit test and prints each step with the prefix "start: ".
 * The launcher is started first, then a wallpaper engine gets a 480x800 surface and becomes
 * visible. The settings dialog steps through all its pages, the licence check it starts is
 * answered and closed, and the wallpaper is made visible again. Touches, a preference change and
 * ten seconds of main-looper time follow, and the wallpaper is hidden and destroyed at the end.
 * The Thread.sleep pauses give work running off the test thread time to happen before the next
 * step.
 */
package com.syvafen.gp.watertouchpro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.TextView;

import com.syvafen.watertouch.LauncherActivity;
import com.syvafen.watertouchpro.LicenseCheckingActivity;
import com.syvafen.watertouchpro.SettingsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import unnamed.WaterWallpaperService;

/**
 * The start (run by the README's start command, not by the test run): does the host's part for
 * the app under Robolectric and prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	/**
	 * Records each activity start, so the script can print the intents the app fired.
	 */
	final ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());

	void say(String line) {
		System.out.println("start: " + line);
	}

	/**
	 * Drains the queue, so each intent is printed once and a later call shows only newer starts.
	 */
	void printStartedIntents() {
		Intent intent;
		while ((intent = application.getNextStartedActivity()) != null)
			say("intent started: " + intent);
	}

	@Test
	public void start() throws Exception {
		say("launcher");
		Robolectric.buildActivity(LauncherActivity.class).setup();
		printStartedIntents();

		say("wallpaper service and engine, surface 480x800");
		// start gives the engine onCreate, surface created and surface changed at 480x800.
		WallpaperHost host = new WallpaperHost().start(480, 800);
		Thread.sleep(300);
		host.setVisible(true);
		Thread.sleep(200);

		say("settings dialog");
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		ViewPager pager = settings.get().findViewById(unnamed.ViewIds.pager);
		TabHost tabHost = settings.get().findViewById(android.R.id.tabhost);
		// Moving the pager should move the tab host as well; each line pairs the page index with
		// the tab that is shown and its title.
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			TextView title = shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getIndicatorAsView().findViewById(unnamed.ViewIds.title);
			say("page " + i + " shows tab " + tabHost.getCurrentTab() + ": " + title.getText());
		}
		// The intent the settings screen started is passed on unchanged to build the check screen.
		Intent check = application.getNextStartedActivity();
		say("intent started: " + check);
		ActivityController<LicenseCheckingActivity> licence = Robolectric.buildActivity(LicenseCheckingActivity.class, check).setup();
		say("licence check answered: licensed=" + WaterWallpaperService.isLicensed() + ", check screen finishing=" + licence.get().isFinishing());
		// The check screen is closed before the settings screen's finishing state is printed,
		// because leaving an unlicensed check also finishes the settings.
		licence.pause().stop().destroy();
		say("settings dialog finishing=" + settings.get().isFinishing());
		settings.pause().stop().destroy();
		say("the wallpaper shows again");
		host.setVisible(true);
		Thread.sleep(100);

		say("two touches");
		// One pointer, then two; WallpaperHost sends both as ACTION_DOWN events.
		host.touch(100, 200);
		host.touch(300, 400, 310, 410);
		Thread.sleep(100);

		say("preference change: shadows=40, picture=pool");
		// Written straight into the default preferences, as the settings and background pages do.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("shadows", 40).putString("picture_type", "preset").putString("picture", "pool").commit();
		Thread.sleep(300);

		say("ten seconds pass");
		// idleFor advances the main-looper clock by ten seconds and runs every task due in that
		// span, such as scheduled rain.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		say("hidden, then destroyed");
		host.setVisible(false);
		Thread.sleep(100);
		// Called after hiding, the same order that WallpaperHost.destroy uses.
		host.engine.onDestroy();
		say("done");
	}
}
