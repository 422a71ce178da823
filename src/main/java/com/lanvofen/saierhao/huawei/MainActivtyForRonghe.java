/*
 * Entry activity that chooses the Unity host from the SIM operator string. "UNICOM" starts
 * ChildOfUnityPlayerNativeActivity, "CMCC" starts CMCCUnityPlayerNativeActivity, and "CHINANET" or
 * any other value starts MyUnityPlayerNativeActivity. It then finishes itself.
 */
package com.lanvofen.saierhao.huawei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

public class  MainActivtyForRonghe extends Activity  {  


    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        String sim = SIMOperator.getSIMOperator(this);
        if(sim.equals("UNICOM"))
        {
            Log.e("UNICOM", "go to UNICOM mainactivety");
        	Intent intent = new Intent(this, ChildOfUnityPlayerNativeActivity.class);
        	startActivity(intent);
        }
        else if(sim.equals("CMCC"))
        {
            Log.e("CMCC", "go to cmcc mainactivety");
        	Intent intent = new Intent(this, CMCCUnityPlayerNativeActivity.class);
        	startActivity(intent);
        }
        else if(sim.equals("CHINANET"))
        {
            Log.e("CTCC", "go to CTTCC mainactivety");
        	Intent intent = new Intent(this, MyUnityPlayerNativeActivity.class);
            Log.e("cttc", " cmcc mainactivety");
    		startActivity(intent);
        }
        else
        {
        	// An unrecognised operator gets the same host as "CHINANET", so the game still starts.
        	Log.e("UNKNOWN", "no  ..  sim");
        	Intent intent = new Intent(this, MyUnityPlayerNativeActivity.class);
            Log.e("cttc", " cmcc mainactivety");
    		startActivity(intent);
        }
        // The game replaces the launcher, so leaving the game leaves the app.
        finish();
    }  
    /**
     * onResume and onPause only call super and add no behaviour.
     */
    @Override  
    protected void onResume(){  
        super.onResume();  
    }  
    @Override   
    protected void onPause(){  
        super.onPause();  
    }  
}
