/*
 * Installs module APKs from the app's assets into a private directory, reads each module's package
 * data and manifest metadata into PluginInfo records, and loads the modules reachable from the
 * root module, each on its own class loader. load() drives the whole path. pkgInfos holds parsed
 * packages between steps and is dropped when loading ends, while plugins holds the built records
 * that the lookup methods read afterwards. installModules resets both maps and clears needCheck,
 * so a fresh copy is not validated again in the same load. unload() sends unplug to the module
 * dispatchers and sets needCheck so the next load() validates again.
 */
package cn.uc.gamesdk.sa.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import cn.uc.gamesdk.sa.iface.IDispatcher;
import cn.uc.gamesdk.sa.log.ShellLogger;
import cn.uc.gamesdk.sa.util.Assertions;
import cn.uc.gamesdk.sa.util.DispatcherUtil;
import cn.uc.gamesdk.sa.util.FileUtil;
import cn.uc.gamesdk.sa.util.StringUtil;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * 插件创建/加载管理器
 */
public class PluginManager implements PluginHolder {

	// 模块目录
	private final static String APP_DIR_NAME = "ucgamesdk";
	private final static String MODULES_DIR_NAME = "modules";
	/**
	 * Resolves to ucgamesdk/modules; it is used both as the asset directory that holds the APKs
	 * and as the install directory under the app's data directory.
	 */
	private final static String MODULES_PATH = APP_DIR_NAME + File.separator + MODULES_DIR_NAME;
	
	//根插件包名
	private static final String ROOT_PLUGIN_PACKAGE = "cn.uc.gamesdk.sa.plugin.root";
	
	//日志插件包名
	private static final String LOG_PLUGIN_PACKAGE = "cn.uc.gamesdk.sa.plugin.log";
	
	//配置
	private static final String PREF_NAME = "cn.uc.gamesdk.pref";
	// 记录已安装模块目录的修改时间
	private static final String PREF_KEY_MODULES_DATE = "cn.uc.gamesdk.modules.date";
	// 初始化模块失败过的次数（用于在配置文件中存储）
	public static final String PREF_KEY_INIT_FAILED_TIMES = "cn.uc.gamesdk.init.failed.times";
	// 初始化失败次数达到该值时重新安装模块
	private static final int MAX_INIT_FAILED_TIMES = 3;

	// 模块信息存放的metadata键
	private static final String DEPEND_PACKAGES_KEY = "depend_packages";
	/**
	 * Both metadata values are comma-separated lists, and every module manifest must carry both
	 * keys, since buildPluginInfos trims them without a null check.
	 */
	private static final String FUNCTIONS_KEY = "functions";

	// pkg -> PackageInfo
	private Map<String, PackageInfo> pkgInfos;
	// pkg -> PluginInfo
	private Map<String, PluginInfo> plugins;

	// 模块安装目录
	private String pluginDir;
	
	// 模块优化目录
	private String optimizeDir;
	
	// 用于检查模块版本
	private PluginValidator checker = new PluginValidator();
	// classloaders
	PluginClassLoader host;
	// 只在第一次调用初始化时需要检查，之后版本新更新之前都不该再有版本问题
	private boolean needCheck = true;
	// 保留本类唯一实例的静态变量
	private static PluginManager instance = null;
	
	/**
	 * 获取唯一的实例对象
	 * @return
	 */
	public static PluginManager getInstance() {
		// The class lock makes the null check and the creation one step, so threads calling
		// getInstance() at the same time share a single instance.
		synchronized (PluginManager.class) {
			if (instance == null) {
				instance = new PluginManager();
			}
		}
		return instance;
	}
	
	// 获取所有模块信息
	@Override
	public Collection<PluginInfo> getPlugins() {
		// This is a live view of the map values, so later changes to the map show through it.
		return this.plugins == null ? null : this.plugins.values();
	}
	
	// 通过包名获取模块信息
	@Override
	public PluginInfo getPlugin(String packageName) {
		return this.plugins.get(packageName);
	}
	
