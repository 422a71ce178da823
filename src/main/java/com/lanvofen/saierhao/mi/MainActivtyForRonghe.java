/*
 * Launcher step that reads the SIM operator string once and starts the game activity that matches
 * it. "UNICOM" goes to ChildOfUnityPlayerNativeActivity and "CMCC" to
 * CMCCUnityPlayerNativeActivity. "CHINANET" and any other value go to MyUnityPlayerNativeActivity.
 */
package com.lanvofen.saierhao.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

public class MainActivtyForRonghe extends Activity {
	
	 
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sim=SIMOperator.getSIMOperator(this);
        // getSIMOperator must not return null, because equals is called on its result. The
        // comparisons are case-sensitive.
        if(sim.equals("UNICOM"))
        {
        	Log.e("UNICOM","go to UNICOM mainactivety");
        	Intent intent=new Intent(MainActivtyForRonghe.this,ChildOfUnityPlayerNativeActivity.class);
        	startActivity(intent);
        }
        else if(sim.equals("CMCC"))
        {
        	Log.e("CMCC","go to cmcc mainactivety");
    		 Intent intent=new Intent(MainActivtyForRonghe.this,CMCCUnityPlayerNativeActivity.class);
    		 startActivity(intent);
        }
        else if(sim.equals("CHINANET"))
        {
        	Log.e("CTCC","go to CTTCC mainactivety");
    		 Intent intent=new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
                Log.e("cttc"," cmcc mainactivety");
    		 startActivity(intent);
    		 
        }
        else{
            // Unmatched operators, including an empty string, share the CHINANET target.
            Log.e("UNKNOWN","no  ..  sim");
   		 Intent intent=new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
           Log.e("cttc"," cmcc mainactivety");
		 startActivity(intent);
        }
        // The game replaces the launcher, so leaving the game leaves the app.
        finish();
	
	
    }
    /**
     * Adds nothing beyond the base lifecycle call, and onPause below is the same.
     */
    protected void onResume() {
		super.onResume();
	}
    @Override
    protected void onPause() {
		super.onPause();
	}
}
