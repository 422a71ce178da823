/*
 * Entry activity that picks the Unity host matching the SIM operator and then finishes itself.
 * "UNICOM" opens ChildOfUnityPlayerNativeActivity and "CMCC" opens CMCCUnityPlayerNativeActivity.
 * "CHINANET" and every other value open MyUnityPlayerNativeActivity with its Egame payment. The
 * operator strings are compared exactly, so any other spelling or case lands in the last branch.
 */
package com.lanvofen.saierhao.lenovo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanvofen.saierhao.SIMOperator;

public class MainActivtyForRonghe extends Activity {
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
			 String operator=SIMOperator.getSIMOperator(this);
			 // getSIMOperator must not return null, since equals is called on the result directly.
			 // This activity finishes after the launch, so leaving the game leaves the app.
			 if(operator.equals("UNICOM")){ 
				 
				 Log.e("UNICOM", "go to UNICOM mainactivety");
				 Intent intent =new Intent(this ,ChildOfUnityPlayerNativeActivity.class);
				 startActivity(intent);
			 }else if(operator.equals("CMCC")){
				 Log.e("CMCC", "go to cmcc mainactivety");
				 Intent intent =new Intent(this ,CMCCUnityPlayerNativeActivity.class);
				 startActivity(intent);
			 }else if(operator.equals("CHINANET")){
				 Log.e("CTCC", "go to CTTCC mainactivety");
				 Intent intent =new Intent(this ,MyUnityPlayerNativeActivity.class);
				 Log.e("cttc", " cmcc mainactivety");
				 startActivity(intent);
			 }else{
				 Log.e("UNKNOWN", "no  ..  sim");
				 Intent intent =new Intent(this ,MyUnityPlayerNativeActivity.class);
				 Log.e("cttc", " cmcc mainactivety");
				 startActivity(intent);
			 }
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
