/*
 * Checks that PaySdkBridge builds the payment SDK's init intent from two bundles, with its own
 * init data overriding the init result on a shared key, and that the init listener then reports
 * success.
 */
package cn.uc.gamesdk.sa.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.paysdk.face.commons.Response;
import cn.uc.paysdk.face.commons.SDKCallbackListener;
import cn.uc.paysdk.face.commons.SDKError;

import com.lanvofen.saierhao.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaySdkBridgeTest {

	@Test
	public void initIntentCarriesTheKeysAndTheInitDataWins() {
		Bundle initData = new Bundle();
		initData.putString("app_id", "a1");
		// game_id "cp" here competes with gameId "g" in the result; the assertion on "game_id=cp"
		// shows the init data wins.
		initData.putString("game_id", "cp");
		Bundle result = new Bundle();
		result.putString("gameId", "g");
		result.putString("channelId", "c");
		result.putString("userId", "u");
		result.putString("gameSdkVer", "2");
		result.putBoolean("debugMode", true);
		final List<Integer> types = new ArrayList<Integer>();
		PaySdkBridge bridge = new PaySdkBridge(initData);
		assertTrue(bridge.isAvailable());
		bridge.initSdk(Robolectric.buildActivity(Activity.class).get(), result, new SDKCallbackListener() {
			@Override
			public void onSuccessful(int code, Response data) {
				types.add(data.getType());
			}

			@Override
			public void onErrorResponse(SDKError error) {
			}
		});
		// The SDKCore stub logs "initSDK " plus the intent's extras, so each key=value pair is
		// found by substring; biz_id=JY is in neither bundle, so the bridge adds it.
		for (String extra : new String[] {"game_id=cp", "channel_id=c", "user_id=u", "game_sdk_ver=2", "debug_mode=true", "biz_id=JY", "app_id=a1"}) {
			assertTrue(extra, Phone.logged("SDKCore", extra));
		}
		// The stub answers onSuccessful with type 100 only when it gets an activity and a biz_id.
		assertEquals(100, (int) types.get(0));
	}
}
