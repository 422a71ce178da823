/*
 * Drives the UCGameSdk singleton under Robolectric. init answers through the listener registered
 * with setCallback(0, ...), and each answer is queued as one "status message" string so a test can
 * compare it whole. Init may finish on another thread and its state is shared between tests. So
 * each helper first waits for any running init to clear the static initializing flag. Several
 * tests also end with a successful init, so the SDK is left in a usable state.
 */
package cn.uc.gamesdk.sa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;
import cn.uc.gamesdk.sa.loader.PluginManager;
import cn.uc.gamesdk.sa.util.FileUtil;

import com.lanvofen.saierhao.Phone;
import com.lanvofen.saierhao.uc.MainActivtyForRonghe;
import com.lanvofen.saierhao.uc.MyUnityPlayerNativeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UCGameSdkTest {
	private static final String LOG_MODULE = "cn.uc.gamesdk.sa.plugin.log";

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final BlockingQueue<String> answers = new LinkedBlockingQueue<String>();
	private final UCCallbackListener<String> listener = new UCCallbackListener<String>() {
		@Override
		public void callback(int statuscode, String msg) {
			// Joins code and text, so a success reads for example "0 示例sdk初始化成功".
			answers.add(statuscode + " " + msg);
		}
	};

	/** Waits up to 30 seconds for an init that an earlier call started to clear its flag. */
	private static void awaitIdle() throws Exception {
		// initializing is a static boolean of UCGameSdk that is read by reflection with access
		// checks switched off. getBoolean(null) works because the field is static.
		Field initializing = UCGameSdk.class.getDeclaredField("initializing");
		initializing.setAccessible(true);
		// 300 tries of 100 ms give the 30-second bound. If the flag is still set after that, the
		// loop simply ends and the test goes on.
		for (int i = 0; i < 300 && initializing.getBoolean(null); i++) {
			Thread.sleep(100);
		}
	}

	private String init() throws Exception {
		awaitIdle();
		UCGameSdk.defaultSdk().setCallback(0, listener);
		Bundle payData = new Bundle();
		payData.putString("app_id", "");
		UCGameSdk.defaultSdk().init(activity, payData);
		// poll returns null when no answer comes within 30 seconds, and that null then fails the
		// caller's assertEquals.
		return answers.poll(30, TimeUnit.SECONDS);
	}

	private ActivityController<MainActivtyForRonghe> launch() throws Exception {
		awaitIdle();
		ActivityController<MainActivtyForRonghe> launcher = Robolectric.buildActivity(MainActivtyForRonghe.class).setup();
		// The launcher starts SDK init by itself; its success must show up under SDK_INIT_LISTENER
		// before the test goes on.
		assertTrue(Phone.awaitLog("SDK_INIT_LISTENER", "初始化成功!"));
		return launcher;
	}

	@Test
	public void launcherInitialisesTheSdkAndStartsTheGame() throws Exception {
		MainActivtyForRonghe launcher = launch().get();
		// After a successful init, the launcher also reports payment init and then starts
		// MyUnityPlayerNativeActivity as its next activity.
		assertTrue(Phone.awaitLog("PAY_INIT_LISTENER", "支付初始化成功啦!"));
		assertEquals(MyUnityPlayerNativeActivity.class.getName(),
				shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void initNeedsAListener() {
		// With a null listener, init throws IllegalArgumentException at once instead of answering.
		UCGameSdk.defaultSdk().setCallback(0, null);
		try {
			UCGameSdk.defaultSdk().init(activity, new Bundle());
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void secondInitWhileOneRunsIsRefused() throws Exception {
		// answering opens once the first init's success callback is running. release keeps that
		// callback blocked, which holds the first init open while the second call comes in.
		final CountDownLatch answering = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		UCGameSdk.defaultSdk().setCallback(0, new UCCallbackListener<String>() {
			@Override
			public void callback(int statuscode, String msg) {
				answers.add(statuscode + " " + msg);
				if (statuscode == 0) {
					answering.countDown();
					try {
						release.await();
					} catch (InterruptedException e) {
					}
				}
			}
		});
		awaitIdle();
		UCGameSdk.defaultSdk().init(activity, new Bundle());
		assertTrue(answering.await(30, TimeUnit.SECONDS));
		// This second call is refused with code -2 because the first init has not finished.
		UCGameSdk.defaultSdk().init(activity, new Bundle());
		release.countDown();
		// The success was queued before its callback blocked, so it comes out ahead of the
		// refusal.
		assertEquals("0 示例sdk初始化成功", answers.take());
		assertEquals("-2 正在初始化", answers.take());
	}

	@Test
	public void failedLoadAnswersWithTheFailureAndInitCanRunAgain() throws Exception {
		assertEquals("0 示例sdk初始化成功", init());
		UCGameSdk.defaultSdk().exit(null);
		// A plain file where the ucgamesdk directory should be makes the module load fail, and
		// init answers -2. Once the file is removed, init succeeds again, so a failure leaves no
		// lasting block.
		File sdkDir = new File(activity.getFilesDir().getParent(), "ucgamesdk");
		FileUtil.delete(sdkDir.getPath());
		assertTrue(sdkDir.createNewFile());
		assertEquals("-2 示例sdk初始化失败", init());
		UCGameSdk.defaultSdk().exit(null);
		assertTrue(sdkDir.delete());
		assertEquals("0 示例sdk初始化成功", init());
	}

	@Test
	public void lifecycleReachesTheRootModuleOnceLoaded() throws Exception {
		ActivityController<MainActivtyForRonghe> launcher = launch();
		launcher.pause();
		// While the root module is loaded, a pause reaches it. After exit, resume logs nothing
		// from it, so exit stops lifecycle forwarding.
		assertTrue(Phone.logged("ucgamesdk_root", "lifeCycle LIFE_ON_PAUSE " + MainActivtyForRonghe.class.getName()));
		UCGameSdk.defaultSdk().exit(null);
		// The log is cleared first, so the check below sees only what resume produced.
		ShadowLog.clear();
		launcher.resume();
		assertFalse(Phone.logged("ucgamesdk_root", "lifeCycle"));
		assertEquals("0 示例sdk初始化成功", init());
	}

	@Test
	public void endSdkUnplugsTheModulesAndNextInitLoadsThem() throws Exception {
		assertEquals("0 示例sdk初始化成功", init());
		// UCEndSDK makes the log module report "unplugged" and drops it from PluginManager. The
		// next init registers it again.
		MainActivtyForRonghe.UCEndSDK();
		assertTrue(Phone.logged("ucgamesdk_log", "unplugged"));
		assertNull(PluginManager.getInstance().getPluginByPackage(LOG_MODULE));
		assertEquals("0 示例sdk初始化成功", init());
		assertNotNull(PluginManager.getInstance().getPluginByPackage(LOG_MODULE));
	}
}
