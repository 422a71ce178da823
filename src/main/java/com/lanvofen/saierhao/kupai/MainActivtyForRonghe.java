package com.lanvofen.saierhao.kupai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

/**
 * Launcher that picks the payment activity by SIM operator. CHINANET and any unrecognised operator
 * both go to the Telecom activity. This activity then finishes, so leaving the game leaves the
 * app.
 */
public class MainActivtyForRonghe  extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The result is compared with equals, so a null operator would throw here.
		String sim=SIMOperator.getSIMOperator(this);
		if(sim.equals("UNICOM")){
			Log.e("UNICOM","go to UNICOM mainactivety");	
			Intent intent = new Intent(MainActivtyForRonghe.this, ChildOfUnityPlayerNativeActivity.class);
			startActivity(intent);
		}else if(sim.equals("CMCC")){
			Log.e("CMCC","go to cmcc mainactivety");	
			Intent intent = new Intent(MainActivtyForRonghe.this, CMCCUnityPlayerNativeActivity.class);
			startActivity(intent);
		}else if(sim.equals("CHINANET")){
			Log.e("CTCC","go to CTTCC mainactivety");	
			Intent intent = new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
			Log.e("cttc"," cmcc mainactivety");
			startActivity(intent);	
		}else{
			Log.e("UNKNOWN","no  ..  sim");
			Intent intent = new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
			Log.e("cttc"," cmcc mainactivety");
			startActivity(intent);
		}
		finish();
	}
	@Override
    protected void onResume()
    {
        super.onResume();
    }
    @Override
    protected void onPause()
    {    	
        super.onPause();
    }
   
	}
