package cn.uc.gamesdk.sa.loader;

import cn.uc.gamesdk.sa.iface.IDispatcher;

import java.util.Collection;

/**
 * 插件持有者接口。
 * 表示可以持有插件信息
 * 
 */
public interface PluginHolder {
	
	/**
	 * 获取指定插件信息
	 * 
	 * @param pkgName 插件包名
	 * @return 插件信息
	 */
	public PluginInfo getPlugin(String pkgName);
	
	
	/** 
	 * 获取Dispatcher
	 * 
	 * @param funcId 功能代码
	 * @return Dispatcher
	 */
	public IDispatcher getDispatcher(String funcId);
	
	/** 
	 * 获取所有插件信息对象
	 * 
	 * @return 插件信息对象集合
	 */
	public Collection<PluginInfo> getPlugins();
}
