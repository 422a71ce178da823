/*
 * Shell entry point that loads plugin code in the background and forwards init and lifecycle calls
 * to dispatchers that PluginManager looks up by function id. Callers register the init listener
 * under callback key 0 with setCallback, and may call setDebugConfig, before init. pluginLoaded is
 * shared static state: init sets it, lifeCycle only forwards while it is true, and exit clears it
 * so the next init loads again. After the plugin reports its init result, the payment bridge is
 * set up on another thread with the callback stored under key 1.
 */
package cn.uc.gamesdk.sa;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import cn.uc.gamesdk.sa.loader.PluginManager;
import cn.uc.gamesdk.sa.log.ShellLogger;
import cn.uc.gamesdk.sa.paysdk.PaySdkBridge;
import cn.uc.gamesdk.sa.util.AppContextHolder;
import cn.uc.gamesdk.sa.util.FileUtil;
import cn.uc.gamesdk.sa.iface.IDispatcher;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;
import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

import java.io.File;

import org.json.JSONObject;

/**
 * sdk壳类
 */
public class UCGameSdk {
	private static final String TAG = UCGameSdk.class.getSimpleName();

	/** UCGameSdk实例 */
	private static UCGameSdk sharedInstance = null;
	
	/** 插件是否已加载 */
	private volatile static boolean pluginLoaded = false;

	/**
	 * Callbacks keyed by type, shared by all instances: key 0 must hold the init listener and key
	 * 1 is handed to payment init, possibly as null.
	 */
	private static SparseArray<Object> callbacks = new SparseArray<Object>();
	
	/** 支付sdk服务 */
	private static PaySdkBridge paymentService;

	/**
	 * Guards the check-and-set of initializing so two init calls cannot both pass the check.
	 */
	private final static Object initLock = new Object();
	
	private static boolean initializing = false;
	
	/** 调试模式相关配置,由外部传入 */
	private JSONObject debugConfig = null;

	public static UCGameSdk defaultSdk() {
		synchronized (UCGameSdk.class) {
			if (sharedInstance == null) {
				sharedInstance = new UCGameSdk();
			}
		}
		return sharedInstance;
	}

	private UCGameSdk() {
	}
	
	public void setCallback(int callbackType, Object callback) {
		callbacks.put(callbackType, callback);
	}

	/**
	 * Rejects a missing or wrongly typed key-0 entry, so the unchecked cast in init cannot fail.
	 */
	private void checkInitListener() throws IllegalArgumentException {
		Object initListener =  callbacks.get(0);
		if (initListener == null || (! (initListener instanceof UCCallbackListener<?>))) {
			throw new IllegalArgumentException(
					"must call setCallback(CallbackType.SDK_INIT_LISTENER, "
							+ "new UCCallbackListener<String>(){}).");
		}
	}

