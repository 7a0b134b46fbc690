/*
 * Stand-in for libwatertouch, the native water renderer, which is not rebuilt here. It keeps the
 * values it is given and prints one line through System.out per call; frames are counted, not
 * drawn or printed.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define RENDERER(name) JNICALL Java_com_syvafen_watertouch_WaterTouchRenderer_##name

static int surfaceWidth, surfaceHeight;
static int shadowQuality, specularQuality, refraction, edgeFactor, rainbow;
static float textureRatioX, textureRatioY, imageRatioX, imageRatioY;
static int lastTouchX, lastTouchY;
static int paused;
static long frames;

static void say(JNIEnv *env, const char *format, ...)
{
	char line[256];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void RENDERER(nativeSetParameters)(JNIEnv *env, jobject self, jint shadows, jint specular, jint refr, jint edge, jboolean ignoreQuality)
{
	shadowQuality = shadows;
	specularQuality = specular;
	refraction = refr;
	edgeFactor = edge;
	rainbow = ignoreQuality;
	say(env, "watertouch: parameters shadows=%d specular=%d refraction=%d coupling=%d rainbow=%d",
		shadowQuality, specularQuality, refraction, edgeFactor, rainbow);
}

JNIEXPORT void RENDERER(nativeSetBackgroundDimensions)(JNIEnv *env, jobject self, jfloat texX, jfloat texY, jfloat imgX, jfloat imgY)
{
	textureRatioX = texX;
	textureRatioY = texY;
	imageRatioX = imgX;
	imageRatioY = imgY;
	say(env, "watertouch: background texture=%.4f,%.4f image=%.4f,%.4f",
		textureRatioX, textureRatioY, imageRatioX, imageRatioY);
}

JNIEXPORT void RENDERER(nativeOnFinalize)(JNIEnv *env, jobject self)
{
	say(env, "watertouch: finalize after %ld frames", frames);
}

JNIEXPORT void RENDERER(nativeOnDrawFrame)(JNIEnv *env, jobject self)
{
	frames++;
}

JNIEXPORT void RENDERER(nativeOnSurfaceChanged)(JNIEnv *env, jobject self, jint width, jint height)
{
	surfaceWidth = width;
	surfaceHeight = height;
	say(env, "watertouch: surface %dx%d", surfaceWidth, surfaceHeight);
}

JNIEXPORT void RENDERER(nativeOnSurfaceCreated)(JNIEnv *env, jobject self)
{
	say(env, "watertouch: surface created");
}

JNIEXPORT void RENDERER(nativeOnTouch)(JNIEnv *env, jobject self, jint x, jint y)
{
	lastTouchX = x;
	lastTouchY = y;
	say(env, "watertouch: touch %d,%d", lastTouchX, lastTouchY);
}

JNIEXPORT void RENDERER(nativeOnPause)(JNIEnv *env, jobject self)
{
	paused = 1;
	say(env, "watertouch: pause");
}

JNIEXPORT void RENDERER(nativeOnResume)(JNIEnv *env, jobject self)
{
	paused = 0;
	say(env, "watertouch: resume");
}
