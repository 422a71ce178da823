/*
 * Launch activity that opens MyUnityPlayerNativeActivity and finishes only when the SIM label is
 * "CHINANET".
 */
package com.lanvofen.saierhao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class TestDianxinMainActivtyForRonghe extends Activity {
	
    @Override protected void onCreate (Bundle savedInstanceState)

    {
        super.onCreate(savedInstanceState);
        
        String sim = SIMOperator.getSIMOperator(this);

		// Any other label, including "NO_SIM", only writes a log line; this activity stays open
		// with no content of its own, and the game is not started.
		if(sim.equals("CHINANET")){
			Log.e("CMCC","go to cmcc mainactivety");
			Intent intent = new Intent(TestDianxinMainActivtyForRonghe.this, MyUnityPlayerNativeActivity.class);
	    	TestDianxinMainActivtyForRonghe.this.startActivity(intent);
	    	// The game replaces the launcher, so leaving the game leaves the app.
	    	finish();
		}else{
			Log.e("UNKNOWN","no  ..  sim");
		}
        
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
