/*
 * Launches the libGDX fruit game and forwards the activity lifecycle to the games helper and to
 * Umeng analytics. GameHelper.initHelper runs in onCreate, before onStart, so the onStart, onStop
 * and onActivityResult forwards find an initialised helper.
 */
package com.draterex.fruitcrush.activity;

import app.asset.SaveStore;
import app.game.FruitGame;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ads.api.gamecenter.GameHelper;
import com.ads.api.gamecenter.GameHelperListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends AndroidApplication implements
        GameHelperListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("MainActivity", "oncreate");
		System.out.println("MainActivity:oncreate");
		MobclickAgent.updateOnlineConfig(this);
        // The activity acts as its own sign-in listener, and both sign-in callbacks are empty.
        GameHelper.initHelper(this, this);

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useWakelock = false;
		// SaveStore is initialised before the game is constructed and started by initialize.
		SaveStore.init(this);
		initialize(new FruitGame(this), config);
	}

    @Override
    protected void onStart() {
		super.onStart();
        GameHelper.onStart();
    }

    @Override
    protected void onStop() {
		super.onStop();
        GameHelper.onStop();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
		Log.i("MainActivity", "onActivityResult");
        // Results for screens that GameHelper opened with request code 9000 are handed to it here.
        GameHelper.onActivityResult(request, response, data);
		super.onActivityResult(request, response, data);
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
	}

	@Override
    protected void onPause() {
		// Pause and resume are reported to MobclickAgent so Umeng can track each session of this
		// activity.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
