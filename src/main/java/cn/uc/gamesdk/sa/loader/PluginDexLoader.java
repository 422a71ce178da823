/*
 * Dex class loader for a single plugin apk that answers dispatcher and module lookups by
 * delegating to the PluginHolder set after construction.
 */
package cn.uc.gamesdk.sa.loader;

import cn.uc.gamesdk.sa.iface.IClassLoader;
import cn.uc.gamesdk.sa.iface.IDispatcher;
import cn.uc.gamesdk.sa.iface.IModuleInfo;

import dalvik.system.DexClassLoader;

/**
 * 插件加载器。
 *
 */
public class PluginDexLoader extends DexClassLoader implements IClassLoader {
	private PluginHolder pluginHolder;
	
	public PluginDexLoader(String dexPath, String optimizedDirectory,
			String libraryPath, ClassLoader parent) {
		super(dexPath, optimizedDirectory, libraryPath, parent);
	}
	
	/** 
	 * 设置持有者
	 * 
	 * @param pluginHolder 插件持有者
	 */
	public void setPluginHolder(PluginHolder pluginHolder) {
		// Must be set before getDispatcher or getModuleInfo is called, since both read it.
		this.pluginHolder = pluginHolder;
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		// Widened to public so PluginClassLoader can load a class straight from this plugin.
		return super.findClass(name);
	}

	@Override
	public IDispatcher getDispatcher(String func) {
		return this.pluginHolder.getDispatcher(func);
	}

	@Override
	public IModuleInfo getModuleInfo(String packageName) {
		return this.pluginHolder.getPlugin(packageName);
	}
	
}
