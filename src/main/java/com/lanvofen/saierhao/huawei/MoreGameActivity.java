/*
 * Opens CheckTool's more-games screen as soon as the activity is created.
 */
package com.lanvofen.saierhao.huawei;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.play.dserv.CheckTool;

//更多游戏，界面显示
public class MoreGameActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyMoreGame();
	}
	
	public void MyMoreGame()
	{
		// onCreate already runs on the UI thread, so runOnUiThread runs this body at once rather
		// than queuing it.
		runOnUiThread(new Runnable(){
			public void run() {
				
				CheckTool.more(MoreGameActivity.this);
				Log.e("MyMoreGame", "in");
			}
		});
	}
}
