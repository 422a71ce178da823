package com.lanvofen.saierhao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

/**
 * Android's part, for the tests and RunGame: the SIM in the phone, the application, the activities
 * that the app starts, and the logcat they write.
 */
public class Phone {

	public static void insertSim(String operator) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	/** Creates the build's application on the phone's base context and runs its onCreate. */
	public static Application createApplication(String className) throws Exception {
		Application app = (Application) Class.forName(className).newInstance();
		Method attach = Application.class.getDeclaredMethod("attach", Context.class);
		attach.setAccessible(true);
		attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
		app.onCreate();
		return app;
	}

	public static Activity start(String className) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), Class.forName(className)));
	}

	/** Creates, starts and resumes the activity that the intent names. */
	public static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Starts the activity that the given one started last, or gives null when it started none. */
	public static Activity follow(Activity from) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		return next == null ? null : start(next);
	}

	public static Object call(String className, String method, Object... args) throws Exception {
		for (Method m : Class.forName(className).getMethods()) {
			if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
				return m.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(className + "." + method);
	}

	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Waits up to 30 seconds for a line that another thread writes. */
	public static boolean awaitLog(String tag, String text) throws InterruptedException {
		for (int i = 0; i < 300 && !logged(tag, text); i++) {
			Thread.sleep(100);
		}
		return logged(tag, text);
	}
}
