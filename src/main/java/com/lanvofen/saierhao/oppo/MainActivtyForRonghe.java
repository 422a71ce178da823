package com.lanvofen.saierhao.oppo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

/**
 * Router that starts one of three Unity activities by SIM operator, then finishes, so leaving the
 * started activity leaves the app.
 */
public class MainActivtyForRonghe extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// pick the activity that matches the SIM card's operator
		String simOperator = SIMOperator.getSIMOperator(this);
		// getSIMOperator must not return null here, or equals() throws.
		if (simOperator.equals("UNICOM")) {
			Log.e("UNICOM", "go to UNICOM mainactivety");
			Intent intent_unicom = new Intent(this,
					ChildOfUnityPlayerNativeActivity.class);
			startActivity(intent_unicom);
		} else if (simOperator.equals("CMCC")) {
			Log.e("CMCC", "go to cmcc mainactivety");
			Intent intent_cmcc = new Intent(this,
					CMCCUnityPlayerNativeActivity.class);
			startActivity(intent_cmcc);
		} else if (simOperator.equals("CHINANET")) {
			Log.e("CTCC", "go to CTTCC mainactivety");
			Intent intent_ctcc = new Intent(this,
					MyUnityPlayerNativeActivity.class);
			Log.e("cttc", " cmcc mainactivety");
			startActivity(intent_ctcc);
		} else {
			Log.e("UNKNOWN", "no  ..  sim");
			Intent intent_ctcc = new Intent(this,
					MyUnityPlayerNativeActivity.class);
			Log.e("cttc", " cmcc mainactivety");
			startActivity(intent_ctcc);
		}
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
