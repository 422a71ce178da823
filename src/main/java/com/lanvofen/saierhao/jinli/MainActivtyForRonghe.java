/*
 * Launcher activity that chooses which Unity activity to open from the string
 * SIMOperator.getSIMOperator returns, starts it, then finishes itself. "UNICOM" opens
 * ChildOfUnityPlayerNativeActivity and "CMCC" opens CMCCUnityPlayerNativeActivity. "CHINANET" and
 * any other value open MyUnityPlayerNativeActivity.
 */
package com.lanvofen.saierhao.jinli;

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
        String SIM=SIMOperator.getSIMOperator(this);
                // equals is called on SIM itself, so getSIMOperator must not return null, or this
                // line throws NullPointerException.
                if(SIM.equals("UNICOM"))
                {
                	Log.e("UNICOM","go to UNICOM mainactivety");
                	Intent intent = new Intent(this, ChildOfUnityPlayerNativeActivity.class);
                	startActivity(intent);
                }
                else if(SIM.equals("CMCC"))
                {
                	Log.e("CMCC","go to cmcc mainactivety");
                	Intent intent = new Intent(this, CMCCUnityPlayerNativeActivity.class);
                	startActivity(intent);
                }
                else if(SIM.equals("CHINANET"))
                {
                	Log.e("CTCC","go to CTTCC mainactivety");
                	Intent intent = new Intent(this, MyUnityPlayerNativeActivity.class);
                	Log.e("cttc"," cmcc mainactivety");
                	startActivity(intent);
                }
                else
                {
                	// An unrecognised operator string falls back to the same activity as
                	// "CHINANET".
                	Log.e("UNKNOWN","no  ..  sim");

                	Intent intent = new Intent(this, MyUnityPlayerNativeActivity.class);
                	Log.e("cttc"," cmcc mainactivety");
                	startActivity(intent);
                }
                // The game replaces the launcher, so leaving the game leaves the app.
                finish();
	    };
	    @Override
	    protected void onResume() {
	    	super.onResume();
	    };
	    @Override
	    protected void onPause() {
	    	super.onPause();
	    };
}
