/* Stand-in for the screen of UC's root SDK module: a plain text view in the ProxyActivity. */
package cn.uc.gamesdk.sa.plugin.root;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.uc.gamesdk.sa.iface.activity.PluginImpl;

public class SdkScreen implements PluginImpl {
	private Activity activity;

	@Override
	public void attach(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		TextView text = new TextView(activity);
		text.setText("UC game SDK");
		activity.setContentView(text);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
