package cn.uc.gamesdk.sa.iface;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.iface.open.UCCallbackListener;

/**
 * A module's entry: runs one of the functions the module declares.
 */
public interface IDispatcher {

	public void invoke(String command, Bundle data, Activity activity, UCCallbackListener<Bundle> callback);
}
