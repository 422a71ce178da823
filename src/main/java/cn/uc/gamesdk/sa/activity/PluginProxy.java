/*
 * Hosts a plugin activity class inside a real Android Activity. load finds the plugin module for a
 * class name and, when one exists, builds the plugin's class loader, activity entry, AssetManager,
 * Resources and Theme, in that order, because each step reads what the one before it produced.
 * onCreate then creates the plugin class through that loader, attaches the host activity and
 * starts it, and onKeyDown forwards keys to it. The getters hand the built objects back to the
 * host activity. Any object that a skipped or failed step left null stays null.
 */
package cn.uc.gamesdk.sa.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.uc.gamesdk.sa.loader.PluginManager;
import cn.uc.gamesdk.sa.log.ShellLogger;
import cn.uc.gamesdk.sa.iface.IModuleInfo;
import cn.uc.gamesdk.sa.iface.activity.PluginImpl;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PluginProxy {


    private static final String TAG = "ProxyImpl";

    /**
     * Stays null until onCreate builds the plugin; onKeyDown relies on that to report keys as
     * unhandled.
     */
    private PluginImpl plugin;

    private IModuleInfo moduleInfo = null;

    /**
     * Manifest entry for className found in the plugin APK. resolveActivity fills in its theme
     * when the entry declares none.
     */
    private ActivityInfo activityInfo;

    private PackageInfo packageInfo;

    private Resources resources;

    private AssetManager assetManager;

    private Resources.Theme theme;

    private String className;

    private Activity activity;

    private DexClassLoader pluginClassLoader;

    public PluginProxy(Activity activity) {
        this.activity = activity;
    }


    //用于设置引用的plugin jar包的activity 名称
    public void load(String clazz) {
        this.className = clazz;
        // A null module means no plugin owns this class, so none of the build steps run and every
        // getter keeps returning null.
        moduleInfo = PluginManager.getInstance().getPluginByClassName(className);

        if (moduleInfo != null) {
            // The order matters: createAssetManager needs the module's APK path, createResources
            // wraps that asset manager, and createTheme reads both the resources and the theme
            // that resolveActivity chose.
            resolveActivity();
            createAssetManager();
            createResources();
            createTheme();
        }
    }

    @SuppressLint("NewApi")
    public void onCreate(Bundle saveInstance) {
        try {
            // Loads the class through the plugin's DexClassLoader, so load must have found a
            // module first. The class needs a public no-argument constructor and must implement
            // PluginImpl; otherwise the exception is caught and logged, and plugin stays null.
            Class<?> pluginClass = getClassLoader().loadClass(className);
        /* 得到插件类的默认构造方法 */
            Constructor<?> constructor = pluginClass.getConstructor();
        /* 生成插件实例 */
            plugin = (PluginImpl) constructor.newInstance();
        /* 把代理Activity作为Plugin的成员Activity，并调用Plugin的onCreate方法 */
            plugin.attach(activity);
            // The plugin always receives a fresh empty Bundle; saveInstance is not handed on.
            plugin.onCreate(new Bundle());

        } catch (Exception e) {
            ShellLogger.logError(TAG,"onCreate","INNER","",e,2);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unhandled when onCreate could not create the plugin.
        return plugin != null && plugin.onKeyDown(keyCode, event);
    }

    private void resolveActivity() {
        try {
            this.pluginClassLoader = moduleInfo.getClassLoader();
            // Reads only the manifest of the APK file; GET_ACTIVITIES makes its activities array
            // available.
            packageInfo = activity.getPackageManager()
                    .getPackageArchiveInfo(moduleInfo.getApkPath(),
                            PackageManager.GET_ACTIVITIES);

            if (null != packageInfo.activities
                    && packageInfo.activities.length > 0) {// 默认使用apk第一个activity

                // With no class name, the first activity declared in the APK is used, and its name
                // becomes className for onCreate.
                if (className == null) {
                    className = packageInfo.activities[0].name;
                }

                int defaultTheme = packageInfo.applicationInfo.theme;
                for (ActivityInfo candidate : packageInfo.activities) {
                    if (candidate.name.equals(className)) {
                        activityInfo = candidate;
                        // Theme fallback order: the activity's own theme, then the application's,
                        // then the platform default, which is Theme_DeviceDefault on API 14 and
                        // later and the plain Theme before that.
                        if (activityInfo.theme == 0) {
                            if (defaultTheme != 0) {
                                activityInfo.theme = defaultTheme;
                            } else {
                                if (Build.VERSION.SDK_INT >= 14) {
                                    activityInfo.theme = android.R.style.Theme_DeviceDefault;
                                } else {
                                    activityInfo.theme = android.R.style.Theme;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ShellLogger.logError(TAG,"onCreate","INNER","",e,2);
        }
    }


    private void createAssetManager() {
        try {
            // Created reflectively and pointed at the plugin APK through addAssetPaths, so assets
            // resolved through it come from the plugin file.
            assetManager = AssetManager.class.newInstance();

            Method method = assetManager.getClass().getMethod("addAssetPaths",
                    new Class[]{String[].class});
            method.invoke(assetManager, new Object[]{new String[]{moduleInfo
                    .getApkPath()}});
        } catch (Exception e) {
            ShellLogger.logError(TAG,"createAssetManager","INNER","",e,2);
        }
    }

    private void createResources() {
        try {
            // Display metrics and configuration come from the host application, so plugin
            // resources resolve for the same screen and configuration.
            Resources superRes = activity.getApplicationContext().getResources();
            resources = new Resources(assetManager,
                    superRes.getDisplayMetrics(),
                    superRes.getConfiguration());
        } catch (Exception e) {
            ShellLogger.logError(TAG,"createResource","INNER","",e,2);
        }
    }

    private void createTheme() {
        try {
            // A positive theme id is also set on the host activity, so its own theme carries the
            // plugin style.
            if (activityInfo.theme > 0) {
                activity.setTheme(activityInfo.theme);
            }
            Resources.Theme superTheme = activity.getTheme();
            // The new theme starts as a copy of the host theme. The plugin style is then applied
            // with force set to true, so plugin attributes override the copied ones.
            theme = resources.newTheme();
            theme.setTo(superTheme);
            theme.applyStyle(activityInfo.theme, true);
        } catch (Exception e) {
            ShellLogger.logError(TAG,"createTheme","INNER","",e,2);
        }
    }

    /**
     * @return the pluginClassLoader
     */
    public DexClassLoader getClassLoader() {
        return pluginClassLoader;
    }

    /**
     * @return the resources
     */
    public Resources getResources() {
        return resources;
    }

    /**
     * @return the assetManager
     */
    public AssetManager getAssetManager() {
        return assetManager;
    }

    /**
     * @return the theme
     */
    public Resources.Theme getTheme() {
        return theme;
    }

}
