package cn.uc.gamesdk.sa.iface;

import dalvik.system.DexClassLoader;

/**
 * What the shell knows of an installed module.
 */
public interface IModuleInfo {

	public String[] getDepends();

	public String[] getFunctions();

	public String getPackageName();

	public String getApkPath();

	public int getPackageVersion();

	public DexClassLoader getClassLoader();
}
