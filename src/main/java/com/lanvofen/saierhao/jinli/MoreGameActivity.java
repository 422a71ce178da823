/*
 * Opens CheckTool's more-games screen as soon as the activity is created.
 */
package com.lanvofen.saierhao.jinli;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.play.dserv.CheckTool;

public class MoreGameActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyMoreGame();
	}
	public void MyMoreGame() 
	{
	    // onCreate already runs on the UI thread, where runOnUiThread executes the runnable at
	    // once instead of posting it.
	    runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	           CheckTool.more(MoreGameActivity.this);
	           Log.e("MyMoreGame", "in");
	        }
	    });
	}	
}
