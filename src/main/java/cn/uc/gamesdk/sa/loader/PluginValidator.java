/*
 * Checks parsed plugin apks and reports the outcome as one of the RESULT_* codes. Only duplicate
 * packages and missing dependencies are tested here, so these methods return only RESULT_OK,
 * RESULT_DUPLICATE_PACKAGE or RESULT_MISSING_DEPENDENCY.
 */
package cn.uc.gamesdk.sa.loader;

import android.content.pm.PackageInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 插件校验器。
 * 所有插件(apk)校验函数集合，用于验证各种情况下的插件合法性、依赖是否满足等。
 *
 */
public class PluginValidator {

	/** 校验结果：通过 */
	public static final int RESULT_OK = 1;
	/** 校验结果：插件包重复 */
	public static final int RESULT_DUPLICATE_PACKAGE = 2;
	/** 校验结果：插件依赖缺失 */
	public static final int RESULT_MISSING_DEPENDENCY = 3;
	/** 校验结果：无效的插件 */
	public static final int RESULT_INVALID_PLUGIN = 4;
	/** 校验失败：加载失败 */
	public static final int RESULT_LOAD_FAILED = 5;
	/** 校验结果：解析的apk版本不支持 */
	public static final int RESULT_NOT_SUPPORTED = 6;
	
	/** 
	 * 检查所有parse过的插件中的重复包，如果有重复的返回RESULT_DUPLICATE_PACKAGE。
	 * 
	 * @param pkgInfos 包信息集合
	 * @return 校验结果
	 */
	public int checkDuplicatePackages(Collection<PackageInfo> pkgInfos) {
		// Stops at the first repeat of applicationInfo.packageName, e.g. a, b, a gives
		// RESULT_DUPLICATE_PACKAGE; an empty collection gives RESULT_OK.
		int result = RESULT_OK;
		Set<String> pluginPackages = new HashSet<String>();
		for (PackageInfo info : pkgInfos) {
			String pkgName = info.applicationInfo.packageName;
			if (pluginPackages.contains(pkgName)) {
				result = RESULT_DUPLICATE_PACKAGE;
				break;
			} else {
				pluginPackages.add(pkgName);
			}
		}
		return result;
	}

	/** 
	 * 检查插件的所有依赖项。
	 * 
	 * @param pluginInfos 插件信息Map
	 * @return 校验结果
	 */
	public int checkDependencies(Map<String, PluginInfo> pluginInfos) {
		// Map keys are package names; every entry in each plugin's depends array, which must be
		// non-null, has to be a key. An empty map passes.
		int result = RESULT_OK;
		Collection<PluginInfo> plugins = pluginInfos.values();
		
		for (PluginInfo plugin : plugins) {
			String[] depends = plugin.getDepends();
			for (String dep : depends) {
				if (! pluginInfos.containsKey(dep)) {
					// Returns on the first missing dependency without checking the remaining
					// plugins.
					return RESULT_MISSING_DEPENDENCY;
				}
			}
		}
		
		return result;
	}

	/** 
	 * 获取“校验通过”的结果值
	 * 
	 * @return RESULT_OK
	 */
	public int getResultOk() {
		return RESULT_OK;
	}
	
}
