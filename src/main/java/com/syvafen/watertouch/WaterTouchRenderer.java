/*
 * Renders the water wallpaper through a native library, with this class doing GL setup and
 * background texture loading on the render thread. Preference and surface changes never touch GL
 * directly; they queue action codes (0 reloads the picture and its aspect data, 1 pushes effect
 * parameters), which onDrawFrame drains before each native draw. onSurfaceCreated must run first:
 * it creates the single texture, caches the size cap and extension string, and resets the
 * loaded-picture marker so the next picture action uploads into the new context.
 */
package com.syvafen.watertouch;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.opengl.ETC1;
import android.opengl.ETC1Util;
import android.opengl.GLUtils;
import android.preference.PreferenceManager;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.BackgroundBitmapLoader;
import unnamed.GLRenderer;

public class WaterTouchRenderer implements SharedPreferences.OnSharedPreferenceChangeListener, GLRenderer
{
	String tag = "WaterTouchRenderer";
	public Context context;
	public SharedPreferences preferences;
	BackgroundBitmapLoader bitmapLoader = new BackgroundBitmapLoader(this);

	/**
	 * Filled by preference callbacks and GL callbacks and drained by onDrawFrame; every access
	 * locks the list itself.
	 */
	private ArrayList<Integer> pendingActions = new ArrayList<Integer>();
	private long nativeHandle;

	int viewWidth;
	int viewHeight;
	int maxTextureSize;
	String glExtensions;

	/**
	 * Reset in onSurfaceCreated so the next picture action uploads again into the fresh GL
	 * context.
	 */
	String loadedPicture;
	int textureId;
	/**
	 * The texture can be larger than the image when padded to powers of two; the image occupies
	 * its top-left corner.
	 */
	int textureWidth;
	int textureHeight;
	int imageWidth;
	int imageHeight;

	static
	{
		// Loaded at class initialization so the native methods below are bound before any instance
		// can call them.
		System.loadLibrary("watertouch");
	}

	public WaterTouchRenderer(Context context)
	{
		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Registers this renderer so any preference edit becomes a queued action.
		this.preferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onShutdown()
	{
		nativeOnFinalize();
	}

	public void enqueueAction(int action)
	{
		synchronized(pendingActions)
		{
			pendingActions.add(action);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		// The lock is held while actions run, so a preference change arriving during an upload
		// waits until it ends; codes other than 0 and 1 are dropped.
		synchronized(pendingActions)
		{
			while(!pendingActions.isEmpty())
			{
				switch(pendingActions.remove(0))
				{
					case 0:
						loadPicture(gl);
						break;
					case 1:
						applyParameters();
						break;
				}
			}
		}

		nativeOnDrawFrame();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		viewWidth = width;
		viewHeight = height;

		nativeOnSurfaceChanged(width, height);
		// Queues a picture action so the background is rescaled and its aspect data recomputed for
		// the new view size.
		enqueueAction(0);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Initialize GLES
		nativeOnSurfaceCreated();

		// Query a couple of parameters we'll need later on
		int[] flatIntArray = new int[1];
		gl.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, flatIntArray, 0);
		maxTextureSize = flatIntArray[0];
		// Caps the limit used for downsampling so decoded backgrounds stay small even where the
		// device allows larger textures.
		if(maxTextureSize > 1800) // Cap the texture size
			maxTextureSize = 1800;
		glExtensions = gl.glGetString(GL10.GL_EXTENSIONS);

		// Generate texture id
		gl.glGenTextures(1, flatIntArray, 0);
		textureId = flatIntArray[0];
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		// One-byte alignment lets rows of any byte width, such as odd-width RGB_565 rows, upload
		// without padding.
		gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
		gl.glPixelStorei(GL10.GL_PACK_ALIGNMENT, 1);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

		loadedPicture = "";
		// Parameters are pushed once for the new context; the picture action follows from
		// onSurfaceChanged.
		enqueueAction(1);
	}

	public void applyParameters()
	{
		// Runs only on the GL thread through action 1, so native state changes between frames.
		nativeSetParameters(
			preferences.getInt("shadows", 80),
			preferences.getInt("specular", 64),
			preferences.getInt("refraction", 150),
			preferences.getInt("coupling", 55),
			false);
	}

	public void loadPicture(GL10 gl)
	{
		try
		{
			if(loadedPicture != preferences.getString("picture", "not_yet_set"))
			{
				// Read image dimensions
				BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
				boundsOptions.inJustDecodeBounds = true;
				// This first pass fills only the bounds in boundsOptions; its return value is not
				// used.
				bitmapLoader.loadBackground(boundsOptions);

				// Choose sampling factor
				int downsamplingFactor = 1;
				// Raises the factor while one more step would still leave the image larger than
				// the view on both axes, or a side above maxTextureSize. For 2400x1600 on an
				// 800x600 view with cap 1800: at factor 1 the next step gives 1200x800, still
				// larger, so it moves to 2; at 2 the next step gives 800x533, no longer wider, so
				// it stops.
				while((boundsOptions.outWidth / (downsamplingFactor + 1)) > viewWidth && (boundsOptions.outHeight / (downsamplingFactor + 1)) > viewHeight ||
					(boundsOptions.outWidth / (downsamplingFactor + 1)) > maxTextureSize || (boundsOptions.outHeight / (downsamplingFactor + 1)) > maxTextureSize)
				{
					downsamplingFactor++;
				}

				// Load image sample
				BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
				decodeOptions.inSampleSize = downsamplingFactor;
				// RGB_565 uses 2 bytes per pixel, matching the ETC1 input below.
				decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
				Bitmap originalBitmap = bitmapLoader.loadBackground(decodeOptions);

				// Scale bitmap
				float scaleFactor = Math.max((float)viewWidth / (float)originalBitmap.getWidth(), (float)viewHeight / (float)originalBitmap.getHeight());
				Bitmap bitmap;
				if(scaleFactor < 1)
				{
					Matrix scaler = new Matrix();
					scaler.postScale(scaleFactor, scaleFactor);
					bitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), scaler, true);
					originalBitmap.recycle();
				}
				else
				{
					bitmap = originalBitmap;
				}
				imageWidth = bitmap.getWidth();
				imageHeight = bitmap.getHeight();

				//Calculate texture size
				if(!glExtensions.contains("npot"))
				{
					textureWidth = 1;
					textureHeight = 1;
					while(textureWidth < bitmap.getWidth())
						textureWidth *= 2;
					while(textureHeight < bitmap.getHeight())
						textureHeight *= 2;
				}
				else
				{
					textureWidth = bitmap.getWidth();
					textureHeight = bitmap.getHeight();
				}

				int internalFormat = GL10.GL_RGBA;
				int format = GL10.GL_RGBA;
				int type = GL10.GL_UNSIGNED_BYTE;

				// Maps the bitmap's pixel config to the GL upload format and type; other configs
				// keep RGBA with unsigned bytes.
				switch(bitmap.getConfig())
				{
					case ALPHA_8:
						internalFormat = GL10.GL_LUMINANCE;
						format = GL10.GL_LUMINANCE;
						break;
					case ARGB_4444:
						type = GL10.GL_UNSIGNED_SHORT_4_4_4_4;
						break;
					case RGB_565:
						internalFormat = GL10.GL_RGB;
						format = GL10.GL_RGB;
						type = GL10.GL_UNSIGNED_SHORT_5_6_5;
						break;
					default:
						break;
				}

				if(preferences.getBoolean("etc1", false))
				{
					// ETC1 path: the image is drawn into the corner of a texture-sized bitmap, whose
					// pixels are copied out at 2 bytes per pixel and compressed before upload.
					Bitmap textureBitmap = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.RGB_565);
					new Canvas(textureBitmap).drawBitmap(bitmap, 0, 0, null);
					ByteBuffer inputData = ByteBuffer.allocateDirect(textureBitmap.getRowBytes() * textureHeight);
					inputData.order(ByteOrder.nativeOrder());
					textureBitmap.copyPixelsToBuffer(inputData);
					// Rewinds after the copy so encoding reads from the first pixel.
					inputData.position(0);

					ByteBuffer compressedData = ByteBuffer.allocateDirect(ETC1.getEncodedDataSize(textureWidth, textureHeight)).order(ByteOrder.nativeOrder());
					// Pixel size 2 and the bitmap's own row stride describe the RGB_565 data
					// copied above.
					ETC1.encodeImage(inputData, textureWidth, textureHeight, 2, textureBitmap.getRowBytes(), compressedData);
					textureBitmap.recycle();

					ETC1Util.ETC1Texture compressedTexture = new ETC1Util.ETC1Texture(textureWidth, textureHeight, compressedData);
					gl.glCompressedTexImage2D(GL10.GL_TEXTURE_2D, 0, ETC1.ETC1_RGB8_OES, textureWidth, textureHeight, 0, compressedTexture.getData().capacity(), compressedTexture.getData());
				}
				else
				{
					// Allocate texture buffer
					gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, internalFormat, textureWidth, textureHeight, 0, format, type, null);
					// Write original bitmap to corner
					GLUtils.texSubImage2D(GL10.GL_TEXTURE_2D, 0, 0, 0, bitmap);
				}

