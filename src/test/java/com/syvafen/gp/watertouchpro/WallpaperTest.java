/*
 * Tests the wallpaper through WallpaperHost, with the real service, engine and renderer and native
 * graphics. While a test runs, every System.out.println(String) is added to the static lines list
 * instead of being printed, and the assertions read the renderer's lines from there. Lines can
 * come from other threads, so every use of the list locks on the list itself. await removes the
 * first line that starts with a prefix, polling until a time limit; touches counts touch lines and
 * empties the list. Preference changes are committed directly, and rain timing is driven by idling
 * the main looper.
 */
package com.syvafen.gp.watertouchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.Uri;
import android.opengl.ETC1;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.syvafen.watertouchpro.SettingsActivity;

import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.DrawableRes;

/**
 * The wallpaper: lifecycle, background, parameters, touches, rain and tilt, through the real
 * service, engine and renderer; what reaches the native renderer is read from the stand-in's lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperTest.ShadowETC1.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	/**
	 * Static, so setUp clears it before each test.
	 */
	static final List<String> lines = new ArrayList<>();
	/**
	 * The real stream: the wrapper sends other print calls on to it, and tearDown restores it.
	 */
	static final PrintStream out = System.out;
	SharedPreferences preferences;
	WallpaperHost host;

	@Before
	public void setUp() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Only println(String) is overridden; other print methods still reach the real output.
		System.setOut(new PrintStream(out, true) {
			@Override
			public void println(String line) {
				synchronized (lines) {
					lines.add(line);
				}
			}
		});
		lines.clear();
		host = new WallpaperHost();
	}

	@After
	public void tearDown() {
		// Hides and destroys the engine before restoring output, so the shutdown lines are still
		// captured.
		host.destroy();
		System.setOut(out);
		unnamed.SettingsActivity.visible = false;
	}

	/** Waits for the stand-in's first line that starts with prefix, and takes it. */
	static String await(String prefix) throws InterruptedException {
		// 200 tries 25 ms apart give a line about five seconds before the test fails.
		for (int i = 0; i < 200; i++) {
			synchronized (lines) {
				for (String line : lines)
					if (line.startsWith(prefix)) {
						// Removing the line inside the loop is only safe because the method
						// returns at once; the next await with the same prefix then finds the
						// following line.
						lines.remove(line);
						return line;
					}
			}
			Thread.sleep(25);
		}
		fail("no line " + prefix);
		return null;
	}

	static int touches() {
		synchronized (lines) {
			// Clearing drops every pending line, not only touches, so a call also resets the list
			// before a count.
			int count = (int) lines.stream().filter(l -> l.startsWith("watertouch: touch")).count();
			lines.clear();
			return count;
		}
	}

	void passTime(int seconds) {
		// Runs the main-looper tasks due within the span without waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void wallpaperLifecycleDrawsPausesAndShutsDown() throws Exception {
		host.start(480, 800);
		await("watertouch: surface created");
		assertEquals("watertouch: parameters shadows=80 specular=64 refraction=150 coupling=55 rainbow=0", await("watertouch: parameters"));
		assertEquals("watertouch: surface 480x800", await("watertouch: surface"));
		// No picture set: seashells2 (480x800) in a 512x1024 texture.
		assertEquals("watertouch: background texture=0.9375,0.7812 image=1.0000,1.0000", await("watertouch: background"));

		host.setVisible(false);
		await("watertouch: pause");
		// The settings are opened while the wallpaper is paused; destroying the engine must also
		// finish them.
		ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		host.engine.onDestroy();
		// The regex demands a frame count of at least one.
		assertTrue(await("watertouch: finalize").matches("watertouch: finalize after [1-9][0-9]* frames"));
		assertTrue(settings.get().isFinishing());
	}

	@Test
	public void pictureIsFittedToTheViewAndTheTexture() throws Exception {
		host.start(480, 800);
		await("watertouch: background");

		// pool, 640x960, scaled to 533x800 in a 1024x1024 texture; the view is narrower.
		preferences.edit().putString("picture_type", "preset").putString("picture", "pool").commit();
		// 533/1024 = 0.5205 and 800/1024 = 0.7812; only 480 of the 533 columns show, 480/533 =
		// 0.9006.
		assertEquals("watertouch: background texture=0.5205,0.7812 image=0.9006,1.0000", await("watertouch: background"));

		// A custom picture (palmtree's 540x960 bytes) scaled to 480x853; the view is wider.
		Uri uri = Uri.parse("content://pictures/1");
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
				.registerInputStreamSupplier(uri, () -> RuntimeEnvironment.getApplication().getResources().openRawResource(DrawableRes.palmtree));
		preferences.edit().putString("picture_type", "custom").putString("picture", uri.toString()).commit();
		// 480/512 = 0.9375 and 853/1024 = 0.8330; only 800 of the 853 rows show, 800/853 = 0.9379.
		assertEquals("watertouch: background texture=0.9375,0.8330 image=1.0000,0.9379", await("watertouch: background"));

		// An unreadable URI and an unknown preset both fall back to seashells2.
		preferences.edit().putString("picture", "file:///nonexistent/picture.png").commit();
		// Only the URI changes; the type is still custom from the previous step.
		assertEquals("watertouch: background texture=0.9375,0.7812 image=1.0000,1.0000", await("watertouch: background"));
		preferences.edit().putString("picture_type", "preset").putString("picture", "stones").commit();
		assertEquals("watertouch: background texture=0.9375,0.7812 image=1.0000,1.0000", await("watertouch: background"));
	}

	@Test
	public void smallViewDownsamplesIntoAPowerOfTwoTexture() throws Exception {
		host.start(100, 160);
		// seashells2 scaled to the 100-pixel width is 100x167: 100/128 = 0.7812, 167/256 = 0.6523
		// and 160/167 = 0.9581.
		assertEquals("watertouch: background texture=0.7812,0.6523 image=1.0000,0.9581", await("watertouch: background"));
	}

	@Test
	public void npotTextureFitsThePicture() throws Exception {
		// Adding the npot extension lets the texture match the picture exactly, hence 1.0000 on
		// both axes; finally clears it for the other tests.
		System.setProperty("watertouch.gl.extensions", "GL_OES_texture_npot");
		try {
			host.start(480, 800);
			assertEquals("watertouch: background texture=1.0000,1.0000 image=1.0000,1.0000", await("watertouch: background"));
		} finally {
			System.clearProperty("watertouch.gl.extensions");
		}
	}

	/** ETC1's size rule, which Robolectric leaves to the device's native code. */
	@Implements(ETC1.class)
	public static class ShadowETC1 {
		@Implementation
		protected static int getEncodedDataSize(int width, int height) {
			// Rounds each side up to whole 4x4 blocks of 8 bytes; 512x1024 gives 128 * 256 * 8 =
			// 262144 bytes.
			return (width + 3) / 4 * ((height + 3) / 4) * 8;
		}
	}

	@Test
	public void etc1PictureIsUploadedAtThePaddedTextureSize() throws Exception {
		preferences.edit().putBoolean("etc1", true).commit();
		host.start(480, 800);
		// The 480x800 picture is uploaded at the padded 512x1024, not at its own size.
		assertEquals("gl: compressed texture 512x1024", await("gl: "));
	}

	@Test
	public void parameterChangeIsSentWithRainbowOffWhileUnlicensed() throws Exception {
		host.start(480, 800);
		await("watertouch: background");
		preferences.edit().putInt("shadows", 40).putInt("coupling", 70).putBoolean("rainbow", true).commit();
		String line;
		// Skips parameter lines sent before the commit took full effect, until one shows
		// coupling=70.
		while (!(line = await("watertouch: parameters")).contains("coupling=70"))
			;
		// The new shadows and coupling values arrive, but rainbow stays 0 although it was stored
		// as true.
		assertEquals("watertouch: parameters shadows=40 specular=64 refraction=150 coupling=70 rainbow=0", line);
	}

	@Test
	public void unlicensedTouchMakesOneRippleAtTheFirstPointer() throws Exception {
		// With rain off, every counted touch comes from the test.
		preferences.edit().putInt("rain", 0).commit();
		host.start(480, 800);
		host.setVisible(true);
		touches();
		// Two pointers are sent; only the first one makes a line, and no second touch line
		// follows.
		host.touch(10, 20, 300, 400);
		assertEquals("watertouch: touch 10,20", await("watertouch: touch"));
		assertEquals(0, touches());
	}

	@Test
	public void rainFallsWhileVisibleAndStopsAtZero() throws Exception {
		host.start(480, 800);
		host.setVisible(true);
		touches();
		passTime(20);
		// With rain at its default, twenty seconds give at least two drops.
		assertTrue(touches() >= 2);

		// Setting rain to 0 must stop the drops within the same span of time.
		preferences.edit().putInt("rain", 0).commit();
		passTime(20);
		assertEquals(0, touches());
	}

	@Test
	public void rainKeepsFallingWhileTheSettingsShow() throws Exception {
		host.start(480, 800);
		// Settings shown without the wallpaper being made visible; the drops must go on.
		Robolectric.buildActivity(SettingsActivity.class).setup();
		touches();
		passTime(30);
		assertTrue(touches() >= 2);
	}

	@Test
	public void accelerometerPausesWhenSwitchedOffAndStaysOffUnlicensed() throws Exception {
		preferences.edit().putBoolean("accelerometer", true).commit();
		host.start(480, 800);
		host.setVisible(true);
		Thread.sleep(200);
		// Turning the sensor option off logs a pause.
		preferences.edit().putBoolean("accelerometer", false).commit();
		await("watertouch: pause");
		preferences.edit().putBoolean("accelerometer", true).commit();
		Thread.sleep(200);
		synchronized (lines) {
			// Turning it back on must not log a resume while unlicensed.
			assertFalse(lines.contains("watertouch: resume"));
		}
	}
}
