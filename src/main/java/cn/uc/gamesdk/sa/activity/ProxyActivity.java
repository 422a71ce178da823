/*
 * Android Activity that shows a plugin activity. onCreate reads the plugin class name from the
 * launching intent's extras and hands it to a PluginProxy. The overrides route assets, resources,
 * theme, class loading and key presses to that proxy, and fall back to the host activity's own
 * values wherever the proxy built nothing.
 */
package cn.uc.gamesdk.sa.activity;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.uc.gamesdk.sa.util.AppContextHolder;

public class ProxyActivity extends Activity {

    private String className = "";

    private PluginProxy proxy = new PluginProxy(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Without an application context, the activity closes at once and no plugin is loaded.
        if (AppContextHolder.context == null) {
            this.finish();
        } else {
            Bundle bundle = getIntent().getExtras();
            className = bundle.getString("className");
            proxy.load(className);
            proxy.onCreate(savedInstanceState);
        }
    }

    @Override
    public AssetManager getAssets() {
        return proxy.getAssetManager() == null ? super.getAssets() : proxy
                .getAssetManager();
    }

    @Override
    public Resources getResources() {
        return proxy.getResources() == null ? super.getResources() : proxy
                .getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        return proxy.getTheme() == null ? super.getTheme() : proxy.getTheme();
    }

    @Override
    public ClassLoader getClassLoader() {
        return proxy.getClassLoader();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return proxy.onKeyDown(keyCode, event) || super.onKeyDown(
                keyCode, event);
    }


}
