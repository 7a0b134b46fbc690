/*
 * Wallpaper engine for the water effect: it builds the renderer, forwards touches to it, and runs
 * a chain of RainRunnable posts on its Handler at a rate set by the 'rain' preference. Visibility
 * changes restart or stop that chain and register or drop the preference listener, so setting
 * changes are followed only while the engine is visible. The engine publishes itself through the
 * service's static field so SettingsActivity can reach it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.syvafen.watertouch.WaterTouchRenderer;

public class WaterTouchEngine extends GLWallpaperEngine implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	final WaterTouchService service;
	protected SharedPreferences prefs;
	protected WaterTouchRenderer renderer;
	/**
	 * Created on the thread that constructs the engine, so rain callbacks run on that thread's
	 * Looper.
	 */
	protected Handler handler = new Handler();

	/**
	 * Zero until the first onSurfaceChanged, so drops before then land at (0, 0).
	 */
	protected int surfaceWidth;
	protected int surfaceHeight;

	public WaterTouchEngine(WaterTouchService service) {
		super(service);
		this.service = service;
		renderer = new WaterTouchRenderer(service.getApplicationContext());
		prefs = PreferenceManager.getDefaultSharedPreferences(service
				.getApplicationContext());
		setRenderer(renderer);
	}

	String tag = "MyEngine";

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy has stopped and joined the render thread.
		SettingsActivity.finishAll();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (key.equals("rain")) {
			// Cancels the running rain chain before a new one starts, so chains never stack.
			handler.removeCallbacksAndMessages(null);
			// The default of 64 applies when the key is missing; a value of 0 leaves rain off.
			rainAmount = sharedPreferences.getInt("rain", 64);
			if (rainAmount != 0)
				new RainRunnable(this).scheduleNextDrop();
		}
	}

	protected int rainAmount;

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		surfaceWidth = width;
		surfaceHeight = height;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		// Both surface callbacks publish this engine, so getEngine returns whichever engine last
		// saw either event.
		service.engine = this;
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		service.engine = this;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Touches reach the renderer on the calling thread, not through the render queue.
		if (renderer != null)
			renderer.nativeOnTouch((int) event.getX(), (int) event.getY());
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		// The base class resumes or parks the render thread before the rain chain is reset.
		super.onVisibilityChanged(visible);
		handler.removeCallbacksAndMessages(null);
		if (visible) {
			prefs.registerOnSharedPreferenceChangeListener(this);
			rainAmount = prefs.getInt("rain", 64);
			if (rainAmount != 0)
				new RainRunnable(this).scheduleNextDrop();
		} else
			prefs.unregisterOnSharedPreferenceChangeListener(this);

	}
}
