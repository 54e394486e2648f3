// Stand-in for the Unity engine's player activity: a plain activity with one solid view as the
// engine's screen. It logs the game data path that the engine would read from getPackageCodePath().
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class UnityPlayerActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
		View screen = new View(this);
		screen.setBackgroundColor(Color.DKGRAY);
		setContentView(screen);
		Log.i("Unity", "game data: " + getPackageCodePath());
	}
}
