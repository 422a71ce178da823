/*
 * Checks where ShellLogger lines end up. With the modules loaded, they appear in logcat under
 * ucgamesasdk_shell, with class, method and message joined by backticks. With the modules
 * unloaded, they are appended to the shelllog file in the directory given to setLogDirectory.
 */
package cn.uc.gamesdk.sa.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.uc.gamesdk.sa.loader.PluginManager;
import cn.uc.gamesdk.sa.util.AppContextHolder;

import com.lanvofen.saierhao.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShellLoggerTest {
	private static final String TAG = "ucgamesasdk_shell";

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void loadModules() {
		AppContextHolder.context = context;
		PluginManager.getInstance().load(context);
	}

	@Test
	public void everyLogGoesToTheLogModule() {
		ShellLogger.info("Shop", "buy", "first");
		ShellLogger.warn("Shop", "buy", "second");
		assertTrue(Phone.logged(TAG, "Shop`buy`first"));
		assertTrue(Phone.logged(TAG, "Shop`buy`second"));
	}

	@Test
	public void withoutTheLogModuleLinesGoToTheFile() throws Exception {
		PluginManager.getInstance().unload();
		File dir = new File(context.getCacheDir(), "ucgamesdk");
		ShellLogger.setLogDirectory(dir.getPath());
		ShellLogger.debug("Shop", "buy", "kept");
		// The file line ends in a single \n, unlike the CRLF that ends LogUtil.formatRecord's
		// records.
		assertEquals("Shop`buy`kept\n", new String(Files.readAllBytes(new File(dir, "shelllog").toPath())));
	}

	@Test
	public void errorLogCarriesTheTime() {
		ShellLogger.logError("Shop", "buy", "CP API", "broken", new Exception("no stock"), 2);
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(TAG);
		String line = items.get(items.size() - 1).msg;
		// (?s) lets .* cross newlines. The line starts with the millisecond timestamp and carries
		// the stack trace after the message, joined by <br>.
		assertTrue(line, line.matches("(?s)\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}`Shop`buy`.*broken<br>java.lang.Exception: no stock.*"));
	}
}
