/*
 * Opens the CheckTool more-games screen on this activity. onCreate already runs on the UI thread,
 * so runOnUiThread runs the action at once, before onCreate returns.
 */
package com.lanvofen.saierhao.lenovo;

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
	public  void MyMoreGame(){
		
		runOnUiThread(new Runnable() {
             
             public void run() {
                     CheckTool.more(MoreGameActivity.this);
                     Log.e("MyMoreGame","in");
             }
     });

}
	
}
