/*
 * Describes one plugin apk: path, package name, version, the packages it depends on and the
 * dispatcher function ids it supports. All fields are fixed by the constructor except the class
 * loader, which is attached later.
 */
package cn.uc.gamesdk.sa.loader;

import cn.uc.gamesdk.sa.iface.IModuleInfo;

import dalvik.system.DexClassLoader;

/**
 * 插件描述类。
 * 
 */
public class PluginInfo implements IModuleInfo {
	/** 此插件对应的ClassLoader */
	private DexClassLoader classLoader = null;
	/** 插件路径 */
	private String apkPath = null;
	/** 插件包名 */
	private String packageName = "";
	/** 插件包版本 */
	private int packageVersion = -1;
	/** 此模块的依赖模块包名 */
	private String[] depends = null;
	/** Dispatcher支持的功能列表 */
	private String[] functions = null;

	public PluginInfo(String path, String pkgName, int version, 
			String[] depends, String[] functions) {
		this.apkPath = path;
		this.packageName = pkgName;
		this.packageVersion = version;
		this.depends = depends;
		this.functions = functions;
	}
	
	/**
	 * Stays null until set; PluginClassLoader casts it to PluginDexLoader, so the loader given
	 * here must be one.
	 */
	public void setClassLoader(DexClassLoader classLoader) {
		this.classLoader = classLoader;
	}
	
	@Override
	public String[] getDepends() {
		return this.depends;
	}
	
	@Override
	public String[] getFunctions() {
		return this.functions;
	}
	
	@Override
	public String getPackageName() {
		return this.packageName;
	}
	
	@Override
	public String getApkPath() {
		return this.apkPath;
	}
	
	@Override
	public int getPackageVersion() {
		return this.packageVersion;
	}
	
	@Override
	public DexClassLoader getClassLoader() {
		return this.classLoader;
	}
	
	/** 
	 * 判断此插件是否具有指定功能
	 * 
	 * @param funcId 功能代码
	 * @return true:有此功能，false:无此功能
	 */
	public boolean hasFunction(String funcId) {
		boolean result = false;
		// The function list must be non-null; matching is exact and case-sensitive, e.g.
		// {"init","lifeCycle"} matches "init" but not "Init".
		for (String fun : functions) {
			if (funcId.equals(fun)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
}
