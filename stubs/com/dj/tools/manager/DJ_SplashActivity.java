// Stand-in for the channel SDK's splash screen (the SDK can't be had): sets the orientation and
// ends the splash after a short delay.
package com.dj.tools.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class DJ_SplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 1500;

    public abstract void onSplashStop();

    public abstract boolean getIsLandscape();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getIsLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        new Handler(Looper.getMainLooper()).postDelayed(this::onSplashStop, SPLASH_MILLIS);
    }
}
