/*
 * Launcher that picks which Unity activity to start from the string SIMOperator.getSIMOperator
 * returns. "UNICOM" opens ChildOfUnityPlayerNativeActivity, "CMCC" opens
 * CMCCUnityPlayerNativeActivity, and "CHINANET" or any other value opens
 * MyUnityPlayerNativeActivity. The launcher then finishes and shows no screen of its own.
 */
package com.lanvofen.saierhao.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

public class MainActivtyForRonghe extends Activity
{


@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	String simOperator;
	 // The result must not be null; calling equals on a null simOperator would throw
	 // NullPointerException.
	 simOperator=SIMOperator.getSIMOperator(this);
	if (simOperator.equals("UNICOM")) {
		Log.e("UNICOM","go to UNICOM mainactivety");
		Intent intent =new Intent(MainActivtyForRonghe.this,ChildOfUnityPlayerNativeActivity.class);
		startActivity(intent);
	}
	else if(simOperator.equals("CMCC")){
		Log.e("CMCC","go to cmcc mainactivety");
		Intent intent =new Intent(MainActivtyForRonghe.this,CMCCUnityPlayerNativeActivity.class);
		startActivity(intent);
	}
	else if(simOperator.equals("CHINANET")){
		Log.e("CTCC","go to CTTCC mainactivety");
		Intent intent =new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
		Log.e("cttc"," cmcc mainactivety");
		startActivity(intent);
	}
	else {
		
		Log.e("UNKNOWN","no  ..  sim");	
		Intent intent =new Intent(MainActivtyForRonghe.this,MyUnityPlayerNativeActivity.class);
		Log.e("cttc"," cmcc mainactivety");
		startActivity(intent);
	}
	// The game replaces the launcher, so leaving the game leaves the app.
	finish();

}
/**
 * onResume and onPause only call the superclass and add no behaviour.
 */
@Override
protected void onResume() {
	super.onResume();
}
@Override
protected void onPause() {
	super.onPause();
}
	
}
