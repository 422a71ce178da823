package com.lanvofen.saierhao.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

/**
 * Launch router that picks the Unity activity from the operator string returned by SIMOperator.
 */
public class MainActivtyForRonghe extends Activity {
	
	 
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSIMOperator must not return null, because equals is called on the result.
        String wineWit=SIMOperator.getSIMOperator(this);
        if(wineWit.equals("UNICOM"))
        {
        	Log.e("UNICOM","go to UNICOM mainactivety");
        	Intent intToMain=new Intent(MainActivtyForRonghe.this,ChildOfUnityPlayerNativeActivity.class);
        	startActivity(intToMain);
        }
        else if(wineWit.equals("CMCC"))
        {
        	Log.e("CMCC","go to cmcc mainactivety");
    		 Intent myActivityMoonBox=new Intent(MainActivtyForRonghe.this,CMCCUnityPlayerNativeActivity.class);
    		 startActivity(myActivityMoonBox);
        }
        else if(wineWit.equals("CHINANET"))
        {
        	Log.e("CTCC","go to CTTCC mainactivety");
    		 Intent myActivityChina=new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
                Log.e("cttc"," cmcc mainactivety");
    		 startActivity(myActivityChina);
    		 
        }
        else{
            Log.e("UNKNOWN","no  ..  sim");
   		 Intent myActivityChina=new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
           Log.e("cttc"," cmcc mainactivety");
		 startActivity(myActivityChina);
        }
        // The game replaces the launcher, so leaving the game leaves the app.
        finish();
	
	
    }
    protected void onResume() {
		super.onResume();
	}
    @Override
    protected void onPause() {
		super.onPause();
	}
}
