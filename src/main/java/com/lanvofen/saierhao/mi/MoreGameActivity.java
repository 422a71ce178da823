/*
 * Opens the CheckTool more-games screen as soon as the activity is created, posting the call
 * through runOnUiThread. The activity sets no layout of its own.
 */
package com.lanvofen.saierhao.mi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.play.dserv.CheckTool;

public class MoreGameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyMoreGame();
		
	}
	public void MyMoreGame(){
		this.runOnUiThread(new Runnable() {
			public void run() {
				CheckTool.more(MoreGameActivity.this);
				Log.e("MyMoreGame", "in");	
		}	
	});
	}	

}
