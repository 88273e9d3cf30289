/*
 * Follows a cold start from the launcher to the loaded game. The launcher entry for the package
 * must be Game_SplashActivity, which asks for landscape and, after DJ_SplashActivity.SPLASH_MILLIS
 * of main-looper time, starts MainActivity and finishes. The intent it started is then used to
 * build MainActivity, whose myWeb WebView must have JavaScript on and must have loaded
 * VersionDataManager.GAME_URL.
 */
package com.zendatia.fhlc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.dj.tools.manager.DJ_SplashActivity;
import com.zendatia.fhlc.my.VersionDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashOpensGameScreenThatLoadsTheGame() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zendatia.fhlc");
        assertEquals(Game_SplashActivity.class.getName(), launch.getComponent().getClassName());

        Game_SplashActivity splash = Robolectric.buildActivity(Game_SplashActivity.class, launch).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        // This moves the main looper's clock forward by exactly the splash delay, so work posted
        // with that delay during setup runs. If less time passes, no activity has started yet and
        // next is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DJ_SplashActivity.SPLASH_MILLIS));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        WebView web = main.findViewById(R.id.myWeb);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals(VersionDataManager.GAME_URL, shadowOf(web).getLastLoadedUrl());
    }
}
