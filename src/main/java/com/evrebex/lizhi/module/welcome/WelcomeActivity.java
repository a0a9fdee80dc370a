/*
 * Shows the welcome guide with three built-in images in a ComboViewWelcome. It offers register,
 * login and an around link, each handled by a listener class that holds this activity. The static
 * instance points at the most recently created welcome screen, so RegisterActivity can finish it
 * when the user moves on to the main screen.
 */
package com.evrebex.lizhi.module.welcome;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.evrebex.lizhi.R;
import com.evrebex.lizhi.NoTitleActivity;
import com.evrebex.lizhi.customview.ComboViewWelcome;
import com.evrebex.lizhi.dao.model.Article;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The welcome activity with {@link ComboViewWelcome}. User would
 * go to {@link LoginActivity} or {@link RegisterActivity} or
 * {@link com.evrebex.lizhi.module.main.MainActivity} after he choose his way.
 */
public class WelcomeActivity extends NoTitleActivity {
    /**
     * The guide pages follow this array's order, so adding a drawable here adds a page.
     */
    private static final int[] GUIDE_IMAGES = {R.drawable.lizhi_w1, R.drawable.lizhi_w2,
            R.drawable.lizhi_w3};

    private ComboViewWelcome viewPager;

    private Button registerButton;

    private Button loginButton;

    private List<Article> guideItems = new ArrayList<Article>();

    private TextView aroundText;

    /**
     * RegisterActivity.goToMain finishes the welcome screen through this reference when it is not
     * null.
     */
    public static WelcomeActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onEvent(this, "enter_welcome");

        setContentView(R.layout.lizhi_activity_welcome);

        instance = this;

        initGuideItems();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("WelcomeActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WelcomeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * init items of welcome guide
     */
    private void initGuideItems() {
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            Article detail = new Article();
            detail.thumbnail = ("drawable://" + GUIDE_IMAGES[i]);
            guideItems.add(detail);
        }
    }

    private void initViews() {
        viewPager = (ComboViewWelcome) findViewById(R.id.welcome_register_comboviewpager);
        // 设置引导图片
        viewPager.setBanners(guideItems);

        registerButton = (Button) findViewById(R.id.welcome_register_button);
        registerButton.setOnClickListener(new WelcomeRegisterListener(this));

        loginButton = (Button) findViewById(R.id.welcome_login_button);
        loginButton.setOnClickListener(new WelcomeLoginListener(this));

        aroundText = (TextView) findViewById(R.id.welcome_around_textview);
        aroundText.setOnClickListener(new WelcomeAroundListener(this));
    }
}
