package com.lanvofen.saierhao;

import android.app.Activity;
import android.app.Application;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * The start: does the host's part of a run and no more. It puts the SIM in the phone, creates the
 * build's application, starts its launcher and each activity that one starts, and with -Dgood makes
 * the call the game's scripts make to buy that product. Then it prints the app's logcat.
 *
 * mvn -q test -Dtest=RunGame -Dchannel=root -Dsim=46001 -Dgood=001
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunGame {
	private static final List<String> FRAMEWORK_TAGS = Arrays.asList("AconfigFlags", "LifecycleMonitor", "OverlayConfig");

	@Test
	public void run() throws Exception {
		String channel = System.getProperty("channel", "root");
		String sim = System.getProperty("sim", "none");
		String good = System.getProperty("good");
		boolean dianxin = channel.equals("dianxin");
		String pkg = "com.lanvofen.saierhao" + (channel.equals("root") || dianxin ? "" : "." + channel);
		String application = pkg + (dianxin ? ".TestDianXinMyApplication" : ".MyApplication");

		Phone.insertSim(sim.equals("none") ? "" : sim);
		if (!channel.equals("uc")) {
			Phone.createApplication(application);
		}
		Activity launcher = Phone.start(pkg + (dianxin ? ".TestDianxinMainActivtyForRonghe" : ".MainActivtyForRonghe"));
		if (channel.equals("uc")) {
			Phone.awaitLog("SDK_INIT_LISTENER", "");
			Phone.awaitLog("PAY_INIT_LISTENER", "");
		}
		System.out.println("Started " + launcher.getClass().getName() + (launcher.isFinishing() ? " (finished)" : ""));
		startAll(launcher);

		if (good != null) {
			Activity host = UnityPlayer.currentActivity;
			if (host == null) {
				System.out.println("No Unity host is up: nothing to buy with.");
			} else if (host.getClass().getSimpleName().equals("MyUnityPlayerNativeActivity")) {
				Phone.call(host.getClass().getName(), "StartActivity0", good);
			} else {
				Phone.call(application, "StartActivity0", good);
			}
			if (host != null) {
				startAll(host);
			}
		}

		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (!FRAMEWORK_TAGS.contains(item.tag)) {
				System.out.println("logcat " + "  VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
			}
		}
	}

	private static void startAll(Activity from) throws Exception {
		for (Activity next = Phone.follow(from); next != null; next = Phone.follow(next)) {
			System.out.println("Started " + next.getClass().getName() + (next.isFinishing() ? " (finished)" : ""));
		}
	}
}
