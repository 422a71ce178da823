/*
 * Shows the CheckTool more-games screen as soon as it is created, posting the call through
 * runOnUiThread, and stays open afterwards.
 */
package com.lanvofen.saierhao.qihu;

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
	public void MyMoreGame() {
	    	        	runOnUiThread(new Runnable() {
						public void run() {
							CheckTool.more(MoreGameActivity.this);
							Log.e("MyMoreGame", "in");
						}
					});

	}
}