	/**
	 * sdk初始化
	 * 
	 * @param act 游戏主activity
	 * @param initPayData 由计费接口提供,SDK内部用来初始化计费
	 * @throws IllegalArgumentException 若在调用本方法前没有设置sdk客户端初始化监听器logic
	 */
	@SuppressWarnings("unchecked")
	public void init(final Activity act, final Bundle initPayData)
			throws IllegalArgumentException {
		this.checkInitListener();
		
		final UCCallbackListener<String> listener = ((UCCallbackListener<String>) this.callbacks.get(0));
		// Only one init may run at a time; a second call while one is pending gets status -2 at
		// once. The flag is cleared once the listener has the result, a failure included.
		synchronized (initLock) {
			if (initializing) {
				listener.callback(-2, "正在初始化");
				return;
			}
			initializing = true;
		}

		// optBoolean gives false when devMode is absent.
		if (this.debugConfig != null)
			ShellLogger.setDebugEnabled(this.debugConfig.optBoolean("devMode"));
		
		// Replaced on every init call, even one that later returns early.
		paymentService = new PaySdkBridge(initPayData);
		// With a null activity, nothing more runs and the listener is not called.
		if (act != null && listener != null) {
			// context赋值
			final Context ctx = act.getApplicationContext();
			// PluginManager.load reads this static context on the background thread, so it must be
			// set first.
			AppContextHolder.context = ctx;
			ShellLogger.setLogDirectory(ctx.getCacheDir() + File.separator + "ucgamesdk");
			
			// 内存检测
			if (! FileUtil.checkMemory(2)) {
				// Low memory ends init at once with status -2, and the flag is cleared so init can
				// be retried.
				listener.callback(-2, "手机内存不足，初始化失败");
				initializing = false;
				return;
			}
			
			// 回调代理
			final UCCallbackListener<Bundle> proxyCallback = new UCCallbackListener<Bundle>() {
				@Override
				public void callback(int statuscode, Bundle data) {
					// Called by the plugin's dispatcher, possibly on its own thread.
					onInitResult(statuscode, data);
				}
				public void onInitResult(int statuscode, Bundle data) {
					// 收到初始化结果后,重置初始化失败次数
					SharedPreferences pref = PluginManager.getInstance().getPrefs(act);
					// Reset pairs with the increment made before loading, so the stored count only
					// grows across attempts that never reach a result.
					pref.edit().putInt(PluginManager.PREF_KEY_INIT_FAILED_TIMES, 0).commit();
					
					String msg = data.getString("initCallbackMsg");
					// Fills a missing or empty message: status -100 gets the failure text, any
					// other status such as 0 gets the success text.
					if (msg == null || msg.isEmpty()) {
						if (statuscode == -100)
							msg = "示例sdk初始化失败";
						else
							msg = "示例sdk初始化成功";
					}
					listener.callback(statuscode, msg);
					
					UCGameSdk.initializing = false;
					
					// Payment init gets a copy of the plugin's result bundle and runs off the
					// caller's thread.
					if (UCGameSdk.paymentService.isAvailable()) {
						final Bundle payInitData = new Bundle(data);
						new Thread(new Runnable() {
							public void run() {
								// 插入支付回调
								UCGameSdk.paymentService.initSdk(act, payInitData, callbacks.get(1));
							}
						}).start();
					} else {
						// The stat event is sent only when init succeeded with status 0 and no
						// payment service is present.
						if (statuscode == 0) {
							reportPaymentNotFound();
						}
					}
				}
			};
			
			new Thread(new Runnable() {
				public void run() {
					// Loading happens once until exit resets the flag; the counter is raised
					// before load, so an attempt that dies mid-load stays counted.
					if (! pluginLoaded) {
						// 初始化失败计数
						SharedPreferences pref = PluginManager.getInstance().getPrefs(act);
						pref.edit().putInt(PluginManager.PREF_KEY_INIT_FAILED_TIMES, 
								pref.getInt(PluginManager.PREF_KEY_INIT_FAILED_TIMES, 0)+1).commit();
						
						pluginLoaded = PluginManager.getInstance().load(AppContextHolder.context);
					}
					
					if (pluginLoaded) {
						IDispatcher dispatcher = PluginManager.getInstance().getDispatcher("init");
						if (dispatcher != null) {
							Bundle data = new Bundle();
							if (debugConfig != null) {
								// Debug settings reach the plugin as a JSON string under
								// debug_config.
								data.putString("debug_config", debugConfig.toString());
							}
							dispatcher.invoke("init", data, act, proxyCallback);
						} else {
							ShellLogger.debug(TAG, "init", "获取不到Dispatcher：init");
							// No init dispatcher counts as failure, status -2.
							listener.callback(-2, "示例sdk初始化失败");
							initializing = false;
						}
					} else {
						ShellLogger.debug(TAG, "init", "加载apk发生错误：init");
						listener.callback(-2, "示例sdk初始化失败");
						initializing = false;
					}
				}
			}).start();
		}
	}
	
	public void lifeCycle(Activity act, ActivityLifeCycle state) {
		if (pluginLoaded) {
			IDispatcher dispatcher = PluginManager.getInstance().getDispatcher("lifeCycle");
			if (dispatcher != null) {
				Bundle data = new Bundle();
				// The state is sent as its enum ordinal, so reordering ActivityLifeCycle changes
				// the values the plugin receives.
				data.putInt("life_state", state.ordinal());
				dispatcher.invoke("lifeCycle", data, act, null);
			} else {
				ShellLogger.debug(TAG, "lifeCycle", "获取不到Dispatcher：lifeCycle");
			}
		}
	}
	
	/**
	 * Sends a stat event through the peg dispatcher; any exception, including a null dispatcher,
	 * is swallowed.
	 */
	private void reportPaymentNotFound() {
		try {
			IDispatcher dispatcher = PluginManager.getInstance().getDispatcher("peg");
			Bundle data = new Bundle();
			data.putString("stat_event", "sg_app_payment_not_found");
			data.putString("stat_content", "");
			dispatcher.invoke("peg", data, null, null);
		} catch (Exception e) {}
	}
	
	/** 设置调试模式相关配置(此方法必须在init()前设置才会生效) */
	public void setDebugConfig(JSONObject debugConfig) {
		this.debugConfig = debugConfig;
	}
	
	/** 游戏退出 */
	public void exit(UCCallbackListener<String> listener) {
		// Unloads before clearing the flag; the listener then always gets status 0.
		PluginManager.getInstance().unload();
		pluginLoaded = false;
		if (listener != null) listener.callback(0, "游戏退出");
	}
	
}
