package cn.uc.gamesdk.sa.iface;

/**
 * A module's class loader, through which a module reaches the other modules.
 */
public interface IClassLoader {

	public IDispatcher getDispatcher(String func);

	public IModuleInfo getModuleInfo(String packageName);
}
