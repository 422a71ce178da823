/*
 * Stand-in for a module APK's dex under Robolectric, which cannot read dex: a module class loader's
 * findClass finds the module's stand-in classes (stubs/java) on the class path, as the dex would
 * on a device.
 */
package cn.uc.gamesdk.sa.plugin;

import dalvik.system.BaseDexClassLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {

	@Implementation
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		return Class.forName(name, false, ShadowBaseDexClassLoader.class.getClassLoader());
	}
}
