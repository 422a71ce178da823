/*
 * Shows CheckTool's more-games screen as soon as the activity is created; since onCreate runs on
 * the UI thread, runOnUiThread runs the Runnable at once.
 */
package com.lanvofen.saierhao.anzhi;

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

			@Override
			public void run() {
				CheckTool.more(MoreGameActivity.this);
				Log.e("MyMoreGame", "in");

			}
		});

	}
}
