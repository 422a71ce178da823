/*
 * Stand-in for the Dispatcher of UC's root SDK module, which a device loads from root.apk. init
 * answers 0 once the shell has handed the module its context (else -100), lifeCycle and peg log
 * what they get (tag "ucgamesdk_root").
 */
package cn.uc.gamesdk.sa.plugin.root;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.IDispatcher;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

public class Dispatcher implements IDispatcher {
	private static final String TAG = "ucgamesdk_root";
	private static Context globalContext;

	public Dispatcher() {
	}

	public Dispatcher(Context context) {
		globalContext = context;
	}

	@Override
	public void invoke(String command, Bundle data, Activity activity, UCCallbackListener<Bundle> callback) {
		if ("init".equals(command)) {
			int status = globalContext == null ? -100 : 0;
			Log.i(TAG, "init " + status);
			callback.callback(status, new Bundle());
		} else if ("lifeCycle".equals(command)) {
			ActivityLifeCycle state = ActivityLifeCycle.values()[data.getInt("life_state")];
			Log.i(TAG, "lifeCycle " + state + " " + activity.getClass().getName());
		} else if ("peg".equals(command)) {
			Log.i(TAG, "peg " + data.getString("stat_event"));
		}
	}
}
