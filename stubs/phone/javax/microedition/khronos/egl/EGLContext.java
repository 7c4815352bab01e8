// Stand-in for the phone's EGL entry point, ahead of android-all's on the test classpath: that one
// loads a JNI library that is not here. getEGL() answers every EGL call with a default value.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, com.bramenix.phone.Phone::answer);

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
