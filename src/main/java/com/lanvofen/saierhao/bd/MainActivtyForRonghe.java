/*
 * Startup activity that picks the game activity from the SIM operator string. UNICOM opens
 * ChildOfUnityPlayerNativeActivity and CMCC opens CMCCUnityPlayerNativeActivity. CHINANET and
 * every other value open MyUnityPlayerNativeActivity. It then finishes itself, so it never stays
 * on the back stack.
 */
package com.lanvofen.saierhao.bd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

public class MainActivtyForRonghe extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sim must not be null, since equals is called on it directly.
		String Sim = SIMOperator.getSIMOperator(MainActivtyForRonghe.this);
		if (Sim.equals("UNICOM")) {
			Log.e("UNICOM", "go to UNICOM mainactivety");
			Intent intent = new Intent(MainActivtyForRonghe.this,
					ChildOfUnityPlayerNativeActivity.class);
			startActivity(intent);
		} else if (Sim.equals("CMCC")) {
			Log.e("CMCC", "go to cmcc mainactivety");
			Intent intent = new Intent(MainActivtyForRonghe.this,
					CMCCUnityPlayerNativeActivity.class);
			startActivity(intent);
		} else if (Sim.equals("CHINANET")) {
			Log.e("CTCC", "go to CTTCC mainactivety");
			Intent intent = new Intent(MainActivtyForRonghe.this,
					MyUnityPlayerNativeActivity.class);
			Log.e("cttc"," cmcc mainactivety");
			startActivity(intent);
		} else {
			Log.e("UNKNOWN", "no  ..  sim");
			Intent intent = new Intent(MainActivtyForRonghe.this,
					MyUnityPlayerNativeActivity.class);
			Log.e("cttc"," cmcc mainactivety");
			startActivity(intent);
		}
		// The game replaces the launcher, so leaving the game leaves the app.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
