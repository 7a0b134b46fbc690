/*
 * Loads the wallpaper's background bitmap from shared preferences. When 'picture_type' is 'custom'
 * it decodes a user-picked content URI; otherwise it decodes one of the bundled drawables, chosen
 * by the 'picture' name. The renderer supplies both the preferences and the Context, and the
 * caller's BitmapFactory.Options are used for every decode. Any failure falls back to the
 * seashells2 drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.syvafen.watertouch.WaterTouchRenderer;

import java.io.InputStream;

public class BackgroundBitmapLoader {
	final WaterTouchRenderer renderer;

	public BackgroundBitmapLoader(WaterTouchRenderer renderer) {
		this.renderer = renderer;
	}

	public Bitmap loadBackground(BitmapFactory.Options options) {
		Bitmap bmp = null;
		// Turns off density scaling so a drawable decodes at its stored pixel size; this mutates
		// the Options object the caller passed in.
		options.inScaled = false;
		String picture = renderer.preferences.getString("picture", "");

		if (renderer.preferences.getString("picture_type", "").equals("custom")) {
			// Any exception from parsing, opening or decoding is swallowed by the outer catch,
			// leaving bmp null so the fallback below applies.
			try {
				Uri uri = Uri.parse(picture);
				InputStream in = renderer.context.getContentResolver()
						.openInputStream(uri);

				try {
					bmp = BitmapFactory.decodeStream(in, null, options);
				} finally {
					in.close();
				}
			} catch (Exception ex) {

			}
		} else {

			// Names that match no branch, including the empty default, leave bmp null. Example:
			// 'rombacher' selects rombacherstrasse.
			if (picture.equals("pool"))
				bmp = BitmapFactory.decodeResource(renderer.context.getResources(),
						DrawableRes.pool, options);
			else if (picture.equals("seashells"))
				bmp = BitmapFactory.decodeResource(renderer.context.getResources(),
						DrawableRes.seashells, options);
			else if (picture.equals("seashells2"))
				bmp = BitmapFactory.decodeResource(renderer.context.getResources(),
						DrawableRes.seashells2, options);
			else if (picture.equals("palmtree"))
				bmp = BitmapFactory.decodeResource(renderer.context.getResources(),
						DrawableRes.palmtree, options);
			else if (picture.equals("rombacher"))
				bmp = BitmapFactory.decodeResource(renderer.context.getResources(),
						DrawableRes.rombacherstrasse, options);
			else if (picture.equals("flowers"))
				bmp = BitmapFactory.decodeResource(renderer.context.getResources(),
						DrawableRes.flowers, options);
		}
		// Reached with null after a failed custom load, an unmatched name, or a decode that
		// returned null.
		if (bmp == null)
			bmp = BitmapFactory.decodeResource(renderer.context.getResources(),
					DrawableRes.seashells2, options);

		return bmp;
	}
}
