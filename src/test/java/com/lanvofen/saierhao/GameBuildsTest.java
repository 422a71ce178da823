/*
 * Runs the same checks against every channel build's copy of the game classes, which it finds by
 * package name and reaches through reflection and the Phone helpers. Each test names a class as
 * pkg plus a simple name, so each build must supply all of those classes. Purchases are started
 * through the static entry points the game's scripts call, and their outcomes are read back from
 * the lines that the stubs and the game write to the log.
 */
package com.lanvofen.saierhao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

/** The game's start, launch routing, hosts, purchases, exit dialog, more-games screen and analytics, in the root build and in each channel build. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GameBuildsTest {

	@Parameters(name = "{0}")
	public static Collection<Object[]> builds() {
		// The array holds 13 rows for the 13 names, so it must grow whenever names does.
		Object[][] builds = new Object[13][];
		String[] names = {"root", "anzhi", "bd", "guopan", "huawei", "jinli", "kupai", "lenovo", "mi", "oppo", "qihu", "tencent", "vivo"};
		for (int i = 0; i < names.length; i++) {
			builds[i] = new Object[] {names[i]};
		}
		return Arrays.asList(builds);
	}

	private final String pkg;

	public GameBuildsTest(String build) {
		// The root build sits directly in com.lanvofen.saierhao; any other build sits in a
		// subpackage, e.g. "mi" gives com.lanvofen.saierhao.mi.
		pkg = "com.lanvofen.saierhao" + (build.equals("root") ? "" : "." + build);
	}

	@Test
	public void launcherStartsTheHostForTheSim() throws Exception {
		// 46001 routes to ChildOfUnityPlayerNativeActivity, 46000 and 46002 to the CMCC host, and
		// 46003, no operator or an unlisted one such as 46011 to MyUnityPlayerNativeActivity.
		String[][] routes = {
				{"46001", "ChildOfUnityPlayerNativeActivity"},
				{"46000", "CMCCUnityPlayerNativeActivity"},
				{"46002", "CMCCUnityPlayerNativeActivity"},
				{"46003", "MyUnityPlayerNativeActivity"},
				{"", "MyUnityPlayerNativeActivity"},
				{"46011", "MyUnityPlayerNativeActivity"}};
		for (String[] route : routes) {
			Phone.insertSim(route[0]);
			Activity launcher = Phone.start(pkg + ".MainActivtyForRonghe");
			// The operator is the assertion message, so a failing row names itself.
			assertEquals(route[0], pkg + "." + route[1], shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
			assertTrue(route[0], launcher.isFinishing());
		}
	}

	@Test
	public void applicationInitialisesUtilsAndLoadsMegjbForCmcc() throws Exception {
		for (String sim : new String[] {"46001", "46000", "46003", ""}) {
			// Clearing per SIM keeps a line logged for an earlier SIM from counting for the next.
			ShadowLog.clear();
			Phone.insertSim(sim);
			Application app = Phone.createApplication(pkg + ".MyApplication");
			assertSame(app, Phone.call(pkg + ".MyApplication", "getInstance"));
			assertTrue(sim, Phone.logged("Utils", "initSDK"));
			// Every SIM must initialise Utils, but only 46000 must write the megjb line.
			assertEquals(sim, sim.equals("46000"), Phone.logged("cmcc", "out  ..  megjb"));
		}
	}

	@Test
	public void hostsShowThePlayerAndForwardToIt() throws Exception {
		for (String host : new String[] {"ChildOfUnityPlayerNativeActivity", "CMCCUnityPlayerNativeActivity", "MyUnityPlayerNativeActivity"}) {
			ShadowLog.clear();
			ActivityController<? extends Activity> controller =
					Robolectric.buildActivity(Class.forName(pkg + "." + host).asSubclass(Activity.class)).setup();
			Activity activity = controller.get();
			assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
			assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
			assertTrue(host, Phone.logged("FlurryAgent", "session started " + host));
			controller.pause();
			assertTrue(Phone.logged("UnityPlayer", "pause"));
			controller.resume();
			assertTrue(Phone.logged("UnityPlayer", "resume"));
			controller.windowFocusChanged(true);
			assertTrue(Phone.logged("UnityPlayer", "windowFocusChanged true"));
			// The back key must go to the player rather than finish the host.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(Phone.logged("UnityPlayer", "injectEvent KeyEvent"));
			assertFalse(activity.isFinishing());
			long now = SystemClock.uptimeMillis();
			activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
			assertTrue(Phone.logged("UnityPlayer", "injectEvent MotionEvent"));
			// The Flurry stub ends a session only for the context that started it, so this line
			// proves the host passed itself both times.
			controller.pause().stop();
			assertTrue(Phone.logged("FlurryAgent", "session ended " + host));
			controller.destroy();
			assertTrue(Phone.logged("UnityPlayer", "quit"));
		}
	}

	@Test
	public void getInstanceGivesTheHostThatRunsNow() throws Exception {
		String host = pkg + ".ChildOfUnityPlayerNativeActivity";
		ActivityController<? extends Activity> first = Robolectric.buildActivity(Class.forName(host).asSubclass(Activity.class)).setup();
		assertSame(first.get(), Phone.call(host, "getInstance"));
		// After the first host is destroyed, a newly started one must become getInstance's answer.
		first.pause().stop().destroy();
		assertSame(Phone.start(host), Phone.call(host, "getInstance"));
	}

	@Test
	public void paymentScreenBroughtBackWithoutAProductCloses() throws Exception {
		Class<? extends Activity> payment = Class.forName(pkg + ".TestAct").asSubclass(Activity.class);
		// Clears the static product id; setup with a non-null Bundle then acts as a recreated
		// screen, which must finish at once.
		payment.getField("goodsId").set(null, null);
		assertTrue(Robolectric.buildActivity(payment).setup(new Bundle()).get().isFinishing());
	}

	@Test
	public void unicomPurchaseAnswersUnity() throws Exception {
		Phone.insertSim("46001");
		Phone.start(pkg + ".ChildOfUnityPlayerNativeActivity");
		Phone.call(pkg + ".MyApplication", "StartActivity0", "7");
		// StartActivity0 makes the current host start TestAct, and follow starts that screen.
		Activity payment = Phone.follow(UnityPlayer.currentActivity);
		assertEquals(pkg + ".TestAct", payment.getClass().getName());
		boolean payCalled = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Utils")) {
			// The order id must be 14 digits followed by the fixed 2222222222.
			payCalled |= item.msg.matches("pay 7 order \\d{14}2222222222");
		}
		assertTrue(payCalled);
		// The Utils stub answers 3 only once initialised and given a product code, and that answer
		// must reach Unity as cancel.
		assertTrue(Phone.logged("Unity", "PayBackGameObejct.CallBackMessgae(cancel)"));
		assertTrue(payment.isFinishing());
	}

	@Test
	public void everyUtilsAnswerReachesUnity() throws Exception {
		Activity host = Phone.start(pkg + ".ChildOfUnityPlayerNativeActivity");
		Field goodID = host.getClass().getField("goodID");
		String[] messages = {"success", "fail", "cancel"};
		// ret 1 to 3 map to messages[ret - 1], e.g. ret 2 gives fail; each answer is checked both
		// through TestAct and through the host's own pay().
		for (int ret = 1; ret <= 3; ret++) {
			ShadowLog.clear();
			answerPayments(ret);
			try {
				Phone.call(pkg + ".MyApplication", "StartActivity0", "7");
				assertTrue(Phone.follow(host).isFinishing());
				assertTrue(Phone.logged("Unity", "PayBackGameObejct.CallBackMessgae(" + messages[ret - 1] + ")"));
				ShadowLog.clear();
				// pay() takes its product from the host's public goodID field.
				goodID.set(host, "7");
				host.getClass().getMethod("pay").invoke(host);
				assertTrue(Phone.logged("Unity", "PayBackGameObejct.CallBackMessgae(" + messages[ret - 1] + ")"));
			} finally {
				answerPayments(0);
			}
		}
	}

	/** Makes Utils answer every payment with ret, the paid answer 1 included; 0 brings back the stand-in. */
	private static void answerPayments(final int ret) throws Exception {
		Field instance = Utils.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The anonymous subclass overrides only pay, so its initSDK and lifecycle calls still
		// behave as the stub's do.
		instance.set(null, ret == 0 ? null : new Utils() {
			@Override
			public void pay(Context context, String paycode, String orderId, UnipayPayResultListener listener) {
				listener.PayResult(paycode, ret, 0, "");
			}
		});
		// Calls initSDK on whatever instance is now held, the fresh stub when ret is 0, so the
		// stub's pay does not fail for want of init.
		Utils.getInstances().initSDK(null, null);
	}

	@Test
	public void telecomPurchaseAnswersUnity() throws Exception {
		Phone.start(pkg + ".MyUnityPlayerNativeActivity");
		Phone.call(pkg + ".MyUnityPlayerNativeActivity", "StartActivity0", "5");
		// The EgamePay stub logs the params map, so each key=value entry shows; answering cancel
		// implies the host had called EgamePay.init.
		assertTrue(Phone.logged("EgamePay", "toolsAlias=5"));
		assertTrue(Phone.logged("EgamePay", "toolsDesc="));
		assertTrue(Phone.logged("Unity", "Default SharedCTCCSDK.Cancel(Cancel)"));
		// An empty product gives an empty toolsAlias, which the stub answers with payFailed.
		Phone.call(pkg + ".MyUnityPlayerNativeActivity", "StartActivity0", "");
		assertTrue(Phone.logged("Unity", "Default SharedCTCCSDK.Fail(Fail)"));
	}

	@Test
	public void exitDialogExitsOrKeepsTheGame() throws Exception {
		// Exit calls the callback's exit and Cancel its cancel, through the CheckTool stub's
		// dialog.
		int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE};
		for (int button : buttons) {
			Activity host = Phone.start(pkg + ".MyUnityPlayerNativeActivity");
			Phone.call(pkg + ".MyUnityPlayerNativeActivity", "MyExitCallBack");
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			// Runs any work queued on the main looper before isFinishing is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, host.isFinishing());
		}
	}

	@Test
	public void moreGamesOpensTheMoreGamesScreen() throws Exception {
		Phone.start(pkg + ".MyUnityPlayerNativeActivity");
		Phone.call(pkg + ".MyUnityPlayerNativeActivity", "MyMoreGame");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Reset so the second check cannot see the first dialog.
		ShadowDialog.reset();
		Phone.start(pkg + ".MoreGameActivity");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void timedEventStaysOpenUntilEnded() throws Exception {
		for (String host : new String[] {"ChildOfUnityPlayerNativeActivity", "MyUnityPlayerNativeActivity"}) {
			String cls = pkg + "." + host;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("level", "3");
			// Phone.call picks an overload by name and argument count only, so three, two and one
			// arguments select different LogEvent and EndTimedEvent methods.
			Phone.call(cls, "LogEvent", "run", params, true);
			Phone.call(cls, "LogEvent", "jump", false);
			ShadowLog.clear();
			// jump was logged untimed, so no timed event is open for it.
			Phone.call(cls, "EndTimedEvent", "jump");
			assertTrue(Phone.logged("FlurryAgent", "no open timed event jump"));
			Phone.call(cls, "EndTimedEvent", "run", params);
			// The params map prints as {level=3}.
			assertTrue(Phone.logged("FlurryAgent", "event run {level=3} ended"));
			ShadowLog.clear();
			Phone.call(cls, "EndTimedEvent", "run");
			// The first end removed run, so a second end finds nothing open.
			assertTrue(Phone.logged("FlurryAgent", "no open timed event run"));
		}
	}
}
