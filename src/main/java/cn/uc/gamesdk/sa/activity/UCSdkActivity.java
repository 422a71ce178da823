/*
 * Forwards each of the seven activity lifecycle callbacks to UCGameSdk.defaultSdk().lifeCycle,
 * tagged with the matching ActivityLifeCycle value, so a game activity only has to extend this
 * class to keep the SDK informed.
 */
package cn.uc.gamesdk.sa.activity;

import android.app.Activity;
import android.os.Bundle;

import cn.uc.gamesdk.sa.UCGameSdk;
import cn.uc.gamesdk.sa.iface.open.ActivityLifeCycle;

/**
 * The game's activity extends this one, so that the SDK's modules hear of each lifecycle callback.
 */
public class UCSdkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // In every callback, super runs before the SDK call, so the modules hear of each stage
        // after the platform has handled it. On destroy, too, they are told only once the activity
        // has been torn down.
        super.onCreate(savedInstanceState);
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_START);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESTART);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_RESUME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_PAUSE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_STOP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UCGameSdk.defaultSdk().lifeCycle(this, ActivityLifeCycle.LIFE_ON_DESTROY);
    }
}
