package com.syvafen.gp.watertouchpro;

import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Does the system's part for the wallpaper under Robolectric, which attaches no engines: creates
 * the service and its engine, hands it a surface, and reports visibility and touches.
 */
public class WallpaperHost {
	public final WaterTouchWallpaperService service = Robolectric.setupService(WaterTouchWallpaperService.class);
	public final WallpaperService.Engine engine = service.onCreateEngine();

	/** onCreate, surface created, and a surface of the given size. */
	public WallpaperHost start(int width, int height) {
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBX_8888, width, height);
		return this;
	}

	/** What the system's visibility path does: the reported flag, then the callback. */
	public void setVisible(boolean visible) {
		ReflectionHelpers.setField(engine, "mReportedVisible", visible);
		engine.onVisibilityChanged(visible);
	}

	public void touch(float... xy) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < properties.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		engine.onTouchEvent(event);
		event.recycle();
	}

	public void destroy() {
		setVisible(false);
		engine.onDestroy();
	}
}