	/**
	 * 模块初始化并执行
	 * @param context SDK初始化时使用的Context
	 * @return 返回是否成功
	 */
	public boolean load(Context context) {
		// Paths are recomputed on every load from the given Context, so every later step reads
		// pluginDir and optimizeDir from here.
		setupPaths(context);
		
		// The steps run in order and stop at the first false. In each check step, (!a && !b) ||
		// install means: if neither check flags a problem, go on; otherwise reinstall and go on
		// only if the copy succeeded, and parse the new copies again.
		// checkEnvironment runs only when checkPackageVersions returned false. With needCheck
		// false, both checks are skipped.
		boolean success =
			    prepareModules(context)		// 将渠道中的模块拷贝到磁盘	
			&& loadPluginPackages(context)	// 解析并存放所有模块的PackageInfo
			// 这里在第一次需要对模块的版本进行检查，检查到问题后就只能当前版本所有模块全拷贝一次以消除问题
			&& (!needCheck || !checkPackageVersions() && !checkEnvironment()
					|| installModules(context) && loadPluginPackages(context))
			&& buildPluginInfos(context)	// 整理模块信息
			// 这里在检查到模块接口版本过低时需要重新拷贝当前版本所有模块一次
			&& (!needCheck || !checkLoadedVersions() || installModules(context)
					&& loadPluginPackages(context) && buildPluginInfos(context))
			&& initPlugins(context);		// 初始化模块
		
		// This runs on success and on failure; it drops pkgInfos and, on failure, plugins too, so
		// the lookup methods see nothing half built.
		onLoadFinished(success);
		
		return success;
	}
	
	/**
	 * 模块反初始化
	 */
	public void unload() {
		// 通知模块卸载
		List<IDispatcher> dispatchers = getDispatchers();
		// Null before any load and after a failed one: then nothing is plugged in.
		if (dispatchers != null) {
			// Dispatchers of the utils and root modules are left out by getDispatchers, so they
			// get no unplug call.
			for (IDispatcher dis : dispatchers) {
				dis.invoke("unplug", null, null, null);
			}
			// 卸载之后，需清空模块信息
			this.plugins.clear();
		}
		// 清空缓存
		DispatcherUtil.clearCache();
		
		// The next load() then runs the version and dependency checks again.
		needCheck = true;
	}
	
	// 通过命令名（即函数名）获取IDispatcher
	@Override
	public IDispatcher getDispatcher(String command) {
		IDispatcher dispatcher = null;
		// The first plugin that declares the command wins; see findPluginForFunction for the
		// order.
		PluginInfo info = findPluginForFunction(command);
		if (info != null){
			dispatcher = DispatcherUtil.getDispatcher(info);
		}
		return dispatcher;
	}
	
	// 获取日志模块的IDispatcher
	public IDispatcher getLogDispatcher() {
		IDispatcher dispatcher = null;
		// Returns null when no load has succeeded or when no log module was installed.
		if (this.plugins != null) {
			PluginInfo info = this.plugins.get(LOG_PLUGIN_PACKAGE);
			if (info != null) {
				dispatcher = DispatcherUtil.getDispatcher(info);
			}
		}
		return dispatcher;
	}
	
	// 只有在key完全符合时才返回
	public PluginInfo getPluginByPackage(String pkg) {
		return this.plugins == null ? null : this.plugins.get(pkg);
	}
	
	// 通过类名获取归属的PluginInfo
	public PluginInfo getPluginByClassName(String className) {
		// Matched by package, e.g. cn.uc.gamesdk.sa.plugin.log.X maps to the
		// cn.uc.gamesdk.sa.plugin.log entry, by the same rule that routes the class itself.
		return plugins == null ? null : PluginClassLoader.findOwner(plugins.values(), className);
	} 
	
