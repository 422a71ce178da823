package cn.uc.gamesdk.sa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

	private Activity showScreen() throws Exception {
		Intent intent = new Intent(context, ProxyActivity.class);
		intent.putExtra("className", "cn.uc.gamesdk.sa.plugin.root.SdkScreen");
		return Phone.start(intent);
	}

	@Test
	public void showsTheModuleScreenItNames() throws Exception {
		assertTrue(PluginManager.getInstance().load(context));
		AppContextHolder.context = context;
		Activity proxy = showScreen();
		TextView screen = (TextView) ((ViewGroup) proxy.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("UC game SDK", screen.getText().toString());
	}

	@Test
	public void finishesWithoutAContext() throws Exception {
		AppContextHolder.context = null;
		assertTrue(showScreen().isFinishing());
	}
}
