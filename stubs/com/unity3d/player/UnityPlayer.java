// Stand-in for the Unity engine's UnityPlayer: no engine, only the members that the project calls.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/** Logs, under the tag "Unity", what the engine would hand the method of the named game object. */
	public static void UnitySendMessage(String obj, String method, String msg) {
		Log.i("Unity", obj + "." + method + ": " + msg);
	}
}