	/**
	 * 获取除utils和root模块之外所有模块的IDispatcher
	 */
	public List<IDispatcher> getDispatchers() {
		List<IDispatcher> dispatchers = null;
		if (this.plugins != null) {
			// Filtering works on a copy, so removing entries here leaves the plugins map itself
			// untouched.
			List<PluginInfo> infos = new ArrayList<PluginInfo>(this.plugins.values());
			Iterator<PluginInfo> iter = infos.iterator();
			PluginInfo info;
			while (iter.hasNext()) {
				info = iter.next();
				String pkg =  info.getPackageName();
				// This matches by suffix only, so for example cn.uc.gamesdk.sa.plugin.root is
				// dropped, and so is any other package whose name ends in .root.
				if (pkg.endsWith(".utils") || pkg.endsWith(".root")) {
					iter.remove();
				}
			}
			dispatchers = DispatcherUtil.getDispatchers(infos);
		}
		return dispatchers;
	}
	
	// 设置路径
	private void setupPaths(Context context) {
		// The parent of getFilesDir() is the app's data directory, so modules land in <data
		// dir>/ucgamesdk/modules, next to files rather than inside it.
		pluginDir = context.getFilesDir().getParent() + 
					File.separator + MODULES_PATH;
		
		// Optimized dex output goes under the cache directory, in a modules subfolder; initPlugins
		// creates it when needed.
		optimizeDir = context.getCacheDir() +
				  File.separator + MODULES_DIR_NAME;
	}
	
	// 获取模块信息
	private PluginInfo findPluginForFunction(String function) {
		PluginInfo info = null;
		Collection<PluginInfo> infos = getPlugins();
		if (infos != null) {
			Iterator<PluginInfo> iter = infos.iterator();
			PluginInfo inf;
			while (iter.hasNext()) {
				inf = iter.next();
				// The plugins map is a HashMap, so if two modules declare the same function, which
				// one is found depends on its iteration order.
				if (inf.hasFunction(function)) {
					info = inf;
					break;
				}
			}
		}
		return info;
	}
	
	// 模块安装目录存在性确保
	private File ensurePluginDir() {
		// 确保模块安装路径
		File pluginsDir = new File(pluginDir);
		// 目录不存在则准备创建
		if (!pluginsDir.exists()) {
			// 目录创建失败则将pluginsDir引用设置为null
			if (!pluginsDir.mkdirs()) {
				// Callers treat null as failure; prepareModules then reports it and returns false.
				pluginsDir = null;
			}
		}
		return pluginsDir;
	}
	
