// Stand-in for the Unity engine's native player activity: needs no native code here, so it is the
// plain stand-in activity under the native activity's name.
package com.unity3d.player;

public class UnityPlayerNativeActivity extends UnityPlayerActivity {
}