				// Cleanup
				bitmap.recycle();
				// Recorded only after a successful upload; if anything above throws, the marker
				// stays and the next picture action retries.
				loadedPicture = preferences.getString("picture", "");
			}

			// Runs on every picture action, even without a reload, so a size change still updates
			// the aspect data. Texture ratios give the used fraction of the texture (900/1024);
			// the image pair is 1 on one axis and the aspect quotient on the other: a 900x600
			// image (1.5) on an 800x600 view (1.333) takes the else branch with 0.889 for x and 1
			// for y.
			float viewAspect = (float)viewWidth / (float)viewHeight;
			float imageAspect = (float)imageWidth / (float)imageHeight;
			if(viewAspect > imageAspect)
				nativeSetBackgroundDimensions((float)imageWidth / (float)textureWidth, (float)imageHeight / (float)textureHeight, 1.0f, imageAspect / viewAspect);
			else
				nativeSetBackgroundDimensions((float)imageWidth / (float)textureWidth, (float)imageHeight / (float)textureHeight, viewAspect / imageAspect, 1.0f);
		}
		catch(Exception e)
		{
			// Failures are logged and swallowed, so the native draw after the queue still runs.
			Log.e(tag, "Loading the background failed", e);
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
	{
		// Only the picture key triggers a picture action; every other key re-sends the parameters.
		if(key.equals("picture"))
			enqueueAction(0);
		else
			enqueueAction(1);
	}

	public native void nativeSetParameters(int shadowQuality, int specularQuality, int refraction, int edgeFactor, boolean ignoreQuality);
	public native void nativeSetBackgroundDimensions(float textureRatioX, float textureRatioY, float imageRatioX, float imageRatioY);

	public native void nativeOnFinalize();
	public native void nativeOnDrawFrame();
	public native void nativeOnSurfaceChanged(int width, int height);
	public native void nativeOnSurfaceCreated();
	public native void nativeOnTouch(int x, int y);
	public native void nativeOnPause();
	public native void nativeOnResume();
}
