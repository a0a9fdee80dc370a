/*
 * Shows a static about screen whose title is about_lizhi and whose back image uses
 * AboutBackClickListener. onResume and onPause report the page to MobclickAgent analytics. Both
 * the back key and the back image end in finish(), which swaps in a right slide-out exit
 * animation. The back key also starts MainActivity before closing.
 */
package com.evrebex.lizhi.module.main.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.R;
import com.evrebex.lizhi.module.main.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于界面
 */
public class AboutActivity extends NoTitleActivity{

    private TextView titleText;
    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lizhi_activity_about);
        initViews();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The session resumes first, then page timing starts; onPause ends them in reverse order.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AboutActivity");
    }

    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("AboutActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stays true for the back key, so the event counts as consumed and super's default back
        // handling does not also run.
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
        // Enter animation 0 means none; the call follows super.finish() so it applies to this
        // closing.
        overridePendingTransition(0, R.anim.umeng_fb_slide_out_from_right);
    }

    private void initViews(){
        backImage = (ImageView) findViewById(R.id.top_back_img);
        backImage.setOnClickListener(new AboutBackClickListener(this));
        titleText = (TextView)findViewById(R.id.top_title_txt);
        titleText.setText(R.string.about_lizhi);
    }
}
