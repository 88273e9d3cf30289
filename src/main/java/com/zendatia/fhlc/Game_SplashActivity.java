/*
 * Splash screen that, when the inherited splash sequence stops, opens MainActivity and finishes
 * itself so Back cannot return here; it reports landscape orientation.
 */
package com.zendatia.fhlc;

import android.content.Intent;

import com.dj.tools.manager.DJ_SplashActivity;

/**
 * @desc 闪屏页面
 */
public class Game_SplashActivity extends DJ_SplashActivity {

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(Game_SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean getIsLandscape() {
        return true;
    }

}
