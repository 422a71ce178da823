/*
 * Shows the CheckTool more-games screen as soon as the activity is created.
 */
package com.lanvofen.saierhao.tencent;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.play.dserv.CheckTool;

public class MoreGameActivity extends Activity{	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);	
		 // When called on the UI thread, which is the case during onCreate, runOnUiThread runs the
		 // Runnable at once instead of queuing it.
		 MyMoreGame();
	}
	
	
	public  void MyMoreGame() {
		runOnUiThread(new Runnable() {
			public void run() {
				 CheckTool.more(MoreGameActivity.this);
				 Log.e("MyMoreGame", "in");
			}
		});
		
	}
}
