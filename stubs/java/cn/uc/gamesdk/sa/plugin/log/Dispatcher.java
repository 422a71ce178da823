/*
 * Stand-in for the Dispatcher of UC's log SDK module, which a device loads from log.apk: log_i,
 * log_d, log_w and log_e write log_content to logcat under log_tag, until "unplug" ends the module.
 */
package cn.uc.gamesdk.sa.plugin.log;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.uc.gamesdk.sa.iface.IDispatcher;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

public class Dispatcher implements IDispatcher {
	private boolean unplugged;

	@Override
	public void invoke(String command, Bundle data, Activity activity, UCCallbackListener<Bundle> callback) {
		if ("unplug".equals(command)) {
			unplugged = true;
			Log.i("ucgamesdk_log", "unplugged");
		} else if (!unplugged) {
			int priority = Log.INFO;
			if ("log_d".equals(command)) {
				priority = Log.DEBUG;
			} else if ("log_w".equals(command)) {
				priority = Log.WARN;
			} else if ("log_e".equals(command)) {
				priority = Log.ERROR;
			}
			Log.println(priority, data.getString("log_tag"), data.getString("log_content"));
		}
	}
}
