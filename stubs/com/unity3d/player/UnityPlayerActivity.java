package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's host activity: it holds the player field that subclasses read.
 * The engine is not part of the project.
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;
}
