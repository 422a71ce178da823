/*
 * Activity that, as soon as it is created, passes itself to CheckTool.more and sets no content
 * view of its own.
 */
package com.lanvofen.saierhao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import cn.play.dserv.CheckTool;

public class MoreGameActivity extends Activity {
	
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        super .onCreate(savedInstanceState);
        MyMoreGame();
    }
    
	public void MyMoreGame(){
		// MyMoreGame is called from onCreate, which is already on the UI thread, so the runnable
		// runs immediately.
		runOnUiThread(new Runnable() {  
		      
		      @Override  
		      public void run() {  
		    	  CheckTool.more(MoreGameActivity.this);
			    	  Log.e("MyMoreGame","in");
		      }
		 });
	}

}
