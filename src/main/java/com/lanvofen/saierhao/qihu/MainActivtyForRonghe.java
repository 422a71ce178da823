/*
 * Launcher that picks a Unity host activity from the SIM operator code returned by
 * SIMOperator.getSIMOperator, then finishes itself. "UNICOM" opens
 * ChildOfUnityPlayerNativeActivity, "CMCC" opens CMCCUnityPlayerNativeActivity, and "CHINANET"
 * opens MyUnityPlayerNativeActivity.
 */
package com.lanvofen.saierhao.qihu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

public class MainActivtyForRonghe extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        String sim=SIMOperator.getSIMOperator(this);
        if(sim.equals("UNICOM")){
        	Log.e("UNICOM","go to UNICOM mainactivety");
        	Intent mainintent = new Intent(MainActivtyForRonghe.this, ChildOfUnityPlayerNativeActivity.class);
			startActivity(mainintent);
			}else if(sim.equals("CMCC")){
				Log.e("CMCC","go to cmcc mainactivety");	
				Intent mainintent = new Intent(MainActivtyForRonghe.this, CMCCUnityPlayerNativeActivity.class);
					startActivity(mainintent);
			}else if(sim.equals("CHINANET")){
					Log.e("CTCC","go to CTTCC mainactivety");
				Intent mainintent = new Intent(MainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
				Log.e("cttc"," cmcc mainactivety");
				startActivity(mainintent);
			}
			else
			{
				// Any other code, including an unrecognised one, falls back to the same activity
				// as "CHINANET", so every device reaches a game screen.
				Log.e("UNKNOWN","no  ..  sim");	
				Intent mainintent = new Intent(MainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
				Log.e("cttc"," cmcc mainactivety");
                startActivity(mainintent);
			}
		// The game replaces the launcher, so leaving the game leaves the app.
		finish();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onPause() {
		super.onPause();
	}

}
