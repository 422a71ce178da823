/*
 * Lets a module's screen be driven by a host activity that the module does not own.
 */
package cn.uc.gamesdk.sa.iface.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * A module's screen, run inside ProxyActivity.
 */
public interface PluginImpl {

	public void attach(Activity activity);

	public void onCreate(Bundle savedInstanceState);

	/**
	 * Returns true when the screen consumed the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event);
}
