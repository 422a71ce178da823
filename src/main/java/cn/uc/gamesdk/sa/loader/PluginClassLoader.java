package cn.uc.gamesdk.sa.loader;

import android.annotation.TargetApi;
import android.os.Build;

import cn.uc.gamesdk.sa.util.Assertions;

import java.util.Collection;

public class PluginClassLoader extends ClassLoader {
	private PluginHolder pluginHolder;
	
	/**
	 * @param parent 宿主应用的ClassLoader
	 * @param pluginsHolder 插件持有者
	 */
	public PluginClassLoader(ClassLoader parent, PluginHolder pluginsHolder) {
		super(parent);
		this.pluginHolder = pluginsHolder;
	}
	
	/**
	 * Routes a class to the plugin that findOwner gives; other names go to the parent.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public Class<?> findClass(String className) throws ClassNotFoundException {
		// 查找指定的类是否在某个插件中，如果在则直接加载
		Collection<PluginInfo> plugins = this.pluginHolder.getPlugins();
		if (plugins != null) {
			PluginInfo owner = findOwner(plugins, className);
			if (owner != null) {
				PluginDexLoader dexLoader = (PluginDexLoader) owner.getClassLoader();
				return dexLoader.findClass(className);
			}
		} else {
			// A holder that returns null plugins trips this assertion before falling back to the
			// parent.
			Assertions.assertTrue(false);
		}
		
		// 不在插件中时从宿主应用中查找
		return getParent().loadClass(className);
	}

	/**
	 * The plugin with the longest package that holds the class, e.g. "a.b.c.D" goes to "a.b.c"
	 * before "a.b", and "a.bc.D" not to "a.b"; null when no plugin holds it.
	 */
	static PluginInfo findOwner(Collection<PluginInfo> plugins, String className) {
		PluginInfo owner = null;
		for (PluginInfo plugin : plugins) {
			if (className.startsWith(plugin.getPackageName() + ".")
					&& (owner == null || plugin.getPackageName().length() > owner.getPackageName().length())) {
				owner = plugin;
			}
		}
		return owner;
	}
	
}
