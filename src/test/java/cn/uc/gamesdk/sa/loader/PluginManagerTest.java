/*
 * Checks when PluginManager.load copies the module apks from the assets into ucgamesdk/modules,
 * beside the files directory. It also checks how PluginClassLoader and PluginStore pick modules. A
 * copy is detected by stamping root.apk with modified time 1000 before a load and seeing whether
 * the stamp survives. Each test changes one input: the failed-init count in the prefs, the
 * folder's modified time, an extra or broken apk, or an installed version.
 */
package cn.uc.gamesdk.sa.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.uc.gamesdk.sa.iface.IDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** When the modules are installed from the assets again. */
@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
	private static final String ROOT = "cn.uc.gamesdk.sa.plugin.root";
	private static final String LOG = "cn.uc.gamesdk.sa.plugin.log";

	private final Context context = RuntimeEnvironment.getApplication();
	private final PluginManager manager = PluginManager.getInstance();
	private final File modules = new File(context.getFilesDir().getParent(), "ucgamesdk/modules");
	private final File rootApk = new File(modules, "root.apk");

	/** Loads the modules and tells whether root.apk was copied from the assets on the way. */
	private boolean loadCopies() {
		// A freshly copied file gets a new modified time, so any value other than 1000 means load
		// rewrote it.
		rootApk.setLastModified(1000);
		assertTrue(manager.load(context));
		return rootApk.lastModified() != 1000;
	}

	@Test
	public void firstLoadInstallsAndLaterLoadsKeepTheModules() {
		assertTrue(loadCopies());
		// The assets provide two modules, root and log.
		assertEquals(2, manager.getPlugins().size());
		assertFalse(loadCopies());
	}

	@Test
	public void threeFailedInitsReinstall() {
		loadCopies();
		// A count of 2 still keeps the installed modules, while 3 failed inits make load reinstall
		// them.
		manager.getPrefs(context).edit().putInt(PluginManager.PREF_KEY_INIT_FAILED_TIMES, 2).commit();
		assertFalse(loadCopies());
		manager.getPrefs(context).edit().putInt(PluginManager.PREF_KEY_INIT_FAILED_TIMES, 3).commit();
		assertTrue(loadCopies());
	}

	@Test
	public void changedInstallFolderReinstalls() {
		loadCopies();
		// Moving the folder's modified time back a minute makes it differ from the date load
		// stored. That counts as a changed folder.
		modules.setLastModified(modules.lastModified() - 60000);
		assertTrue(loadCopies());
	}

	@Test
	public void missingDependencyReinstalls() throws Exception {
		loadCopies();
		manager.unload();
		File orphan = new File(modules, "orphan.apk");
		InputStream in = getClass().getResourceAsStream("/orphan.apk");
		// Copying the file changes the folder's modified time, so the stored date is matched to
		// the folder afterwards. That leaves orphan.apk's missing dependency as the only reason to
		// reinstall, and the reinstall deletes it.
		Files.copy(in, orphan.toPath());
		in.close();
		manager.getPrefs(context).edit().putLong("cn.uc.gamesdk.modules.date", modules.lastModified()).commit();
		assertTrue(loadCopies());
		assertFalse(orphan.exists());
		assertEquals(2, manager.getPlugins().size());
	}

	@Test
	public void moduleFileThatDoesNotParseFailsTheLoad() throws Exception {
		loadCopies();
		manager.unload();
		// Three bytes do not parse as an apk. load then returns false and keeps a null plugin list
		// rather than an empty one.
		Files.write(new File(modules, "broken.apk").toPath(), new byte[] {1, 2, 3});
		manager.getPrefs(context).edit().putLong("cn.uc.gamesdk.modules.date", modules.lastModified()).commit();
		assertFalse(manager.load(context));
		assertNull(manager.getPlugins());
	}

	@Test
	public void classGoesToTheModuleWithTheLongestPackageThatHoldsIt() throws Exception {
		// "…plugin.ro" is a string prefix of ROOT but not its package, and "…plugin" is a real
		// parent package. Only ROOT's loader yields the class, so findClass has to end on it.
		final List<PluginInfo> plugins = Arrays.asList(module("cn.uc.gamesdk.sa.plugin.ro"),
				module("cn.uc.gamesdk.sa.plugin"), module(ROOT));
		// The holder answers only getPlugins; getPlugin and getDispatcher return null, so
		// findClass must search the collection.
		PluginClassLoader loader = new PluginClassLoader(getClass().getClassLoader(), new PluginHolder() {
			public PluginInfo getPlugin(String pkgName) {
				return null;
			}

			public IDispatcher getDispatcher(String funcId) {
				return null;
			}

			public Collection<PluginInfo> getPlugins() {
				return plugins;
			}
		});
		assertEquals(ROOT + ".Dispatcher", loader.findClass(ROOT + ".Dispatcher").getName());
	}

	/** A module whose dex holds the classes of its own package and no others. */
	private PluginInfo module(final String pkg) {
		// Each fake module reads the same root.apk. The override refuses names outside pkg: for
		// example, ROOT + ".Dispatcher" cut at its last dot is ROOT, so under "…plugin.ro" it
		// throws ClassNotFoundException.
		PluginInfo info = new PluginInfo(rootApk.getPath(), pkg, 1, new String[0], new String[0]);
		info.setClassLoader(new PluginDexLoader(context.getCacheDir().getPath(), context.getCacheDir().getPath(), null, null) {
			@Override
			public Class<?> findClass(String name) throws ClassNotFoundException {
				if (!name.substring(0, name.lastIndexOf('.')).equals(pkg)) {
					throw new ClassNotFoundException(name);
				}
				return super.findClass(name);
			}
		});
		return info;
	}

	@Test
	public void newerOrMissingModuleInTheListIsNewer() {
		Map<String, PackageInfo> installed = new HashMap<String, PackageInfo>();
		installed.put(ROOT, packageInfo(1));
		installed.put(LOG, packageInfo(1));
		PluginStore store = new PluginStore();
		// With both modules installed at version 1, nothing is newer. An installed version of 0,
		// or a module missing from the map, counts as newer.
		assertFalse(store.hasNewerModules(context, installed, "ucgamesdk/modules"));
		installed.put(ROOT, packageInfo(0));
		assertTrue(store.hasNewerModules(context, installed, "ucgamesdk/modules"));
		installed.remove(ROOT);
		assertTrue(store.hasNewerModules(context, installed, "ucgamesdk/modules"));
	}

	private static PackageInfo packageInfo(int versionCode) {
		PackageInfo info = new PackageInfo();
		info.versionCode = versionCode;
		return info;
	}
}
