/*
 * Starts ProxyActivity with a module screen's class name in the className extra, then checks what
 * it shows and when it finishes. The modules are loaded and AppContextHolder.context is set before
 * the screen starts; with no context, the proxy finishes at once.
 */
package cn.uc.gamesdk.sa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.uc.gamesdk.sa.loader.PluginManager;
import cn.uc.gamesdk.sa.util.AppContextHolder;

import com.lanvofen.saierhao.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProxyActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Activity showScreen(String className) throws Exception {
		Intent intent = new Intent(context, ProxyActivity.class);
		intent.putExtra("className", className);
		return Phone.start(intent);
	}

	@Test
	public void showsTheModuleScreenItNames() throws Exception {
		assertTrue(PluginManager.getInstance().load(context));
		AppContextHolder.context = context;
		Activity proxy = showScreen("cn.uc.gamesdk.sa.plugin.root.SdkScreen");
		// The module screen's view is the first child of the content frame. Its text shows that
		// the root module's SdkScreen is the one running.
		TextView screen = (TextView) ((ViewGroup) proxy.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("UC game SDK", screen.getText().toString());
	}

	@Test
	public void finishesWithoutAContext() throws Exception {
		AppContextHolder.context = null;
		assertTrue(showScreen("cn.uc.gamesdk.sa.plugin.root.SdkScreen").isFinishing());
	}

	@Test
	public void backClosesAScreenThatNoModuleHolds() throws Exception {
		assertTrue(PluginManager.getInstance().load(context));
		AppContextHolder.context = context;
		// No loaded module's package holds this class. The proxy still opens, and a full back
		// press, down then up, finishes it.
		Activity proxy = showScreen("cn.uc.gamesdk.sa.plugin.gone.Screen");
		proxy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		proxy.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(proxy.isFinishing());
	}
}