	// 获取SharedPreferences
	// 此处暴露了使用的context，但目前看来没问题
	public SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, 
			Context.MODE_PRIVATE);
	}
	
	// 判断模块是否安装路径是否未被修改
	private boolean isDirUnchanged(Context context) {
		// 模块安装目录应该存在
		File pluginsDir = new File(pluginDir);
		Assertions.check(pluginsDir.exists());
		// The directory's timestamp is compared with the value saveDirTime stored after the last
		// install. With no stored value the default 0 makes them differ, which leads to a
		// reinstall.
		long moduleDirModifyTime = pluginsDir.lastModified();
		// 已保存的修改时间
		long prefModifyTime = getPrefs(context)
			.getLong(PREF_KEY_MODULES_DATE, 0L);
		// 对比
		return moduleDirModifyTime == prefModifyTime;
	}
	
	/**
	 * 记录模块安装目录时间
	 * 由于目录在载入时可能因未初始化通过有版本问题而重新安装模块，
	 * 因此在载入完成时需要重新保存修改时间
	 * @param context
	 */
	private void saveDirTime(Context context) {
		// 记录模块安装目录修改时间
		SharedPreferences pref = getPrefs(context);
		long modifyTime = new File(pluginDir).lastModified();
		// commit() writes synchronously, so the timestamp is stored before load() goes on.
		pref.edit()
			.putLong(PREF_KEY_MODULES_DATE, modifyTime)
			.commit();
	}

	// 当前是否初始化失败过多
	private boolean isInitFailedTooMany(Context context) {
		// The counter is only read here; once it reaches 3 (MAX_INIT_FAILED_TIMES), prepareModules
		// reinstalls the modules.
		boolean tooMany = getPrefs(context)
			.getInt(PREF_KEY_INIT_FAILED_TIMES, 0) >= MAX_INIT_FAILED_TIMES;
		if (tooMany) {
			Assertions.check(false);
		}
		return tooMany;
	}
	
	/**
	 * 准备模块
	 * @param context
	 * @return
	 */
	private boolean prepareModules(Context context) {
		boolean ok = false;
		
		// 确保模块安装路径
		File pluginsDir = ensurePluginDir();

		// Without an install directory nothing can be copied, so ok stays false and load() stops
		// at its first step.
		if (pluginsDir == null) {
			Assertions.checkWithInfo(false, pluginsDir);
		} else {
			// 模块目录为空或不存在，则说明需要新安装模块
			String[] fileNames = pluginsDir.list();
			// The checks run from cheapest to costliest, and each later one runs only while no
			// reinstall is needed yet.
			boolean needInstall = fileNames == null || 
					fileNames.length == 0;
			
			// 初始化失败次数过多时需要重新安装模块
			if (!needInstall) {
				needInstall = isInitFailedTooMany(context);
			}
			
			// 安装目录被修改过时需要重新安装模块
			if (!needInstall) {
				needInstall = !isDirUnchanged(context);
			}
			
			// 目录未被修改时检查Assets中是否有新版本的模块需要安装
			if (!needInstall) {
				// 读取本地模块包信息
				PluginStore store = new PluginStore();
				// This fills pkgInfos as a side effect. When no install follows, load() reuses
				// that map through the cache check in loadPluginPackages instead of parsing again.
				// A parse failure yields false here, so no reinstall is triggered.
				needInstall = loadPluginPackages(context) && store.
					hasNewerModules(context, pkgInfos, MODULES_PATH);
			}
			
			// pkgInfos is cleared even when the copy fails, so a stale parse of the old directory
			// is never reused.
			if (needInstall) {
				ok = installModules(context);
				// 释放内存
				pkgInfos = null;
			} else {
				ok = true;
			}
		}
		
		return ok;
	}

	// 读取模块列表并安装模块
	private boolean installModules(Context context) {
		boolean ok = false;
		// 模块安装目录不存在，或
		// 模块目录为空或不存在，或
		// 有新模块版本
		FileUtil.delete(pluginDir);
		// 执行安装
		PluginStore store = new PluginStore();
		// The old directory has already been deleted, so on a failed copy the install directory is
		// gone and load() stops.
		ok = store.copyModules(context, MODULES_PATH, pluginDir);
		// Saving the directory time only after a successful copy lets the next prepareModules see
		// the directory as unchanged and skip reinstalling.
		if (ok) {
			// 已重新安装，无需再检查版本
			needCheck = false;
			// 保存目录修改时间，用以下次初始化时判断避免重复安装
			saveDirTime(context);
			// 释放内存
			pkgInfos = null;
			// 重新解析模块信息
			plugins = null;
		}
		return ok;
	}

	// 读取模块信息
	private boolean loadPluginPackages(Context context) {
		boolean ok = false;
		// A non-empty map counts as already loaded, so pkgInfos must be nulled wherever the
		// installed files change; installModules and prepareModules do this.
		if (pkgInfos != null && !pkgInfos.isEmpty()) {
			// 目前的模块信息已加载，直接返回成功
			ok = true;
		} else {
			// 需要加载模块信息
			File pluginsDir = new File(pluginDir);
			// 读取安装目录中的所有文件
			String[] fileNames = pluginsDir.list();
			// 存储自己解析的包信息
			pkgInfos = new HashMap<String, PackageInfo>(); 
			PackageManager pm = context.getPackageManager();
			PackageInfo pi;
			try {
				// 遍历所有模块
				for (String fileName : fileNames) {
					// Each entry in the directory is parsed as an APK. A file that does not parse
					// gives a null PackageInfo, the next line throws, and the catch below handles
					// it.
					String filePath = pluginDir + File.separator + fileName;
					// 获取安装包信息
					pi = pm.getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
					// Storing the real path here lets buildPluginInfos take the APK location from
					// applicationInfo.sourceDir.
					pi.applicationInfo.sourceDir = filePath;
					// Keyed by package name, so two files with the same package leave only the one
					// read last.
					pkgInfos.put(pi.packageName, pi);
				}
				// This is reached only if every file parsed; an empty directory also counts as
				// success with an empty map.
				ok = true;
			} catch (Exception t) {
				t.printStackTrace();
				Assertions.reportException(t);
				// A partly filled map would pass for a complete one on the next call.
				pkgInfos = null;
			}
		}
		return ok;
	}

	// 整理模块信息
	private boolean buildPluginInfos(Context context) {
		// The map is rebuilt from scratch each call, so records from an earlier build never mix
		// with new ones.
		plugins = new HashMap<String, PluginInfo>();
		Set<Map.Entry<String, PackageInfo>> entries = pkgInfos.entrySet();
		for (Map.Entry<String, PackageInfo> entry : entries) {
			PackageInfo pkgInfo = entry.getValue();
			ApplicationInfo ai = pkgInfo.applicationInfo;
			// 从模块的清单中获取的依赖包和函数
			String[] depends = ai.metaData.getString(DEPEND_PACKAGES_KEY).trim().split(",");
			depends = StringUtil.trimAll(depends);
			String[] funcs = ai.metaData.getString(FUNCTIONS_KEY).trim().split(",");
			funcs = StringUtil.trimAll(funcs);
			// 创建
			PluginInfo plugin = new PluginInfo(ai.sourceDir, ai.packageName, 
				pkgInfo.versionCode, depends, funcs);
			// Records are keyed by package name, matching the keys used by getPlugin,
			// collectDependencies and the dependency names in the metadata.
			plugins.put(ai.packageName, plugin);
		}
		return true;
	}
	
	// 检查包版本存在的问题
	private boolean checkPackageVersions() {
		boolean checked = false;
		// Returns true only for RESULT_DUPLICATE_PACKAGE. A true result makes load() reinstall.
		if (checker.checkDuplicatePackages(pkgInfos.values()) == PluginValidator.RESULT_DUPLICATE_PACKAGE) {
			Assertions.check(false);
			checked = true;
		}
		return checked;
	}

	// 检查已加载模块的版本问题
	private boolean checkLoadedVersions() {
		boolean checked = false;
		// Returns true only for RESULT_MISSING_DEPENDENCY. A true result makes load() reinstall.
		if (checker.checkDependencies(this.plugins) == PluginValidator.RESULT_MISSING_DEPENDENCY) {
			Assertions.check(false);
			checked = true;
		}
		return checked;
	}

	private boolean checkEnvironment() {
		boolean checked = false;
		// Returns true only for RESULT_INVALID_PLUGIN. A true result makes load() reinstall.
		if (checker.getResultOk() == PluginValidator.RESULT_INVALID_PLUGIN) {
			Assertions.check(false);
			checked = true;
		}
		return checked;
	}

	/**
	 * 用Context创建root模块的Dispatcher，以初始化全局有用的变量
	 * @param loader root模块的类加载器
	 * @param context
	 */
	@SuppressLint("NewApi")
	private void setGlobalContext(PluginDexLoader loader, Context context) {
		// Creating this class with the Context is the only effect wanted; the instance is not
		// kept.
		String className = "cn.uc.gamesdk.sa.plugin.root.Dispatcher";
		try {
			Class<?> dispatcherCls = loader.findClass(className);
			Constructor<?> constructor = dispatcherCls.getConstructor(Context.class);
			constructor.newInstance(context);
		} catch (Exception e) {
			ShellLogger.logError("", "setGlobalContext", "INNER", "", e, 2);
		}
	}
	
	// 初始化所有模块
	private boolean initPlugins(Context context) {
		// 确保存存放优化dex的路径
		File dexDir = new File(optimizeDir);
		boolean ok = false;
		if (!dexDir.exists()) {
			if (!dexDir.mkdirs()) {
				Assertions.check(false);
			} else ok = true;
		} else ok = true;
		
		if (ok) {
			// A new host loader is created on every load. It delegates to this class's loader and
			// to this manager as holder, and every module loader gets it as parent.
			host = new PluginClassLoader(getClass().getClassLoader(), this);
			// root模块必须存在
			PluginInfo root = plugins.get(ROOT_PLUGIN_PACKAGE);
			// key: package name, value: plugin info
			Map<String, PluginInfo> needLoadList = new LinkedHashMap<String, PluginInfo>();
			// 收集依赖关系
			collectDependencies(root, needLoadList);
			// 模块加载开始
			ok = startLoaders(context, needLoadList.values(), host);
			if (!ok) {
				// 模块加载错误
				Assertions.check(false);
			} else {
				// Root must have been loaded by a PluginLoadTask at this point, because that task
				// is what sets its class loader.
				setGlobalContext((PluginDexLoader)root.getClassLoader(), context);  // root DEX Loader一定是PluginDexLoader类型的
			}
		}
		
		return ok;
	}
	
	// 搜集某模块的依赖模块
	private void collectDependencies(PluginInfo plugin, Map<String, PluginInfo> collectList) {
		// Walks depth first and adds each dependency before its own dependencies. For example, if
		// root depends on a and b, and a depends on b, the order is a then b. The containsKey
		// check stops cycles and repeats.
		String[] depends = plugin.getDepends();
		PluginInfo dpInfo;
		for (String dp: depends) {
			if (!collectList.containsKey(dp)) {
				// 获取依赖模块并添加到列表中
				dpInfo = this.plugins.get(dp);
				// A dependency with no installed package is put as null, and the recursion on it
				// then fails.
				collectList.put(dp, dpInfo);
				// 递归调用
				collectDependencies(dpInfo, collectList);
			}
		}
	}
	
	// 开始执行加载动作，多线程加载
	private boolean startLoaders(Context context, Collection<PluginInfo> needLoadList, ClassLoader host) {
		boolean ok = true;
		int count = needLoadList.size();
		// One count per module, so await returns only after every task has counted down; an empty
		// list returns at once.
		CountDownLatch latch = new CountDownLatch(count);
		List<Thread> threads = new ArrayList<Thread>(count);
		PluginLoadTask task;
		for (PluginInfo pi : needLoadList) {
			task = new PluginLoadTask(context, pi, host, latch);
			threads.add(new Thread(task));
		}
		
		for (Thread t: threads) {
			// All modules load at the same time, so no loader may rely on another module's loader
			// being set up first.
			t.start();
		}
		
		try {
			latch.await();
		} catch (InterruptedException e) {
			// An interrupted wait returns false even though the started threads keep running.
			ok = false;
			e.printStackTrace();
		}
		
		return ok;
	}
	
	// 加载完成后的处理
	private void onLoadFinished(boolean success) {
		// 加载完成后清空模块列表
		pkgInfos = null;
		
		// 初始化失败，抹去模块信息，不然模块信息存在但实际无法使用
		if (!success) {
			plugins = null;
		}
	}
	
	/**
	 * 各模块加载过程类
	 */
	class PluginLoadTask implements Runnable {

		/**
		 * Each task works on one PluginInfo and shares the latch and parent loader with the other
		 * tasks of the same load.
		 */
		private Context mContext;
		private PluginInfo plugin;
		private ClassLoader parentLoader;
		private CountDownLatch latch;
		
		PluginLoadTask(Context context, PluginInfo plugin, ClassLoader parent, CountDownLatch latch) {
			this.mContext = context;
			this.plugin = plugin;
			this.parentLoader = parent;
			this.latch = latch;
		}
		
		/**
		 * 执行加载
		 */
		@Override
		public void run() {
			PluginDexLoader dexLoader = new PluginDexLoader(plugin.getApkPath(),
					optimizeDir, null,  parentLoader);
			
			dexLoader.setPluginHolder(PluginManager.this);
			// The loader is attached before the asset path is added, so the plugin has a class
			// loader even if the resource step fails.
			plugin.setClassLoader(dexLoader);  
			AssetManager assetManager = mContext.getAssets();
			try {
				// 将模块apk加入到资源路径中
				Method methodAddAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);  
				methodAddAssetPath.invoke(assetManager, plugin.getApkPath());  
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The count goes down even when adding the asset path failed, so startLoaders does not
			// wait on that step.
			latch.countDown();
		}
		
	}
}
