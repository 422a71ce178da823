/*
 * Launch step that reads the SIM operator label from SIMOperator, opens the matching game activity
 * and then finishes itself. "UNICOM" goes to ChildOfUnityPlayerNativeActivity and "CMCC" to
 * CMCCUnityPlayerNativeActivity. "CHINANET" and every other label, including "NO_SIM" and
 * "UNKNOWN", go to MyUnityPlayerNativeActivity.
 */
package com.lanvofen.saierhao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MainActivtyForRonghe extends Activity {
	
    @Override protected void onCreate (Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        
        // getSIMOperator always returns one of its label constants, never null, so the equals
        // calls below cannot throw.
        String sim = SIMOperator.getSIMOperator(this);

		if(sim.equals("UNICOM")){
			Log.e("UNICOM","go to UNICOM mainactivety");
			Intent intent = new Intent(MainActivtyForRonghe.this, ChildOfUnityPlayerNativeActivity.class);
	    	MainActivtyForRonghe.this.startActivity(intent);
		}else if(sim.equals("CMCC")){
			Log.e("CMCC","go to cmcc mainactivety");
			Intent intent = new Intent(MainActivtyForRonghe.this, CMCCUnityPlayerNativeActivity.class);
	    	MainActivtyForRonghe.this.startActivity(intent);
		}else if(sim.equals("CHINANET")){
			Log.e("CTCC","go to CTTCC mainactivety");
			Intent intent = new Intent(MainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
			Log.e("cttc"," cmcc mainactivety");
	    	MainActivtyForRonghe.this.startActivity(intent);
		}else{
			Log.e("UNKNOWN","no  ..  sim");
			// Same target as the CHINANET branch, so a device with no SIM or an unrecognised one
			// still starts the game.
			Intent intent = new Intent(MainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
			Log.e("cttc"," cmcc mainactivety");
	    	MainActivtyForRonghe.this.startActivity(intent);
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
