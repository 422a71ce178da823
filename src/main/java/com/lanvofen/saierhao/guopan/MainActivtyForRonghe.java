/*
 * Launch step that picks the game activity from the SIM operator string. UNICOM starts
 * ChildOfUnityPlayerNativeActivity, CMCC starts CMCCUnityPlayerNativeActivity, and CHINANET or any
 * other value starts MyUnityPlayerNativeActivity.
 */
package com.lanvofen.saierhao.guopan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

public class MainActivtyForRonghe extends Activity {
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        Intent intent = null;
        // equals is called on this result, so getSIMOperator must not return null.
        String simProvider = SIMOperator.getSIMOperator(this);
        if (simProvider.equals("UNICOM")) {
           
        	Log.e("UNICOM", "go to UNICOM mainactivety");
        	
        	intent = new Intent(MainActivtyForRonghe.this, ChildOfUnityPlayerNativeActivity.class);
			startActivity(intent);
		}else if (simProvider.equals("CMCC")) {
            
			Log.e("CMCC", "go to cmcc mainactivety");
			
			intent = new Intent(MainActivtyForRonghe.this, CMCCUnityPlayerNativeActivity.class);
			startActivity(intent);
		}else if (simProvider.equals("CHINANET")) {
			
			Log.e("CTCC", "go to CTTCC mainactivety");
			intent = new Intent(MainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
			Log.e("cttc", " cmcc mainactivety");
					startActivity(intent);
		}else{
			
			 // An unknown value or a missing SIM gets the same activity as CHINANET.
			 Log.e("UNKNOWN", "no  ..  sim");
			 intent = new Intent(MainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
			Log.e("cttc", " cmcc mainactivety");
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
