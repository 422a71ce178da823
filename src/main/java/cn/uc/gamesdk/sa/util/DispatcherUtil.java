package cn.uc.gamesdk.sa.util;

import cn.uc.gamesdk.sa.iface.IDispatcher;
import cn.uc.gamesdk.sa.loader.PluginInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates each module's Dispatcher (the class Dispatcher in the module's package) through the
 * module's class loader, and keeps one per module until clearCache.
 */
public class DispatcherUtil {

    private static final Map<String, IDispatcher> cache = new HashMap<String, IDispatcher>();

    /**
     * Null when the module has no class loader yet or its Dispatcher cannot be made.
     */
    public static synchronized IDispatcher getDispatcher(PluginInfo info) {
        IDispatcher dispatcher = cache.get(info.getPackageName());
        if (dispatcher == null && info.getClassLoader() != null) {
            try {
                Class<?> cls = info.getClassLoader().loadClass(info.getPackageName() + ".Dispatcher");
                dispatcher = (IDispatcher) cls.newInstance();
                cache.put(info.getPackageName(), dispatcher);
            } catch (Exception e) {
                Assertions.reportException(e);
            }
        }
        return dispatcher;
    }

    public static List<IDispatcher> getDispatchers(List<PluginInfo> infos) {
        List<IDispatcher> dispatchers = new ArrayList<IDispatcher>();
        for (PluginInfo info : infos) {
            IDispatcher dispatcher = getDispatcher(info);
            if (dispatcher != null) {
                dispatchers.add(dispatcher);
            }
        }
        return dispatchers;
    }

    public static synchronized void clearCache() {
        cache.clear();
    }
}
