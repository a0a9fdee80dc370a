/*
 * Shows a splash image, seeds built-in app data and reports the screen size. It then schedules two
 * delayed messages on SplashHandler that lead on to the welcome or main screen. The image comes
 * from the current splash plan when its file is available; otherwise the layout's own background
 * stays. isFirstLaunch records the first run in shared preferences, and goToMain and goToWelcome
 * each start their screen and finish this one.
 */
package com.evrebex.lizhi.module.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.evrebex.lizhi.LiZhiApplication;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.dao.Splash;
import com.evrebex.lizhi.dao.manager.SplashManager;
import com.evrebex.lizhi.module.main.MainActivity;
import com.evrebex.lizhi.request.ScreenSizeReporter;
import com.evrebex.lizhi.util.BitmapUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The first screen of LiZhi. User would go to {@link WelcomeActivity} or
 * to {@link com.evrebex.lizhi.module.main.MainActivity} afterwards.
 */
public class SplashActivity extends NoTitleActivity {

    // 闪屏持续时间
    private static final int SPLASH_DELAY_MS = 3000;

    /**
     * Delay before MSG_GO_WELCOME is sent. Being much shorter than SPLASH_DELAY_MS, it makes that
     * message arrive first.
     */
    private static final int GUIDE_DELAY_MS = 200;

    /**
     * Receives MSG_GO_MAIN and MSG_GO_WELCOME; SplashHandler decides what each one triggers.
     */
    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.updateOnlineConfig(this);

        initSplashView();

        // 闪屏期间写入内置数据并预加载首页列表
        LiZhiApplication app = LiZhiApplication.getInstance();
        app.seedChannels();
        app.seedCategories();
        app.initDefaultRecords();
        app.clearNotices();
        app.initPushState();
        // 下载闪屏计划，下次启动时显示
        ScreenSizeReporter.reportScreenSize(this);

        // 200ms后发送MSG_GO_WELCOME，3000ms后发送MSG_GO_MAIN
        handler.sendEmptyMessageDelayed(MSG_GO_MAIN, SPLASH_DELAY_MS);
        handler.sendEmptyMessageDelayed(MSG_GO_WELCOME, GUIDE_DELAY_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("SplashActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back removes a pending MSG_GO_MAIN before finishing, so that delayed message is not
            // delivered after the user leaves.
            handler.removeMessages(MSG_GO_MAIN);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * whether LiZhi is runned for the first time
     *
     * @return true if is the first time
     */
    final boolean isFirstLaunch() {
        // Returns true only on the first call for this preference file. The flag defaults to true
        // and is written as false on that call, so every later call returns false; commit writes
        // the change synchronously.
        SharedPreferences preferences = getSharedPreferences("LiZhi_Share", 0);
        boolean isFirst = preferences.getBoolean("firsttime_status", true);
        if (isFirst) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firsttime_status", false);
            editor.commit();
        }
        return isFirst;
    }

    /**
     * go to MainActivity
     */
    final void goToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * go to WelcomeActivity
     */
    final void goToWelcome() {
        Intent intent = new Intent();
        intent.setClass(this, WelcomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * initialize splash view
     */
    private void initSplashView() {
        View splashView = View.inflate(this, R.layout.lizhi_activity_splash, null);
        ImageView imageView = (ImageView) splashView.findViewById(R.id.splash_imageview);

        Bitmap bitmap = loadSplashBitmap();
        // The drawable is built before the null check but applied only when a bitmap loaded, so
        // otherwise the layout's default background remains.
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);

        if (null != bitmap) {
            // setBackground exists from API 16 on; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                imageView.setBackground(drawable);
            } else {
                imageView.setBackgroundDrawable(drawable);
            }
        }

        setContentView(splashView);
        Animation alphaAnimation = AnimationUtils
                .loadAnimation(this, R.anim.lizhi_alpha);
        splashView.startAnimation(alphaAnimation);
    }

    /**
     * Returns null when there is no current splash, when ensureSplashFile returns false, or when
     * the scaled load under the splash key fails.
     */
    private Bitmap loadSplashBitmap() {
        Bitmap bitmap = null;

        Splash splash = SplashManager.getInstance(this).getCurrentSplash();
        if (null != splash && SplashManager.getInstance(this).ensureSplashFile(splash)) {
            bitmap = BitmapUtils.loadScaledBitmap(this, splash.getFilePath(), "splash");
        }

        return bitmap;
    }

    private static final int MSG_GO_MAIN = 1;

    private static final int MSG_GO_WELCOME = 2;
}
