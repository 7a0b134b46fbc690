/*
 * Stand-in for the device's GL context, which is not rebuilt here. getGL() is a GL10 that answers
 * the renderer's queries (max texture size, extension string, texture names), prints each ETC1
 * upload's size or its refusal, and does nothing for the rest. The system property
 * watertouch.gl.extensions sets the extension string.
 */
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {
	private static int nextTexture = 1;
	private final GL gl = (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class[] { GL10.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "glGetIntegerv":
					if ((Integer) args[0] == GL10.GL_MAX_TEXTURE_SIZE)
						((int[]) args[1])[(Integer) args[2]] = 2048;
					return null;
				case "glGetString":
					return (Integer) args[0] == GL10.GL_EXTENSIONS
							? System.getProperty("watertouch.gl.extensions", "GL_OES_compressed_ETC1_RGB8_texture")
							: "";
				case "glCompressedTexImage2D":
					// A real GL refuses data that is not the size of the texture's 4x4 ETC1 blocks.
					int width = (Integer) args[3], height = (Integer) args[4];
					System.out.println((Integer) args[6] == (width + 3) / 4 * ((height + 3) / 4) * 8
							? "gl: compressed texture " + width + "x" + height : "gl: GL_INVALID_VALUE");
					return null;
				case "glGenTextures":
					for (int i = 0; i < (Integer) args[0]; i++)
						((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
					return null;
				default:
					return method.getReturnType() == int.class ? 0
							: method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				}
			});

	public EGLContextImpl(long ctx) {
	}

	@Override
	public GL getGL() {
		return gl;
	}
}
