/*
 * Stand-in for the Unity engine's player activity: the Activity that hosts the game view. Here the
 * game view is a plain empty layout, since the engine itself is not part of this project.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
